package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener shared by the alert, loading, mode, confirm and restore dialogs; it takes no key,
 * so BACK closes the dialog as usual.
 */
public final class PassKeyListener implements DialogInterface.OnKeyListener {
	public static final PassKeyListener INSTANCE = new PassKeyListener();

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}
}
