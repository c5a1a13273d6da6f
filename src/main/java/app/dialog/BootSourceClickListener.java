package app.dialog;

import android.view.View;

import data.ChannelStore;

/**
 * Stores the tapped power-on source (the button's tag) and closes the dialog.
 */
public final class BootSourceClickListener implements View.OnClickListener {
    public final BootSourceDialog owner;

    public BootSourceClickListener(BootSourceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ChannelStore.playSettings.bootSource = (Integer) v.getTag();
        owner.getDialog().cancel();
    }
}
