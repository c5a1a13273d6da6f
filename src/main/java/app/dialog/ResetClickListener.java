package app.dialog;

import android.view.View;

import app.equalizer.EqualizerUtils;

/**
 * Reloads the default speaker setup into every channel and closes the dialog.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final ResetDialog owner;

    public ResetClickListener(ResetDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        EqualizerUtils.resetEqualizer(true);
        owner.getDialog().cancel();
    }
}
