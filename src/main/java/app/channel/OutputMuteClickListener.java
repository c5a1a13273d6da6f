/*
 * A tap flips the current channel's muteState and hands the new value to the owner so it can
 * redraw the mute control.
 */
package app.channel;

import android.view.View;
import config.AppConfig;
import data.BandState;
import data.ChannelStore;

/**
 * Mutes or unmutes the current channel (0 = muted).
 */
public final class OutputMuteClickListener implements View.OnClickListener {
    public final LinkFragment owner;

    public OutputMuteClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        BandState channel = ChannelStore.bands[AppConfig.channelIndex];
        // Only 0 counts as muted: 0 becomes 1, and 1 or any other value becomes 0.
        channel.muteState = channel.muteState == 0 ? 1 : 0;
        owner.updateMuteState(channel.muteState);
    }
}
