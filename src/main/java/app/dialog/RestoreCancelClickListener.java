package app.dialog;

import android.view.View;

/**
 * Closes the restore dialog; nothing is sent.
 */
public final class RestoreCancelClickListener implements View.OnClickListener {
    public final RestoreFactoryDialog owner;

    public RestoreCancelClickListener(RestoreFactoryDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
