package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Holds no dialog, so keys take their normal course: back closes the dialog without a restore.
 */
public final class RestoreKeyListener implements DialogInterface.OnKeyListener {
    public static final RestoreKeyListener INSTANCE = new RestoreKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
