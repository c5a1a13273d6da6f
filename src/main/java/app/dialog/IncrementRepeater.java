package app.dialog;

import CustomView.LongClickButton;

/**
 * While the button is held, each repeat moves the delay one step up.
 */
public final class IncrementRepeater implements LongClickButton.LongPressListener {
    public final DelaySettingDialog owner;

    public IncrementRepeater(DelaySettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.stepDelay(true);
    }
}
