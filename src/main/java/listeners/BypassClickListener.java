/*
 * Opens the activity's shared confirm dialog to bypass or restore the EQ, with the message chosen
 * by activity.eqEnabled, and attaches a BypassDialogListener to act on the answer.
 */
package listeners;

import activity.manualEQActivity;

import android.os.Bundle;
import android.view.View;

import com.dsp.DL_PA8_10.R;

import app.dialog.AlterDialog;

public final class BypassClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        // The dialog is created once and kept on the activity; ResetEqClickListener uses the same
        // instance.
        if (activity.alterDialog == null) {
            activity.alterDialog = new AlterDialog();
        }
        Bundle params = new Bundle();
        params.putInt("ST_DataOPT", 0);
        activity.updateBypassButton();
        if (activity.eqEnabled) {
            params.putString("ST_SetMessage", activity.getResources().getString(R.string.ByPassEQ));
        } else {
            params.putString("ST_SetMessage", activity.getResources().getString(R.string.RecoverEQ));
        }
        // Showing a fragment that is already added would fail, so a dialog that is already open
        // keeps its old arguments.
        if (!activity.alterDialog.isAdded()) {
            activity.alterDialog.setArguments(params);
            activity.alterDialog.show(activity.getFragmentManager(), "alertDialogFragment");
        }
        // The listener is set on every click and replaces any listener set earlier.
        activity.alterDialog.listener = new BypassDialogListener(activity);
    }

    public BypassClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
