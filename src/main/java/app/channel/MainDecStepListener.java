package app.channel;

import CustomView.LongClickButton;

/**
 * While the button is held, each repeat lowers the main volume one step.
 */
public final class MainDecStepListener implements LongClickButton.LongPressListener {
    public final HomeFragment owner;

    public MainDecStepListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustMainVolume(false);
    }
}
