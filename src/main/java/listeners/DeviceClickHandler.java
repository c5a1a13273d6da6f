package listeners;

import activity.btlistactivity;

import adapters.DeviceListAdapter;

/**
 * The device list's click listener; the adapter connects through its activity.
 */
public class DeviceClickHandler implements DeviceListAdapter.OnDeviceClickListener {
    public final btlistactivity activity;

    public DeviceClickHandler(btlistactivity activity) {
        this.activity = activity;
    }
}
