/*
 * Asks for confirmation before resetting the EQ, using the activity's shared confirm dialog with
 * the Reset_EQ message and a ResetEqDialogListener to handle the answer.
 */
package listeners;

import activity.manualEQActivity;

import android.os.Bundle;
import android.view.View;

import com.dsp.DL_PA8_10.R;

import app.dialog.AlterDialog;

public final class ResetEqClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        // This is the same instance BypassClickListener uses; it is created the first time it is
        // needed.
        if (activity.alterDialog == null) {
            activity.alterDialog = new AlterDialog();
        }
        Bundle params = new Bundle();
        params.putInt("ST_DataOPT", 0);
        params.putString("ST_SetMessage", activity.getResources().getString(R.string.Reset_EQ));
        if (!activity.alterDialog.isAdded()) {
            activity.alterDialog.setArguments(params);
            activity.alterDialog.show(activity.getFragmentManager(), "alertDialogFragment");
        }
        // This replaces any listener a bypass click left behind, so a confirm here runs the reset.
        activity.alterDialog.listener = new ResetEqDialogListener(activity);
    }

    public ResetEqClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
