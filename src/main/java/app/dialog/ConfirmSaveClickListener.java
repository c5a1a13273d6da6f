package app.dialog;

import android.view.View;

/**
 * Confirm button of ResetDialog2: reports the choice as confirmed and closes the dialog.
 */
public final class ConfirmSaveClickListener implements View.OnClickListener {
    public final ResetDialog2 owner;

    public ConfirmSaveClickListener(ResetDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.listener.onConfirm(this.owner.selectedIndex, true);
        this.owner.getDialog().cancel();
    }
}
