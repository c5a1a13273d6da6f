/*
 * Serves as both the tap handler and the frequency dialog's callback for the current channel's
 * high-pass. The dialog opens on the channel's minFreq, with BOOL_HP set and both minFreq and
 * maxFreq passed in. The frequency it returns becomes the new minFreq, then syncLinkedBands(3)
 * runs and refreshUi redraws the page; the dialog's index and button flag are ignored.
 */
package app.channel;

import android.os.Bundle;
import android.view.View;

import app.dialog.FreqDialog;
import config.AppConfig;
import data.ChannelStore;
import app.equalizer.EqualizerUtils;

/**
 * Opens the frequency dialog for the current channel's high-pass and stores what it sets; linked
 * channels follow.
 */
public final class HighFreqClickListener implements View.OnClickListener, FreqDialog.FreqListener {
    public final LinkFragment owner;

    public HighFreqClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("Freq", ChannelStore.bands[AppConfig.channelIndex].minFreq);
        bundle.putBoolean("BOOL_HP", true);
        bundle.putInt("ST_HP_Freq", ChannelStore.bands[AppConfig.channelIndex].minFreq);
        bundle.putInt("ST_LP_Freq", ChannelStore.bands[AppConfig.channelIndex].maxFreq);
        FreqDialog dialog = new FreqDialog();
        dialog.setArguments(bundle);
        // Set before show, so the listener is in place as soon as the dialog is up.
        dialog.listener = this;
        dialog.show(owner.getActivity().getFragmentManager(), "freqDialog");
    }

    @Override
    public final void onFreqChanged(int newFreq, int index, boolean isAddButton) {
        ChannelStore.bands[AppConfig.channelIndex].minFreq = newFreq;
        EqualizerUtils.syncLinkedBands(3);
        owner.refreshUi();
    }
}
