package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the mode dialog. It holds no dialog, so keys take their normal course.
 */
public final class m0 implements DialogInterface.OnKeyListener {
    public static final m0 a = new m0();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
