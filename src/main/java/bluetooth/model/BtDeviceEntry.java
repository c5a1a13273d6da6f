package bluetooth.model;

import android.bluetooth.BluetoothDevice;

/**
 * A device found by the scan, as the scan screen lists it.
 */
public class BtDeviceEntry {
    public BluetoothDevice device;

    public BtDeviceEntry(BluetoothDevice device) {
        this.device = device;
    }
}
