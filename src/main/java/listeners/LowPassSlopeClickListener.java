package listeners;

import activity.manualEQActivity;

import android.os.Bundle;
import android.view.View;

import config.AppConfig;

import app.dialog.EqSelectDialog;

import data.ChannelStore;

public final class LowPassSlopeClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Opens the slope selector for the current channel's low-pass filter.
        // The scroll type switches to low-pass before the dialog opens, so the view shows the
        // filter being edited.
        activity.scrollType = AppConfig.lowPassScrollType;
        activity.refreshScrollSelection();
        activity.applyChanges();
        Bundle bundle = new Bundle();
        // The dialog gets the option 1 and the current slope; its text value is the low-pass
        // filter view's displayed text.
        bundle.putInt("ST_DataOPT", 1);
        bundle.putInt("Data", ChannelStore.bands[AppConfig.channelIndex].lowSlope);
        EqSelectDialog selectDialog = new EqSelectDialog();
        selectDialog.selectedText = activity.filterViews[1].octBtn.getText().toString();
        selectDialog.setArguments(bundle);
        selectDialog.show(activity.getFragmentManager(), "oct_selectDialogFragment");
        // show() only commits a fragment transaction, so the callback is set before the dialog
        // appears.
        selectDialog.listener = new LowPassSlopeSelectListener(activity);
    }

    public LowPassSlopeClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
