package app.dialog;

import android.view.View;

import app.equalizer.EqualizerUtils;

/**
 * Clears the speaker setup of every channel and closes the dialog.
 */
public final class ResetClearClickListener implements View.OnClickListener {
    public final ResetDialog owner;

    public ResetClearClickListener(ResetDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        EqualizerUtils.resetEqualizer(false);
        owner.getDialog().cancel();
    }
}
