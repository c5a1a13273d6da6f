// Stand-in for BluetoothKit's BleWriteResponse, which no registry here serves.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {

    void onResponse(int code);
}
