package app.dialog;

import android.view.View;

/**
 * Closes the reset dialog without a change.
 */
public final class ResetCancelClickListener implements View.OnClickListener {
    public final ResetDialog owner;

    public ResetCancelClickListener(ResetDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
