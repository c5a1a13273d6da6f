package app.dialog;

import CustomView.LongClickButton;

/**
 * Raises the polar trim while the plus button is held.
 */
public final class SubPolarIncRepeatListener implements LongClickButton.LongPressListener {
    public final SubPolarDialog owner;

    public SubPolarIncRepeatListener(SubPolarDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustValue(true);
    }
}
