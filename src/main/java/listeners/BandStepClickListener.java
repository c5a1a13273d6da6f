/*
 * Raises by one step the value chosen by the activity's scroll type and AppConfig. For the
 * high-pass type it steps the minimum frequency, for the low-pass type the maximum, and for any
 * other type the selected band's frequency, gain or bandwidth. Each value has an upper cap. After
 * that, the changes are applied and the graph is redrawn for the current scroll type.
 */
package listeners;

import CustomView.Manual_EQ;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

import data.BandState;
import data.ChannelStore;

public final class BandStepClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        int scrollType = activity.scrollType;
        int i2;
        Manual_EQ manualEq;
        BandState bandState;
        if (scrollType != AppConfig.highPassScrollType) {
            if (scrollType != AppConfig.lowPassScrollType) {
                // Type 0 steps frequency, 1 steps gain and 2 steps bandwidth; any other type
                // changes nothing but still refreshes the band info.
                int paramType = AppConfig.bandParamType;
                if (paramType != 0) {
                    if (paramType != 1) {
                        // Type 2 steps bandwidth, capped at 291.
                        if (paramType == 2 && ++ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].bandwidth > 291) {
                            ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].bandwidth = 291;
                        }
                    } else {
                        // the gain is stored with an offset of 400
                        i2 = ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain - 400 + 1;
                        if (i2 > 400) {
                            i2 = 400;
                        }
                        ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain = i2 + 400;
                    }
                } else if (++ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].frequency > 20000) {
                    ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].frequency = 20000;
                }
                activity.updateBandInfo();
            } else {
                // The low-pass maximum is capped at 20000.
                if (++ChannelStore.bands[AppConfig.channelIndex].maxFreq > 20000) {
                    ChannelStore.bands[AppConfig.channelIndex].maxFreq = 20000;
                }
                manualEq = activity.manualEq;
                bandState = ChannelStore.bands[AppConfig.channelIndex];
                i2 = AppConfig.lowPassScrollType;
                manualEq.setEqData(bandState, i2);
                activity.updateFilterInfo();
            }
        } else {
            // The high-pass minimum may not pass the low-pass maximum, so minFreq never ends above
            // maxFreq.
            if (++ChannelStore.bands[AppConfig.channelIndex].minFreq > ChannelStore.bands[AppConfig.channelIndex].maxFreq) {
                ChannelStore.bands[AppConfig.channelIndex].minFreq = ChannelStore.bands[AppConfig.channelIndex].maxFreq;
            }
            manualEq = activity.manualEq;
            bandState = ChannelStore.bands[AppConfig.channelIndex];
            i2 = AppConfig.highPassScrollType;
            manualEq.setEqData(bandState, i2);
            activity.updateFilterInfo();
        }
        // This runs for every branch, after the value has been updated.
        activity.applyChanges();
        activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], activity.scrollType);
    }

    public BandStepClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
