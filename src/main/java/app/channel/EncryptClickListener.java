package app.channel;

import android.view.View;

/**
 * The lock overlay's button. It is meant to open the password dialog; that dialog is not in the
 * build yet, so for now a tap does nothing.
 */
public final class EncryptClickListener implements View.OnClickListener {
    public static final EncryptClickListener INSTANCE = new EncryptClickListener();

    @Override
    public final void onClick(View v) {
    }
}
