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
        EqualizerFragment pairFragment = this.fragment;
        Bundle bundle = new Bundle();
        bundle.putInt("ST_DataOPT", 0);
        // This runs before eqModified is read to choose the message.
        pairFragment.updateResetButton();
        // A modified EQ gets the bypass question, and an unmodified one gets the recover question.
        if (pairFragment.eqModified) {
            bundle.putString("ST_SetMessage", pairFragment.getResources().getString(R.string.ByPassEQ));
        } else if (!pairFragment.eqModified) {
            bundle.putString("ST_SetMessage", pairFragment.getResources().getString(R.string.RecoverEQ));
        }
        if (pairFragment.alertDialog == null) {
            pairFragment.alertDialog = new AlterDialog();
        }
        // The dialog is shown only if not already added. The result listener is set on every tap
        // either way.
        if (!pairFragment.alertDialog.isAdded()) {
            pairFragment.alertDialog.setArguments(bundle);
            pairFragment.alertDialog.show(pairFragment.getActivity().getFragmentManager(), "alertDialogFragment");
        }
        pairFragment.alertDialog.listener = new EqToggleListener(pairFragment);
    }
}
