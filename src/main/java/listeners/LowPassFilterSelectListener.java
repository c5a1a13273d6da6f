/*
 * Handles a low-pass filter type chosen in the dialog. It stores the type on the current channel's
 * band, refreshes the filter text and applies changes, then redraws the graph in the activity's
 * current scroll type.
 */
package listeners;

import activity.manualEQActivity;

import app.dialog.FilterSelectDialog;
import config.AppConfig;

import data.ChannelStore;

/**
 * Stores the low-pass filter type picked in FilterSelectDialog (0..2) and redraws.
 */
public final class LowPassFilterSelectListener implements FilterSelectDialog.FilterListener {
    public final manualEQActivity activity;

    @Override
    public final void onFilterSelected(int value) {
        ChannelStore.bands[AppConfig.channelIndex].lowFilterType = value;
        activity.updateFilterInfo();
        activity.applyChanges();
        activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], activity.scrollType);
    }

    public LowPassFilterSelectListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
