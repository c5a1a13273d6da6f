/*
 * Turns a BLE connect result into messages on the connection's handler. On failure it posts what 1
 * with arg1 1. On success it subscribes to notifications on the connection's service and
 * characteristic, forwards each one as what 2, then posts what 1 with arg1 0.
 */
package bluetooth;

import android.os.Message;

import java.util.UUID;

import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

/**
 * Result of the connect: on success listens to the amplifier's notifications and reports the
 * link up, else reports it down.
 */
public class ConnectCallback implements BleConnectResponse {

	public Connection connection;

	public ConnectCallback(Connection connection) {
		this.connection = connection;
	}

	@Override
	public void onResponse(int code, Object data) {
		if (code != Constants.REQUEST_SUCCESS) {
			connection.handler.sendMessage(Message.obtain(connection.handler, 1, 1, 0));
			return;
		}
		ConnectionManager.instance().notify(connection.address, connection.port, connection.mode, new BleNotifyResponse() {
			@Override
			public void onNotify(UUID service, UUID character, byte[] value) {
				connection.handler.sendMessage(Message.obtain(connection.handler, 2, value.length, 0, value));
			}

			@Override
			public void onResponse(int code) {
			}
		});
		// Link up is posted right after the notify request is made, without waiting for that
		// request's own onResponse.
		connection.handler.sendMessage(Message.obtain(connection.handler, 1, 0, 0));
	}
}
