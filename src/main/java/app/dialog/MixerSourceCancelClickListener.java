package app.dialog;

import android.view.View;

/**
 * Closes the mixer source dialog without a change.
 */
public final class MixerSourceCancelClickListener implements View.OnClickListener {
    public final MixerSourceDialogFragment owner;

    public MixerSourceCancelClickListener(MixerSourceDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
