package app.channel;

import CustomView.LongClickButton;

/**
 * Lowers the output level while the minus button is held.
 */
public final class DecreaseRepeatListener implements LongClickButton.LongPressListener {
    public final LinkFragment owner;

    public DecreaseRepeatListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustOutputValue(false);
    }
}
