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
    /** The screen whose overlay holds the button, where one was handed on. */
    public final Fragment owner;

    public EncryptClickListener(Fragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        new EncryptDialog().show(((Activity) v.getContext()).getFragmentManager(), "menuDialogFragment");
    }
}
