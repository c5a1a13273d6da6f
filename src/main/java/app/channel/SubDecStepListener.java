package app.channel;

import CustomView.LongClickButton;

/**
 * While the button is held, each repeat lowers the sub volume one step.
 */
public final class SubDecStepListener implements LongClickButton.LongPressListener {
    public final HomeFragment owner;

    public SubDecStepListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustSubVolume(false);
    }
}
