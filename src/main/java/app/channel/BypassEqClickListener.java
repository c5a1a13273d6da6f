/*
 * Opens the equalizer fragment's shared confirmation dialog with data option 0, using the bypass
 * message when eqModified is true and the recover message otherwise. updateResetButton runs before
 * eqModified is read. The dialog is created on first use and then reused; when it is already
 * added, its arguments are left as they were.
 */
package app.channel;

import android.os.Bundle;
import android.view.View;

import app.dialog.AlterDialog;
import com.dsp.DL_PA8_10.R;

public final class BypassEqClickListener implements View.OnClickListener {

    public final EqualizerFragment fragment;

    public BypassEqClickListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("ST_DataOPT", 0);
        fragment.updateResetButton();
        if (fragment.eqModified) {
            bundle.putString("ST_SetMessage", fragment.getResources().getString(R.string.ByPassEQ));
        } else if (!fragment.eqModified) {
            bundle.putString("ST_SetMessage", fragment.getResources().getString(R.string.RecoverEQ));
        }
        if (fragment.alertDialog == null) {
            fragment.alertDialog = new AlterDialog();
        }
        if (!fragment.alertDialog.isAdded()) {
            fragment.alertDialog.setArguments(bundle);
            fragment.alertDialog.show(fragment.getActivity().getFragmentManager(), "alertDialogFragment");
        }
        // The listener is replaced on every click, even when the dialog was already showing and no
        // new arguments were set.
        fragment.alertDialog.listener = new EqToggleListener(fragment);
    }
}
