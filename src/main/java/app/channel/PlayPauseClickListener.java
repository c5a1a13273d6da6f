/*
 * A tap flips ChannelStore.trackInfo.playState, sends the new value and redraws the play/pause
 * icon from it.
 */
package app.channel;

import android.view.View;

import data.ChannelStore;
import app.bluetooth.EqualizerUtils;

/**
 * Toggles play (playState 1) and pause (0) and sends the wanted state (0x84 code 0xA2).
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final MusicInfoFragment owner;

    public PlayPauseClickListener(MusicInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Only 1 counts as playing: 1 becomes 0, while 0 or any other value becomes 1.
        if (ChannelStore.trackInfo.playState == 1) {
            ChannelStore.trackInfo.playState = 0;
        } else {
            ChannelStore.trackInfo.playState = 1;
        }
        // It sends the new state, not the old one.
        EqualizerUtils.sendPlayerCommand(0xA2, ChannelStore.trackInfo.playState);
        this.owner.updatePlayPauseIcon();
    }
}
