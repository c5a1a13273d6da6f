package app.channel;

import CustomView.LongClickButton;

/**
 * While the button is held, each repeat raises the sub volume one step.
 */
public final class SubIncStepListener implements LongClickButton.LongPressListener {
    public final HomeFragment owner;

    public SubIncStepListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustSubVolume(true);
    }
}
