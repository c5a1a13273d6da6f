// Stand-in for BluetoothKit's BleConnectOptions (com.inuker.bluetooth.library), which no
// registry here serves; called members only.
package h.f.a.a.m.i;

public class a_2 {

    /** Builder: a connect retries, b service discover retries, c connect timeout, d discover timeout (ms). */
    public static class b_2 {
        public int a;
        public int b;
        public int c;
        public int d;
    }

    public final int connectRetry;
    public final int serviceDiscoverRetry;
    public final int connectTimeout;
    public final int serviceDiscoverTimeout;

    public a_2(b_2 builder) {
        connectRetry = builder.a;
        serviceDiscoverRetry = builder.b;
        connectTimeout = builder.c;
        serviceDiscoverTimeout = builder.d;
    }
}
