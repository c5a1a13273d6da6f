package bluetooth;

import h.f.a.a.a_2;

/**
 * Holds the one BLE client.
 */
public class ConnectionManager {

	private static a_2 client;

	public static synchronized a_2 instance() {
		if (client == null) {
			client = new a_2();
		}
		return client;
	}
}
