/*
 * A tap flips the current channel's polarity, syncs linked channels and passes the new polarity to
 * the owner's phase display.
 */
package app.channel;

import android.view.View;
import config.AppConfig;
import data.BandState;
import data.ChannelStore;
import app.equalizer.EqualizerUtils;

/**
 * Turns the current channel's phase between normal and opposite; linked channels follow.
 */
public final class PhaseClickListener implements View.OnClickListener {
    public final LinkFragment owner;

    public PhaseClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        BandState channel = ChannelStore.bands[AppConfig.channelIndex];
        // 0 becomes 1 and any other value becomes 0. The flip comes before the sync so linked
        // channels get the new value.
        channel.polarity = channel.polarity == 0 ? 1 : 0;
        EqualizerUtils.syncLinkedBands(9);
        owner.updatePhaseState(channel.polarity);
    }
}
