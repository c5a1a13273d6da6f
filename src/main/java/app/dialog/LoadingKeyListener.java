package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener that holds no dialog; it leaves every key to the dialog's default handling.
 */
public final class LoadingKeyListener implements DialogInterface.OnKeyListener {
    public static final LoadingKeyListener INSTANCE = new LoadingKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
