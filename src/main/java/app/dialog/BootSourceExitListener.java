package app.dialog;

import android.view.View;

/**
 * Closes the power-on source dialog.
 */
public final class BootSourceExitListener implements View.OnClickListener {
    public final BootSourceDialog owner;

    public BootSourceExitListener(BootSourceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
