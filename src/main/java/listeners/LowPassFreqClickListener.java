package listeners;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

import data.ChannelStore;

public final class LowPassFreqClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        // Does the same as LowPassTitleClickListener: selects the low-pass scroll type and redraws the
        // graph.
        activity.scrollType = AppConfig.lowPassScrollType;
        activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], AppConfig.lowPassScrollType);
        activity.refreshScrollSelection();
        activity.applyChanges();
    }

    public LowPassFreqClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
