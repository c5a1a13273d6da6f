package app.channel;

import android.view.View;
import app.dialog.ResetDialog;

/**
 * Opens the reset dialog: the default speaker setup, or all cleared.
 */
public final class OutputResetClickListener implements View.OnClickListener {
    public final LinkFragment owner;

    public OutputResetClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        new ResetDialog().show(owner.getActivity().getFragmentManager(), "resetDialog");
    }
}
