package app.channel;

import android.view.View;

/**
 * The lock overlay: it takes the taps meant for the locked screen below it and does nothing.
 */
public final class EncryptLayoutClickListener implements View.OnClickListener {
    public static final EncryptLayoutClickListener INSTANCE = new EncryptLayoutClickListener();

    @Override
    public final void onClick(View v) {
    }
}
