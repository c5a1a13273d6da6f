package app.dialog;

import CustomView.LongClickButton;

/**
 * Called again and again while the step button is held.
 */
public final class SourceSubLongPressTask implements LongClickButton.LongPressListener {
    public final SourceLevelDialog owner;

    public SourceSubLongPressTask(SourceLevelDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress() {
        owner.adjustSourceLevel(false);
    }
}
