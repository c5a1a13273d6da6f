package activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.ListView;

import adapters.DeviceListAdapter;

import bluetooth.ConnectionManager;
import bluetooth.model.BtDeviceEntry;

import bt.BTScanitem;

import com.dsp.DL_PA8_10.R;

import h.f.a.a.a_2;

import java.util.ArrayList;
import java.util.List;

import listeners.DeviceClickHandler;

/**
 * The scan screen: lists the devices the BLE client finds; tapping one, or the end of the scan,
 * connects to it and closes the screen.
 */
public class btlistactivity extends Activity {
    public List<BtDeviceEntry> devices = new ArrayList<>();
    public BTScanitem scanItem;
    public DeviceListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btlist);
        scanItem = findViewById(R.id.id_scan_item);
        adapter = new DeviceListAdapter(this, devices);
        adapter.listener = new DeviceClickHandler(this);
        ((ListView) findViewById(R.id.id_device_list)).setAdapter(adapter);
        scanItem.setDeviceList(devices);
        scanItem.startScanning();
        ConnectionManager.instance().search(new a_2.SearchResponse() {
            @Override
            public void onDeviceFounded(String name, String mac) {
                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
                for (BtDeviceEntry entry : devices) {
                    if (entry.device.getAddress().equals(device.getAddress())) {
                        return;
                    }
                }
                devices.add(new BtDeviceEntry(device));
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void connectDevice(BluetoothDevice device) {
        scanItem.connectToDevice(device);
    }

    @Override
    protected void onDestroy() {
        scanItem.stopScanning();
        super.onDestroy();
    }
}
