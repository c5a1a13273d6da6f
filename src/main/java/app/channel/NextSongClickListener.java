package app.channel;

import android.view.View;

import app.bluetooth.EqualizerUtils;

/**
 * Asks the device for the next track (0x84 code 0xA4).
 */
public final class NextSongClickListener implements View.OnClickListener {
    public final MusicInfoFragment owner;

    public NextSongClickListener(MusicInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        EqualizerUtils.sendPlayerCommand(0xA4, 0);
    }
}
