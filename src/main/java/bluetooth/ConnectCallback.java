package bluetooth;

import android.os.Message;

import java.util.UUID;

import h.f.a.a.a_2;

/**
 * Result of the connect: on success listens to the amplifier's notifications and reports the
 * link up, else reports it down.
 */
public class ConnectCallback implements a_2.ConnectResponse {

	public Connection connection;

	public ConnectCallback(Connection connection) {
		this.connection = connection;
	}

	@Override
	public void onResponse(int code, Object profile) {
		if (code != a_2.REQUEST_SUCCESS) {
			connection.handler.sendMessage(Message.obtain(connection.handler, 1, 1, 0));
			return;
		}
		ConnectionManager.instance().notify(connection.address, connection.port, connection.mode, new a_2.NotifyResponse() {
			@Override
			public void onNotify(UUID service, UUID character, byte[] value) {
				connection.handler.sendMessage(Message.obtain(connection.handler, 2, value.length, 0, value));
			}

			@Override
			public void onResponse(int code) {
			}
		});
		connection.handler.sendMessage(Message.obtain(connection.handler, 1, 0, 0));
	}
}
