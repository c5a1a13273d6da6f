package app.dialog;

import CustomView.LongClickButton;

/**
 * Lowers the polar trim while the minus button is held.
 */
public final class SubPolarSubRepeatListener implements LongClickButton.LongPressListener {
    public final SubPolarDialog owner;

    public SubPolarSubRepeatListener(SubPolarDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustValue(false);
    }
}
