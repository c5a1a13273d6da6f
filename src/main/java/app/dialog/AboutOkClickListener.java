package app.dialog;

import android.view.View;

/**
 * Closes the about dialog.
 */
public final class AboutOkClickListener implements View.OnClickListener {
    public final AboutDialog owner;

    public AboutOkClickListener(AboutDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
