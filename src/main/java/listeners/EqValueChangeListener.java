/*
 * Writes a value picked on the Manual_EQ view into the current channel's entry in
 * ChannelStore.bands, choosing the target from the activity's scrollType: the high-pass or
 * low-pass frequency, or else one band filter's gain and frequency. After the write it has the
 * activity apply the change, refresh its values and buttons, and redraw the EQ view.
 */
package listeners;

import CustomView.Manual_EQ;

import activity.manualEQActivity;

import config.AppConfig;
import common.EqTables;

import data.ChannelStore;

public final class EqValueChangeListener implements Manual_EQ.ValueChangeListener {
    public final manualEQActivity activity;

    @Override // CustomView.Manual_EQ.ValueChangeListener
    public final void onValueChanged(Manual_EQ eq, int position, int freqIndex, boolean fromUser) {
        if (activity.scrollType == AppConfig.highPassScrollType) {
            // For the pass filters, position indexes EqTables.frequencies and freqIndex is
            // ignored.
            ChannelStore.bands[AppConfig.channelIndex].minFreq = EqTables.frequencies[position];
            activity.updateFilterInfo();
        } else if (activity.scrollType == AppConfig.lowPassScrollType) {
            ChannelStore.bands[AppConfig.channelIndex].maxFreq = EqTables.frequencies[position];
            activity.updateFilterInfo();
        } else {
            // the scroll type of a band is its tag; the band index is relative to the tag offset
            ChannelStore.bands[AppConfig.channelIndex].filters[activity.scrollType - AppConfig.bandTagOffset].gain = position + 400;
            ChannelStore.bands[AppConfig.channelIndex].filters[activity.scrollType - AppConfig.bandTagOffset].frequency = EqTables.frequencies[freqIndex];
            activity.updateBandInfo();
        }
        // Runs only after the store has been written, so the applied data includes this change.
        activity.applyChanges();
        activity.refreshValues();
        activity.refreshButtons();
        activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], activity.scrollType);
    }

    public EqValueChangeListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
