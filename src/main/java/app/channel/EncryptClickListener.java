package app.channel;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.EncryptDialog;

/**
 * The lock overlay's button: opens the password dialog, as the settings menu's item does.
 */
public final class EncryptClickListener implements View.OnClickListener {
    public static final EncryptClickListener INSTANCE = new EncryptClickListener(null);

    /** The Output screen hands itself on; the dialog needs only the tapped view's activity. */
    public EncryptClickListener(Fragment screen) {
    }

    @Override
    public final void onClick(View v) {
        new EncryptDialog().show(((Activity) v.getContext()).getFragmentManager(), "menuDialogFragment");
    }
}
