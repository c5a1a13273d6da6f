package app.dialog;

import CustomView.LongClickButton;

/**
 * Called again and again while the step button is held.
 */
public final class SourceIncLongPressTask implements LongClickButton.LongPressListener {
    public final SourceLevelDialog owner;

    public SourceIncLongPressTask(SourceLevelDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustSourceLevel(true);
    }
}
