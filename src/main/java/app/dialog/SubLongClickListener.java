package app.dialog;

import CustomView.LongClickButton;

/**
 * Lowers the frequency while the minus button is held.
 */
public final class SubLongClickListener implements LongClickButton.LongPressListener {
    public final FreqDialog owner;

    public SubLongClickListener(FreqDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustFreq(false);
    }
}
