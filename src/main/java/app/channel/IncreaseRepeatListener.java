package app.channel;

import CustomView.LongClickButton;

/**
 * Raises the output level while the plus button is held.
 */
public final class IncreaseRepeatListener implements LongClickButton.LongPressListener {
    public final LinkFragment owner;

    public IncreaseRepeatListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustOutputValue(true);
    }
}
