// Stand-in for BluetoothKit's Constants (com.inuker.bluetooth.library), which no registry here
// serves; the codes the app reads only.
package com.inuker.bluetooth.library;

public class Constants {

    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    public static final int STATUS_DISCONNECTED = 0x20;
}
