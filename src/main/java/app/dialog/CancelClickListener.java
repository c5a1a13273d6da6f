package app.dialog;

import android.app.DialogFragment;
import android.view.View;

/** Cancel, exit and OK buttons that only close their dialog. */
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
