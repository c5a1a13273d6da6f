package app.channel;

import CustomView.LongClickButton;

/**
 * While the button is held, each repeat raises the main volume one step.
 */
public final class MainIncStepListener implements LongClickButton.LongPressListener {
    public final HomeFragment owner;

    public MainIncStepListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustMainVolume(true);
    }
}
