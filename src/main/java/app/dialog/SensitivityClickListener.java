package app.dialog;

import android.view.View;

import data.ChannelStore;

/**
 * Stores the tapped sensitivity level (the button's tag) and moves the highlight to it.
 */
public final class SensitivityClickListener implements View.OnClickListener {
    public final SensitivityDialog owner;

    public SensitivityClickListener(SensitivityDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ChannelStore.playSettings.sensitivity = (Integer) v.getTag();
        owner.updateSelection();
    }
}
