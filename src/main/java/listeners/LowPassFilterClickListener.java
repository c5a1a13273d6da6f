/*
 * Selects the low-pass row and applies that, then opens a filter-type dialog seeded with the
 * channel's lowFilterType and the button's current text; the chosen type goes to
 * LowPassFilterSelectListener.
 */
package listeners;

import activity.manualEQActivity;

import android.os.Bundle;
import android.view.View;

import config.AppConfig;

import data.ChannelStore;

import app.dialog.FilterSelectDialog;

public final class LowPassFilterClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        activity.scrollType = AppConfig.lowPassScrollType;
        activity.refreshScrollSelection();
        activity.applyChanges();
        Bundle params = new Bundle();
        // 1 marks the low-pass row; HighPassFilterClickListener passes 0 here.
        params.putInt("ST_DataOPT", 1);
        params.putInt("Data", ChannelStore.bands[AppConfig.channelIndex].lowFilterType);
        FilterSelectDialog filterDialogFragment = new FilterSelectDialog();
        // filterViews[1] holds the low-pass row's views.
        filterDialogFragment.selectedValue = activity.filterViews[1].filterBtn.getText().toString();
        filterDialogFragment.setArguments(params);
        filterDialogFragment.show(activity.getFragmentManager(), "filterDialog");
        // The listener is assigned after show, which only queues the fragment, so it is in place
        // before the user can pick.
        filterDialogFragment.listener = new LowPassFilterSelectListener(activity);
    }

    public LowPassFilterClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
