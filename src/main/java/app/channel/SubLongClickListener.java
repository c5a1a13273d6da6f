package app.channel;

import CustomView.LongClickButton;

/**
 * Lowers the level of the row whose minus button is held.
 */
public final class SubLongClickListener implements LongClickButton.LongPressListener {
    public final MixerFragment owner;

    public SubLongClickListener(MixerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        for (int row = 0; row < owner.mixerItems.length; row++) {
            if (owner.mixerItems[row].subButton.repeatState) {
                owner.adjustLevel(false, row);
            }
        }
    }
}
