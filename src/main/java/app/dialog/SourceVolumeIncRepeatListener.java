package app.dialog;

import CustomView.LongClickButton;

/**
 * Steps the volume of its row again and again while the step button is held.
 */
public final class SourceVolumeIncRepeatListener implements LongClickButton.LongPressListener {
    public final SourceVolumeDialog owner;
    public final int row;

    public SourceVolumeIncRepeatListener(SourceVolumeDialog owner, int row) {
        this.owner = owner;
        this.row = row;
    }

    @Override
    public final void onLongPress() {
        owner.changeVolume(true, row);
    }
}
