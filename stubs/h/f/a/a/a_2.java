// Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library), which no registry
// here serves: the members the app calls (connect, status listener, notify, write, disconnect,
// search).
// There is no radio: it talks in-process to the devices put in `devices` (e.g.
// standin.Amplifier), which get the written bytes and answer through deliver().
package h.f.a.a;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {

    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;

    /** BleConnectResponse. */
    public interface ConnectResponse {
        void onResponse(int code, Object profile);
    }

    /** BleConnectStatusListener. */
    public interface StatusListener {
        void onConnectStatusChanged(String mac, int status);
    }

    /** BleWriteResponse. */
    public interface WriteResponse {
        void onResponse(int code);
    }

    /** BleNotifyResponse. */
    public interface NotifyResponse {
        void onNotify(UUID service, UUID character, byte[] value);

        void onResponse(int code);
    }

    /** A device in range: gets each write to its address. */
    public interface Device {
        void onWrite(a_2 client, String mac, byte[] value);

        String getName();
    }

    /** SearchResponse: one call per device found. */
    public interface SearchResponse {
        void onDeviceFounded(String name, String mac);
    }

    /** Devices in range by address. */
    public static final Map<String, Device> devices = new ConcurrentHashMap<String, Device>();

    static final Map<String, StatusListener> listeners = new ConcurrentHashMap<String, StatusListener>();
    static final Map<String, NotifyResponse> notifies = new ConcurrentHashMap<String, NotifyResponse>();

    /** mClient: registerConnectStatusListener is c. */
    public final Client a_4 = new Client();

    public class Client {
        public void c(String mac, StatusListener listener) {
            listeners.put(mac, listener);
        }
    }

    /** connect: succeeds when a device with this address is in range. */
    public void g(String mac, h.f.a.a.m.i.a_2 options, ConnectResponse response) {
        response.onResponse(devices.containsKey(mac) ? REQUEST_SUCCESS : REQUEST_FAILED, null);
    }

    /** notify: the device's answers for this address go to response. */
    public void notify(String mac, UUID service, UUID character, NotifyResponse response) {
        notifies.put(mac, response);
        response.onResponse(REQUEST_SUCCESS);
    }

    /** write. */
    public void b(String mac, UUID service, UUID character, byte[] value, WriteResponse response) {
        Device device = devices.get(mac);
        if (device == null || !notifies.containsKey(mac)) {
            response.onResponse(REQUEST_FAILED);
            return;
        }
        device.onWrite(this, mac, value.clone());
        response.onResponse(REQUEST_SUCCESS);
    }

    /** disconnect. */
    public void f(String mac) {
        listeners.remove(mac);
        notifies.remove(mac);
    }

    /** search: reports the devices in range. */
    public void search(SearchResponse response) {
        for (Map.Entry<String, Device> device : devices.entrySet()) {
            response.onDeviceFounded(device.getValue().getName(), device.getKey());
        }
    }

    /** A device sends a notification. */
    public static void deliver(String mac, byte[] value) {
        NotifyResponse response = notifies.get(mac);
        if (response != null) {
            response.onNotify(null, null, value);
        }
    }

    /** The link to a device is lost (out of range, switched off). */
    public static void lose(String mac) {
        notifies.remove(mac);
        StatusListener listener = listeners.remove(mac);
        if (listener != null) {
            listener.onConnectStatusChanged(mac, STATUS_DISCONNECTED);
        }
    }
}
