package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the mode dialog. It holds no dialog, so keys take their normal course.
 */
public final class ModeKeyListener implements DialogInterface.OnKeyListener {
    public static final ModeKeyListener INSTANCE = new ModeKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
