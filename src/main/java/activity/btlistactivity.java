/*
 * Runs a five-second BLE search through ConnectionManager and lists each device it reports once,
 * matched by address. The devices list is the single store behind the screen: the adapter displays
 * it, scanItem is given it, and the search callback appends to it. Row taps go to a
 * DeviceClickHandler built with this activity. connectDevice hands a chosen device on to scanItem,
 * whose scanning runs from onCreate until onDestroy stops it.
 */
package activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.ListView;

import adapters.DeviceListAdapter;

import bluetooth.ConnectionManager;
import bluetooth.model.BtDeviceEntry;

import bt.BTScanitem;

import com.dsp.DL_PA8_10.R;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.List;

import listeners.DeviceClickHandler;

/**
 * The scan screen: lists the devices the BLE client finds; tapping one, or the end of the scan,
 * connects to it and closes the screen.
 */
public class btlistactivity extends Activity {
    /**
     * Shared by reference with the adapter and scanItem, so an entry added here is seen by both
     * without copying.
     */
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
        // searchBluetoothLeDevice(5000) requests one BLE scan of 5000 ms; the start, stop and
        // cancel callbacks below do nothing here.
        ConnectionManager.instance().search(new SearchRequest.Builder().searchBluetoothLeDevice(5000).build(), new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult result) {
                BluetoothDevice device = result.device;
                // A device is usually reported many times during a scan; an address already in the
                // list returns early, so each device appears once.
                for (BtDeviceEntry entry : devices) {
                    if (entry.device.getAddress().equals(device.getAddress())) {
                        return;
                    }
                }
                devices.add(new BtDeviceEntry(device));
                // Without this notify the ListView would not show the new row.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSearchStopped() {
            }

            @Override
            public void onSearchCanceled() {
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
