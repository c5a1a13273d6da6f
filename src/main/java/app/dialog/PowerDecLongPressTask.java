package app.dialog;

import CustomView.LongClickButton;

/**
 * Called again and again while the step button is held.
 */
public final class PowerDecLongPressTask implements LongClickButton.LongPressListener {
    public final PowerTimeDialog owner;

    public PowerDecLongPressTask(PowerTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustPowerTime(false);
    }
}
