package app.channel;

import CustomView.LongClickButton;

/**
 * Raises the level of the row whose plus button is held.
 */
public final class IncLongClickListener implements LongClickButton.LongPressListener {
    public final MixerFragment owner;

    public IncLongClickListener(MixerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        for (int row = 0; row < owner.mixerItems.length; row++) {
            if (owner.mixerItems[row].incButton.repeatState) {
                owner.adjustLevel(true, row);
            }
        }
    }
}
