/*
 * Handles a high-pass filter type chosen in the dialog. It stores the type on the current
 * channel's band, refreshes the filter text and applies changes, then redraws the graph in the
 * activity's current scroll type.
 */
package listeners;

import activity.manualEQActivity;

import app.dialog.FilterSelectDialog;
import config.AppConfig;

import data.ChannelStore;

/**
 * Stores the high-pass filter type picked in FilterSelectDialog (0..2) and redraws.
 */
public final class HighPassFilterSelectListener implements FilterSelectDialog.FilterListener {
    public final manualEQActivity activity;

    @Override
    public final void onFilterSelected(int value) {
        ChannelStore.bands[AppConfig.channelIndex].highFilterType = value;
        activity.updateFilterInfo();
        activity.applyChanges();
        activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], activity.scrollType);
    }

    public HighPassFilterSelectListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
