package listeners;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

import data.ChannelStore;

public final class HighPassRowClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        // The title and frequency buttons of the high-pass row: selects the high-pass scroll type.
        // The graph is redrawn before the selection refresh and apply.
        activity.scrollType = AppConfig.highPassScrollType;
        activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], AppConfig.highPassScrollType);
        activity.refreshScrollSelection();
        activity.applyChanges();
    }

    public HighPassRowClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
