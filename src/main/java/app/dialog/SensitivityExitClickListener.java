package app.dialog;

import android.view.View;

/**
 * Closes the sensitivity dialog.
 */
public final class SensitivityExitClickListener implements View.OnClickListener {
    public final SensitivityDialog owner;

    public SensitivityExitClickListener(SensitivityDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
