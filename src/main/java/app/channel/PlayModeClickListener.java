/*
 * A tap advances the stored play mode, sends it to the device and redraws the mode icon.
 */
package app.channel;

import android.view.View;

import data.ChannelStore;
import app.bluetooth.EqualizerUtils;

/**
 * Steps the play mode through 1..4 and sends the new mode (0x84 code 0xA5).
 */
public final class PlayModeClickListener implements View.OnClickListener {
    public final MusicInfoFragment owner;

    public PlayModeClickListener(MusicInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int mode = ChannelStore.trackInfo.playMode;
        // The mode wraps from 4 back to 1, and any value outside 1..4 also restarts at 1. For
        // example, 2 becomes 3, 4 becomes 1 and 0 becomes 1.
        if (mode >= 4 || mode < 1) {
            mode = 1;
        } else {
            mode++;
        }
        ChannelStore.trackInfo.playMode = mode;
        EqualizerUtils.sendPlayerCommand(0xA5, mode);
        this.owner.updatePlayModeIcon();
    }
}
