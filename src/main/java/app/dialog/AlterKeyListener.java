package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener shared by every alert dialog; it takes no key, so BACK closes the dialog as usual.
 */
public final class AlterKeyListener implements DialogInterface.OnKeyListener {
	public static final AlterKeyListener INSTANCE = new AlterKeyListener();

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}
}
