package app.channel;

import android.view.View;

import app.bluetooth.EqualizerUtils;

/**
 * Asks the device for the previous track (0x84 code 0xA3).
 */
public final class PrevSongClickListener implements View.OnClickListener {
    public final MusicInfoFragment owner;

    public PrevSongClickListener(MusicInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        EqualizerUtils.sendPlayerCommand(0xA3, 0);
    }
}
