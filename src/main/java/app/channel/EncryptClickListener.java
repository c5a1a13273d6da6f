package app.channel;

import android.app.Activity;
import android.view.View;

import app.dialog.EncryptDialog;

/**
 * The lock overlay's button: opens the password dialog, where the password unlocks the screens.
 */
public final class EncryptClickListener implements View.OnClickListener {
    public static final EncryptClickListener INSTANCE = new EncryptClickListener();

    @Override
    public final void onClick(View v) {
        new EncryptDialog().show(((Activity) v.getContext()).getFragmentManager(), "encryptDialog");
    }
}
