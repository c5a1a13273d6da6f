/*
 * Each bar change writes the bar's value straight into the current channel's volume, syncs linked
 * channels and redraws the owner.
 */
package app.channel;

import android.view.View;

import CustomView.HorizontalProgressSeekBar;
import config.AppConfig;
import data.ChannelStore;
import app.equalizer.EqualizerUtils;

/**
 * Sets the current channel's output level from the bar; linked channels follow.
 */
public final class OutputSeekBarListener implements HorizontalProgressSeekBar.HorizontalSeekBarListener {
    public final LinkFragment owner;

    public OutputSeekBarListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(View v, int p) {
        // There is no scaling: a bar value of 40 is stored as volume 40.
        ChannelStore.bands[AppConfig.channelIndex].volume = p;
        EqualizerUtils.syncLinkedBands(7);
        owner.refreshUi();
    }
}
