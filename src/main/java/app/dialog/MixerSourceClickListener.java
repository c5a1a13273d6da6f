package app.dialog;

import android.view.View;

import data.ChannelStore;

/**
 * Stores the tapped mixer source (the button's tag) and closes the dialog.
 */
public final class MixerSourceClickListener implements View.OnClickListener {
    public final MixerSourceDialogFragment owner;

    public MixerSourceClickListener(MixerSourceDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ChannelStore.playSettings.mixerSource = (Integer) v.getTag();
        owner.getDialog().cancel();
    }
}
