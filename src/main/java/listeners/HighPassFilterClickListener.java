/*
 * Selects the high-pass row and applies that, then opens a filter-type dialog seeded with the
 * channel's highFilterType and the button's current text; the chosen type goes to
 * HighPassFilterSelectListener.
 */
package listeners;

import activity.manualEQActivity;

import android.os.Bundle;
import android.view.View;

import config.AppConfig;

import data.ChannelStore;

import app.dialog.FilterSelectDialog;

public final class HighPassFilterClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        activity.scrollType = AppConfig.highPassScrollType;
        activity.refreshScrollSelection();
        activity.applyChanges();
        Bundle params = new Bundle();
        // 0 marks the high-pass row; LowPassFilterClickListener passes 1 here.
        params.putInt("ST_DataOPT", 0);
        params.putInt("Data", ChannelStore.bands[AppConfig.channelIndex].highFilterType);
        FilterSelectDialog filterDialogFragment = new FilterSelectDialog();
        // filterViews[0] holds the high-pass row's views.
        filterDialogFragment.selectedValue = activity.filterViews[0].filterBtn.getText().toString();
        filterDialogFragment.setArguments(params);
        filterDialogFragment.show(activity.getFragmentManager(), "filterDialog");
        // The listener is assigned after show, which only queues the fragment, so it is in place
        // before the user can pick.
        filterDialogFragment.listener = new HighPassFilterSelectListener(activity);
    }

    public HighPassFilterClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
