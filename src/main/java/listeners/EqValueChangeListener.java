package listeners;

import CustomView.Manual_EQ;

import activity.manualEQActivity;

import common.AppConfig;
import common.EqTables;

import model.ChannelStore;

public final class EqValueChangeListener implements Manual_EQ.ValueChangeListener {
    public final manualEQActivity activity;

    @Override // CustomView.Manual_EQ.ValueChangeListener
    public final void onValueChanged(Manual_EQ eq, int position, int freqIndex, boolean fromUser) {
        manualEQActivity eqActivity = this.activity;
        if (eqActivity.scrollType == 1) {
            // Table values are cast to int, so any fractional part is dropped.
            ChannelStore.channels[AppConfig.channelIndex].highPassFreq = (int) EqTables.freqTable[position];
            eqActivity.updateFilterInfo();
        } else if (eqActivity.scrollType == 2) {
            ChannelStore.channels[AppConfig.channelIndex].lowPassFreq = (int) EqTables.freqTable[position];
            eqActivity.updateFilterInfo();
        } else {
            // the scroll type of a band is its tag; the band index is relative to the tag offset
            ChannelStore.channels[AppConfig.channelIndex].bands[eqActivity.scrollType - AppConfig.bandTagOffset].gain = position + 400;
            // A band drag writes gain and frequency together; position 0 stores a gain of 400.
            ChannelStore.channels[AppConfig.channelIndex].bands[eqActivity.scrollType - AppConfig.bandTagOffset].freq = (int) EqTables.freqTable[freqIndex];
            eqActivity.updateBandInfo();
        }
        // Changes are applied before the values, buttons and curve are redrawn.
        eqActivity.applyChanges();
        eqActivity.refreshValues();
        eqActivity.refreshButtons();
        eqActivity.eqView.setChannelData(ChannelStore.channels[AppConfig.channelIndex], eqActivity.scrollType);
    }

    public EqValueChangeListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
