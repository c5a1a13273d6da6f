package app.dialog;

import android.view.View;

/**
 * Closes the dynamic bass dialog.
 */
public final class BassExitClickListener implements View.OnClickListener {
    public final BassSelectDialog owner;

    public BassExitClickListener(BassSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
