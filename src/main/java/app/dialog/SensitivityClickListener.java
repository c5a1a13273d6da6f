package app.dialog;

import android.view.View;

import app.data.ChannelStore;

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
        ChannelStore.data.sensitivity = (Integer) v.getTag();
        owner.updateSelection();
    }
}
