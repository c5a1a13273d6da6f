package app.channel;

import CustomView.LongClickButton;

import app.bluetooth.EqualizerUtils;

/**
 * Steps forward one track per repeat while the button is held.
 */
public final class NextSongRepeatListener implements LongClickButton.LongPressListener {
    public final MusicInfoFragment owner;

    public NextSongRepeatListener(MusicInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        EqualizerUtils.sendPlayerCommand(0xA4, 0);
    }
}
