package app.dialog;

import android.view.View;

import CustomView.HorizontalProgressSeekBar;
import config.AppConfig;
import data.ChannelStore;
import ui.ChannelPolarListener;

/**
 * Sets the current channel's polar trim from the bar and redraws the dialog and its owner.
 */
public final class SubPolarSeekBarListener implements HorizontalProgressSeekBar.HorizontalSeekBarListener {
    public final SubPolarDialog owner;

    public SubPolarSeekBarListener(SubPolarDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(View v, int p) {
        owner.value = p;
        ChannelStore.bands[AppConfig.channelIndex].polar = p;
        if (owner.listener != null) {
            ((ChannelPolarListener) owner.listener).owner.refreshPolar();
        }
        owner.updateSeekBar(p);
    }
}
