// Stand-in for BluetoothKit's BleConnectResponse, which no registry here serves. The stand-in
// client discovers no GATT profile, so data is always null.
package com.inuker.bluetooth.library.connect.response;

public interface BleConnectResponse {

    void onResponse(int code, Object data);
}
