package app.dialog;

import android.view.View;

/**
 * Closes the frequency dialog.
 */
public final class DialogExitClickListener implements View.OnClickListener {
    public final FreqDialog owner;

    public DialogExitClickListener(FreqDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
