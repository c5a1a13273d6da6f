package app.channel;

import app.bluetooth.DspCommands;
import android.view.View;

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
        DspCommands.setEqualizerValue(0xA3, 0);
    }
}
