package listeners;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

import data.ChannelStore;

public final class LowPassRowClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        // The title and frequency buttons of the low-pass row: selects the low-pass scroll type.
        // The graph is redrawn before the selection refresh and apply.
        activity.scrollType = AppConfig.lowPassScrollType;
        activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], AppConfig.lowPassScrollType);
        activity.refreshScrollSelection();
        activity.applyChanges();
    }

    public LowPassRowClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
