package app.dialog;

import android.view.View;

/**
 * Cancel button of ResetDialog2: reports the choice as declined and closes the dialog.
 */
public final class ConfirmCancelClickListener implements View.OnClickListener {
    public final ResetDialog2 owner;

    public ConfirmCancelClickListener(ResetDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.listener.onConfirm(this.owner.selectedIndex, false);
        this.owner.getDialog().cancel();
    }
}
