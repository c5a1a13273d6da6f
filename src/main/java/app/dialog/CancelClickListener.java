package app.dialog;

import android.app.DialogFragment;
import android.view.View;

/**
 * Closes its dialog without a change; the password and the user group delete dialogs share it.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final DialogFragment owner;

    public CancelClickListener(DialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
