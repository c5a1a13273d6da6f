package listeners;

import activity.manualEQActivity;

import android.os.Bundle;
import android.view.View;

import common.AppConfig;

import app.dialog.EqSelectDialog;

import model.ChannelStore;

public final class OctaveDialogClickListener2 implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Opens the slope selector for the current channel's low-pass filter.
        manualEQActivity eqActivity = this.activity;
        // The scroll type switches to low-pass before the dialog opens, so the view shows the
        // filter being edited.
        eqActivity.scrollType = AppConfig.lowPassType;
        eqActivity.refreshScrollType();
        eqActivity.applyChanges();
        Bundle bundle = new Bundle();
        // The dialog gets the option 1 and the current slope; its text value is the low-pass
        // filter view's displayed text.
        bundle.putInt("ST_DataOPT", 1);
        bundle.putInt("Data", ChannelStore.channels[AppConfig.channelIndex].lowPassSlope);
        EqSelectDialog selectDialog = new EqSelectDialog();
        selectDialog.currentValue = eqActivity.filterViews[1].valueText.getText().toString();
        selectDialog.setArguments(bundle);
        selectDialog.show(eqActivity.getFragmentManager(), "oct_selectDialogFragment");
        // show() only commits a fragment transaction, so the callback is set before the dialog
        // appears.
        selectDialog.callback = new SlopeSelectListener(eqActivity);
    }

    public OctaveDialogClickListener2(manualEQActivity activity) {
        this.activity = activity;
    }
}
