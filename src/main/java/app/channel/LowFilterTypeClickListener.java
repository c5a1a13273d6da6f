package app.channel;

import android.view.View;
import app.settings.AppConfig;
import data.BandState;
import data.ChannelStore;

/**
 * Steps the low-pass filter type: LR, B, BW, then LR again.
 */
public final class LowFilterTypeClickListener implements View.OnClickListener {
    public final LinkFragment owner;

    public LowFilterTypeClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        BandState channel = ChannelStore.bands[AppConfig.channelIndex];
        channel.lowFilterType = (channel.lowFilterType + 1) % 3;
        owner.updateLowFilter();
    }
}
