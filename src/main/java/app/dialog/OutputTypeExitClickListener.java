package app.dialog;

import android.view.View;

/**
 * Closes the output type dialog.
 */
public final class OutputTypeExitClickListener implements View.OnClickListener {
    public final OutputTypeDialog owner;

    public OutputTypeExitClickListener(OutputTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
