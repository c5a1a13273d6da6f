package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener that holds no dialog; it leaves every key to the dialog's default handling.
 */
public final class i0 implements DialogInterface.OnKeyListener {
    public static final i0 a = new i0();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
