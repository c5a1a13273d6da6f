package app.dialog;

import android.view.View;

/**
 * Closes the polar trim dialog.
 */
public final class SubPolarConfirmListener implements View.OnClickListener {
    public final SubPolarDialog owner;

    public SubPolarConfirmListener(SubPolarDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
