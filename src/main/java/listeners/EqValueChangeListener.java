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
        manualEQActivity eqActivity = this.activity;
        if (eqActivity.scrollType == 1) {
            // Table values are cast to int, so any fractional part is dropped.
            ChannelStore.bands[AppConfig.channelIndex].minFreq = (int) EqTables.frequencies[position];
            eqActivity.updateFilterInfo();
        } else if (eqActivity.scrollType == 2) {
            ChannelStore.bands[AppConfig.channelIndex].maxFreq = (int) EqTables.frequencies[position];
            eqActivity.updateFilterInfo();
        } else {
            // the scroll type of a band is its tag; the band index is relative to the tag offset
            ChannelStore.bands[AppConfig.channelIndex].filters[eqActivity.scrollType - AppConfig.bandTagOffset].gain = position + 400;
            // A band drag writes gain and frequency together; position 0 stores a gain of 400.
            ChannelStore.bands[AppConfig.channelIndex].filters[eqActivity.scrollType - AppConfig.bandTagOffset].frequency = (int) EqTables.frequencies[freqIndex];
            eqActivity.updateBandInfo();
        }
        // Changes are applied before the values, buttons and curve are redrawn.
        eqActivity.applyChanges();
        eqActivity.refreshValues();
        eqActivity.refreshButtons();
        eqActivity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], eqActivity.scrollType);
    }

    public EqValueChangeListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
