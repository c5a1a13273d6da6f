package app.channel;

import CustomView.LongClickButton;

import app.bluetooth.EqualizerUtils;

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
        EqualizerUtils.sendPlayerCommand(0xA3, 0);
    }
}
