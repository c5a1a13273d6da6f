package app.channel;

import app.bluetooth.DspCommands;
import CustomView.LongClickButton;

/**
 * Steps back one track per repeat while the button is held.
 */
public final class PrevSongRepeatListener implements LongClickButton.LongPressListener {
    public final MusicInfoFragment owner;

    public PrevSongRepeatListener(MusicInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        DspCommands.setEqualizerValue(0xA3, 0);
    }
}
