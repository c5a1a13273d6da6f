package app.dialog;

import android.view.View;

/**
 * Closes the slope dialog without a change.
 */
public final class EqSelectExitClickListener implements View.OnClickListener {
    public final EqSelectDialog owner;

    public EqSelectExitClickListener(EqSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
