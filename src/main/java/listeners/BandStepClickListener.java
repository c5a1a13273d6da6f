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
        // Scroll type 1 steps the high-pass frequency, and 2 steps the low-pass frequency. Any
        // other type steps the selected band's parameter. Only upward steps are made here, so only
        // upper bounds are enforced.
        int x = activity.scrollType;
        int i2;
        Manual_EQ manual_EQ;
        BandState bandState;
        if (x != 1) {
            if (x != 2) {
                int paramType = AppConfig.bandParamType;
                if (paramType != 0) {
                    if (paramType != 1) {
                        // Type 2 steps qFactor, capped at 291.
                        if (paramType == 2 && ++ChannelStore.channelEqs[AppConfig.channelIndex].bands[AppConfig.bandIndex].qFactor > 291) {
                            ChannelStore.channelEqs[AppConfig.channelIndex].bands[AppConfig.bandIndex].qFactor = 291;
                        }
                    } else {
                        // the gain is stored with an offset of 400
                        i2 = ChannelStore.channelEqs[AppConfig.channelIndex].bands[AppConfig.bandIndex].gain - 400 + 1;
                        if (i2 > 400) {
                            i2 = 400;
                        }
                        ChannelStore.channelEqs[AppConfig.channelIndex].bands[AppConfig.bandIndex].gain = i2 + 400;
                    }
                } else if (++ChannelStore.channelEqs[AppConfig.channelIndex].bands[AppConfig.bandIndex].freq > 20000) {
                    ChannelStore.channelEqs[AppConfig.channelIndex].bands[AppConfig.bandIndex].freq = 20000;
                }
                activity.refreshBandValues();
            } else {
                // The low-pass frequency is capped at 20000.
                if (++ChannelStore.channelEqs[AppConfig.channelIndex].lowPassFreq > 20000) {
                    ChannelStore.channelEqs[AppConfig.channelIndex].lowPassFreq = 20000;
                }
                manual_EQ = activity.manualEq;
                bandState = ChannelStore.channelEqs[AppConfig.channelIndex];
                i2 = AppConfig.lowPassScrollType;
                manual_EQ.setEqData(bandState, i2);
                activity.refreshFilterValues();
            }
        } else {
            // The high-pass frequency may not step above the current low-pass frequency.
            if (++ChannelStore.channelEqs[AppConfig.channelIndex].highPassFreq > ChannelStore.channelEqs[AppConfig.channelIndex].lowPassFreq) {
                ChannelStore.channelEqs[AppConfig.channelIndex].highPassFreq = ChannelStore.channelEqs[AppConfig.channelIndex].lowPassFreq;
            }
            manual_EQ = activity.manualEq;
            bandState = ChannelStore.channelEqs[AppConfig.channelIndex];
            i2 = AppConfig.highPassScrollType;
            manual_EQ.setEqData(bandState, i2);
            activity.refreshFilterValues();
        }
        // Changes are applied first, then the graph is redrawn for the current scroll type.
        activity.applyChanges();
        activity.manualEq.setEqData(ChannelStore.channelEqs[AppConfig.channelIndex], activity.scrollType);
    }

    public BandStepClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
