/*
 * Handles a low-pass slope chosen in the dialog. It writes the slope to the current channel's
 * band, updates the shown filter info and applies changes, then redraws the graph for the active
 * scroll type.
 */
package listeners;

import activity.manualEQActivity;

import app.dialog.EqSelectDialog;
import config.AppConfig;

import data.ChannelStore;

/**
 * Stores the low-pass slope picked in EqSelectDialog (0..7, 8 = off) and redraws.
 */
public final class LowPassSlopeSelectListener implements EqSelectDialog.OctaveListener {
    public final manualEQActivity activity;

    @Override
    public final void onOctaveSelected(int value) {
        ChannelStore.bands[AppConfig.channelIndex].lowSlope = value;
        activity.updateFilterInfo();
        activity.applyChanges();
        activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], activity.scrollType);
    }

    public LowPassSlopeSelectListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
