// Stand-in for BluetoothKit's BleConnectStatusListener, which no registry here serves.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {

    public abstract void onConnectStatusChanged(String mac, int status);
}
