package app.dialog;

import android.view.View;

/**
 * A tap on the step button steps the value once.
 */
public final class SourceSubClickListener implements View.OnClickListener {
    public final SourceLevelDialog owner;

    public SourceSubClickListener(SourceLevelDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustSourceLevel(false);
    }
}
