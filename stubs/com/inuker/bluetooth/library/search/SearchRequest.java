// Stand-in for BluetoothKit's SearchRequest, which no registry here serves: how long to scan for
// BLE devices. The stand-in client reports the devices in range at once, so the time is not kept.
package com.inuker.bluetooth.library.search;

public class SearchRequest {

    public static class Builder {

        public Builder searchBluetoothLeDevice(int duration) {
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest();
        }
    }
}
