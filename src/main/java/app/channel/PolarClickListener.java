/*
 * A tap opens SubPolarDialog seeded with the current channel's polar value. A ChannelPolarListener
 * built around the owner receives the dialog's result.
 */
package app.channel;

import android.view.View;
import android.os.Bundle;
import app.dialog.SubPolarDialog;
import config.AppConfig;
import data.ChannelStore;
import ui.ChannelPolarListener;

/**
 * Opens the polar trim dialog for the current channel.
 */
public final class PolarClickListener implements View.OnClickListener {
    public final LinkFragment owner;

    public PolarClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("Data", ChannelStore.bands[AppConfig.channelIndex].polar);
        SubPolarDialog dialog = new SubPolarDialog();
        dialog.setArguments(bundle);
        // A new listener is made on each tap and set before show(), so it is attached when the
        // dialog appears.
        dialog.listener = new ChannelPolarListener(owner);
        dialog.show(owner.getActivity().getFragmentManager(), "subPolarDialog");
    }
}
