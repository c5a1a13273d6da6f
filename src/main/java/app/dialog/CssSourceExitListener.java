package app.dialog;

import android.view.View;

/**
 * Closes the virtual 7-channel source dialog.
 */
public final class CssSourceExitListener implements View.OnClickListener {
    public final CssSourceDialog owner;

    public CssSourceExitListener(CssSourceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
