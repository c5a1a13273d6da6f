package app.dialog;

import CustomView.LongClickButton;

/**
 * Raises the frequency while the plus button is held.
 */
public final class IncLongClickListener implements LongClickButton.LongPressListener {
    public final FreqDialog owner;

    public IncLongClickListener(FreqDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustFreq(true);
    }
}
