// Stand-in for BluetoothKit's SearchRequest, which no registry here serves: how long to scan for
// BLE devices. The stand-in client reports the devices in range at once, so it keeps the time only.
package com.inuker.bluetooth.library.search;

public class SearchRequest {

    public final int duration;

    SearchRequest(Builder builder) {
        duration = builder.duration;
    }

    public static class Builder {
        private int duration;

        public Builder searchBluetoothLeDevice(int duration) {
            this.duration = duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(this);
        }
    }
}
