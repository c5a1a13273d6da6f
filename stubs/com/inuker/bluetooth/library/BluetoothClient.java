// Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library), which no registry
// here serves: the members the app calls (connect, status listener, notify, write, disconnect,
// search).
// There is no radio: it talks in-process to the devices put in `devices` (e.g.
// standin.Amplifier), which get the written bytes and answer through deliver().
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BluetoothClient {

    /** A device in range: gets each write to its address. */
    public interface Device {
        void onWrite(BluetoothClient client, String mac, byte[] value);
    }

    /** Devices in range by address. */
    public static final Map<String, Device> devices = new ConcurrentHashMap<String, Device>();

    static final Map<String, BleConnectStatusListener> listeners = new ConcurrentHashMap<String, BleConnectStatusListener>();
    static final Map<String, BleNotifyResponse> notifies = new ConcurrentHashMap<String, BleNotifyResponse>();

    public BluetoothClient(Context context) {
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        listeners.put(mac, listener);
    }

    /** Succeeds when a device with this address is in range. */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        response.onResponse(devices.containsKey(mac) ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED, null);
    }

    /** The device's answers for this address go to response. */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        notifies.put(mac, response);
        response.onResponse(Constants.REQUEST_SUCCESS);
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        Device device = devices.get(mac);
        if (device == null || !notifies.containsKey(mac)) {
            response.onResponse(Constants.REQUEST_FAILED);
            return;
        }
        device.onWrite(this, mac, value.clone());
        response.onResponse(Constants.REQUEST_SUCCESS);
    }

    public void disconnect(String mac) {
        listeners.remove(mac);
        notifies.remove(mac);
    }

    /** Reports the devices in range, at once. */
    public void search(SearchRequest request, SearchResponse response) {
        response.onSearchStarted();
        for (String mac : devices.keySet()) {
            response.onDeviceFounded(new SearchResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)));
        }
        response.onSearchStopped();
    }

    /** A device sends a notification. */
    public static void deliver(String mac, byte[] value) {
        BleNotifyResponse response = notifies.get(mac);
        if (response != null) {
            response.onNotify(null, null, value);
        }
    }

    /** The link to a device is lost (out of range, switched off). */
    public static void lose(String mac) {
        notifies.remove(mac);
        BleConnectStatusListener listener = listeners.remove(mac);
        if (listener != null) {
            listener.onConnectStatusChanged(mac, Constants.STATUS_DISCONNECTED);
        }
    }
}
