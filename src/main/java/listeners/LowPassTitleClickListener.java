package listeners;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

import data.ChannelStore;

public final class LowPassTitleClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        // Selects the low-pass scroll type. The graph is redrawn before the selection refresh and
        // apply.
        activity.scrollType = AppConfig.lowPassScrollType;
        activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], AppConfig.lowPassScrollType);
        activity.refreshScrollSelection();
        activity.applyChanges();
    }

    public LowPassTitleClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
