// Stand-in for BluetoothKit's BleConnectOptions (com.inuker.bluetooth.library), which no
// registry here serves; called members only.
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {

    public static class Builder {
        private int connectRetry;
        private int serviceDiscoverRetry;
        private int connectTimeout;
        private int serviceDiscoverTimeout;

        public Builder setConnectRetry(int retry) {
            connectRetry = retry;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            serviceDiscoverRetry = retry;
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            serviceDiscoverTimeout = timeout;
            return this;
        }
    }

    public final int connectRetry;
    public final int serviceDiscoverRetry;
    public final int connectTimeout;
    public final int serviceDiscoverTimeout;

    /**
     * The values are only stored here and drive no retries or timeouts, unlike BluetoothKit, whose
     * connect applies them.
     */
    public BleConnectOptions(Builder builder) {
        connectRetry = builder.connectRetry;
        serviceDiscoverRetry = builder.serviceDiscoverRetry;
        connectTimeout = builder.connectTimeout;
        serviceDiscoverTimeout = builder.serviceDiscoverTimeout;
    }
}
