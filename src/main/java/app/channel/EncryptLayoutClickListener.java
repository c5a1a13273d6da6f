package app.channel;

import android.view.View;

/**
 * Click on the lock overlay of the EQ page: it only takes the touch, so the locked controls
 * below it get none.
 */
public final class EncryptLayoutClickListener implements View.OnClickListener {
    public final EqualizerFragment fragment;

    public EncryptLayoutClickListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
    }
}
