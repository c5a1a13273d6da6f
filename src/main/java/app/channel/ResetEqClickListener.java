/*
 * Opens the equalizer fragment's shared confirmation dialog with the reset EQ message and data
 * option 0, creating it on first use. When the dialog is already added, its arguments stay
 * unchanged. A new ResetDialogCallback becomes its listener on every click.
 */
package app.channel;

import android.os.Bundle;
import android.view.View;

import app.dialog.AlterDialog;
import com.dsp.DL_PA8_10.R;

public final class ResetEqClickListener implements View.OnClickListener {

    public final EqualizerFragment fragment;

    public ResetEqClickListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("ST_DataOPT", 0);
        bundle.putString("ST_SetMessage", fragment.getResources().getString(R.string.Reset_EQ));
        if (fragment.alertDialog == null) {
            fragment.alertDialog = new AlterDialog();
        }
        if (!fragment.alertDialog.isAdded()) {
            fragment.alertDialog.setArguments(bundle);
            fragment.alertDialog.show(fragment.getActivity().getFragmentManager(), "alertDialogFragment");
        }
        fragment.alertDialog.listener = new ResetDialogCallback(fragment);
    }
}
