package listeners;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

import data.ChannelStore;

public final class HighPassFreqClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        // Does the same as HighPassTitleClickListener: selects the high-pass scroll type and redraws the
        // graph.
        activity.scrollType = AppConfig.highPassScrollType;
        activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], AppConfig.highPassScrollType);
        activity.refreshScrollSelection();
        activity.applyChanges();
    }

    public HighPassFreqClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
