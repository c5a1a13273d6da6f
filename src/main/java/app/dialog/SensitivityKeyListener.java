/*
 * Back-key handler of SensitivityDialog: on release of BACK it cancels the dialog and reports the
 * event consumed.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the dialog; other keys take their normal course.
 */
public final class SensitivityKeyListener implements DialogInterface.OnKeyListener {
    public final SensitivityDialog owner;

    public SensitivityKeyListener(SensitivityDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release is matched, so the BACK key-down and every other key return false and
        // keep their default dialog handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            owner.getDialog().cancel();
            return true;
        }
        return false;
    }
}
