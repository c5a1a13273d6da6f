package app.dialog;

import android.view.View;

/**
 * Closes the input source dialog without a change.
 */
public final class InputSourceCancelClickListener implements View.OnClickListener {
    public final InputSourceDialog owner;

    public InputSourceCancelClickListener(InputSourceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
