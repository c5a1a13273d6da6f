package bluetooth;

import Valritix.ValriTix;
import h.f.a.a.a_2;

/**
 * Holds the one BLE client.
 */
public class ConnectionManager {

	private static a_2 client;
	private static ConnectionManager manager;

	public static synchronized a_2 instance() {
		if (client == null) {
			client = new a_2();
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
