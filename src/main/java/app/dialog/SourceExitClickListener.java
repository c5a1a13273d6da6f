package app.dialog;

import android.view.View;

/**
 * Closes the source level dialog.
 */
public final class SourceExitClickListener implements View.OnClickListener {
    public final SourceLevelDialog owner;

    public SourceExitClickListener(SourceLevelDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
