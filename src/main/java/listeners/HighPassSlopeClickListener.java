/*
 * Selects the high-pass row and applies that, then opens a slope dialog seeded with the channel's
 * highSlope and the octave button's text; the choice goes to HighPassSlopeSelectListener.
 */
package listeners;

import activity.manualEQActivity;

import android.os.Bundle;
import android.view.View;

import config.AppConfig;

import data.ChannelStore;

import app.dialog.EqSelectDialog;

public final class HighPassSlopeClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        activity.scrollType = AppConfig.highPassScrollType;
        activity.refreshScrollSelection();
        activity.applyChanges();
        Bundle params = new Bundle();
        params.putInt("ST_DataOPT", 0);
        // Data carries the stored high-pass slope.
        params.putInt("Data", ChannelStore.bands[AppConfig.channelIndex].highSlope);
        EqSelectDialog filterDialogFragment = new EqSelectDialog();
        // This is the octave button of filterViews[0], the high-pass row.
        filterDialogFragment.selectedText = activity.filterViews[0].octBtn.getText().toString();
        filterDialogFragment.setArguments(params);
        filterDialogFragment.show(activity.getFragmentManager(), "oct_selectDialogFragment");
        // The listener is assigned after show, which only queues the fragment, so it is in place
        // before the user can pick.
        filterDialogFragment.listener = new HighPassSlopeSelectListener(activity);
    }

    public HighPassSlopeClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
