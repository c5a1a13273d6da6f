/*
 * Steps one value of the current channel down by one unit with a lower clamp. The activity's
 * scrollType picks the high-pass or low-pass frequency; any other type picks a band filter chosen
 * by AppConfig.bandIndex, and AppConfig.bandParamType picks its frequency, gain or bandwidth.
 * After the change the activity's info is refreshed and the EQ view redrawn.
 */
package listeners;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

import data.ChannelStore;

public final class ManualEqStepListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Gain without its 400 offset, clamped at 0.
        int offset;
        if (activity.scrollType == AppConfig.highPassScrollType) {
            // The floor is 20: 21 becomes 20, and 20 stays 20.
            if (ChannelStore.bands[AppConfig.channelIndex].minFreq - 1 < 20) {
                ChannelStore.bands[AppConfig.channelIndex].minFreq = 20;
            } else {
                ChannelStore.bands[AppConfig.channelIndex].minFreq--;
            }
            activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], AppConfig.highPassScrollType);
            activity.updateFilterInfo();
        } else if (activity.scrollType == AppConfig.lowPassScrollType) {
            // the low-pass frequency never drops below the high-pass frequency
            if (ChannelStore.bands[AppConfig.channelIndex].maxFreq - 1 < ChannelStore.bands[AppConfig.channelIndex].minFreq) {
                // maxFreq 100 with minFreq 100 stays 100, and a maxFreq already below minFreq is
                // raised to it.
                ChannelStore.bands[AppConfig.channelIndex].maxFreq = ChannelStore.bands[AppConfig.channelIndex].minFreq;
            } else {
                ChannelStore.bands[AppConfig.channelIndex].maxFreq--;
            }
            activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], AppConfig.lowPassScrollType);
            activity.updateFilterInfo();
        } else {
            // 0 steps frequency, 1 gain, 2 bandwidth; any other value changes nothing but the
            // refreshes still run.
            int bandParam = AppConfig.bandParamType;
            if (bandParam == 0) {
                // Band frequency has the same floor of 20 as the high-pass frequency.
                if (ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].frequency - 1 < 20) {
                    ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].frequency = 20;
                } else {
                    ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].frequency--;
                }
            } else if (bandParam == 1) {
                // gain is stored with an offset of 400
                if (ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain - 400 < 1) {
                    // Raw gain 401 or below becomes exactly 400, so 390 is raised to 400; 405
                    // becomes 404.
                    offset = 0;
                } else {
                    offset = (ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain - 400) - 1;
                }
                ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain = offset + 400;
            } else if (bandParam == 2) {
                // The floor is 4: 5 becomes 4, and 4 stays 4.
                if (ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].bandwidth - 1 < 4) {
                    ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].bandwidth = 4;
                } else {
                    ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].bandwidth--;
                }
            }
            activity.updateBandInfo();
        }
        // Runs after every branch, so it runs even when a clamped value did not change.
        activity.applyChanges();
        activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], activity.scrollType);
    }

    public ManualEqStepListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
