package app.dialog;

import CustomView.LongClickButton;

/**
 * While the button is held, each repeat moves the delay one step down.
 */
public final class DecrementRepeater implements LongClickButton.LongPressListener {
    public final DelaySettingDialog owner;

    public DecrementRepeater(DelaySettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.stepDelay(false);
    }
}
