/*
 * A tap flips the current channel's solo flag and has LinkFragment.setSoloBackground redraw the
 * owner for the new value.
 */
package app.channel;

import android.view.View;
import config.AppConfig;
import data.BandState;
import data.ChannelStore;

/**
 * Turns solo on or off for the current channel.
 */
public final class SoloClickListener implements View.OnClickListener {
    public final LinkFragment owner;

    public SoloClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        BandState channel = ChannelStore.bands[AppConfig.channelIndex];
        // 0 becomes 1, and 1 or any other value becomes 0.
        channel.solo = channel.solo == 0 ? 1 : 0;
        LinkFragment.setSoloBackground(owner, channel.solo);
    }
}
