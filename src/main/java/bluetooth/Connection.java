package bluetooth;

import android.os.Handler;
import android.os.Message;

import java.util.UUID;

import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

/**
 * The link to one amplifier. Everything it hears goes to handler: what 1 with arg1 0 (link up)
 * or 1 (link down), what 2 with the received bytes in obj and their count in arg1.
 */
public class Connection {

	public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	public static final UUID CHARACTER = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

	public String address;
	public Handler handler;
	/** Service UUID. */
	public UUID port = SERVICE;
	/** Write (and notify) characteristic UUID. */
	public UUID mode = CHARACTER;
	public BleConnectStatusListener endpoint;
	public BleWriteResponse callbackHandler;

	public Connection(String address, final Handler handler) {
		this.address = address;
		this.handler = handler;
		endpoint = new BleConnectStatusListener() {
			@Override
			public void onConnectStatusChanged(String mac, int status) {
				if (status == Constants.STATUS_DISCONNECTED) {
					Message message = Message.obtain(handler, 1, 1, 0);
					handler.sendMessage(message);
				}
			}
		};
		callbackHandler = new BleWriteResponse() {
			@Override
			public void onResponse(int code) {
			}
		};
	}
}
