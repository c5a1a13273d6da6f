package app.dialog;

import CustomView.LongClickButton;

/**
 * Called again and again while the step button is held.
 */
public final class PowerLongPressTask implements LongClickButton.LongPressListener {
    public final PowerTimeDialog owner;

    public PowerLongPressTask(PowerTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustPowerTime(true);
    }
}
