package bluetooth;

import com.inuker.bluetooth.library.BluetoothClient;

import Valritix.ValriTix;
import app.bluetooth.EqualizerUtils;

/**
 * Holds the one BLE client.
 */
public class ConnectionManager {

	private static BluetoothClient client;
	private static ConnectionManager manager;

	public static synchronized BluetoothClient instance() {
		if (client == null) {
			client = new BluetoothClient(EqualizerUtils.appContext);
		}
		return client;
	}

	public static synchronized ConnectionManager getInstance() {
		if (manager == null) {
			manager = new ConnectionManager();
		}
		return manager;
	}

	/** Ends the current link before the scan screen connects another device. */
	public void disconnect() {
		ValriTix.disconnect();
	}
}
