package app.channel;

import android.view.View;
import app.settings.AppConfig;
import data.BandState;
import data.ChannelStore;

/**
 * Steps the high-pass filter type: LR, B, BW, then LR again.
 */
public final class HighFilterTypeClickListener implements View.OnClickListener {
    public final LinkFragment owner;

    public HighFilterTypeClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        BandState channel = ChannelStore.bands[AppConfig.channelIndex];
        channel.highFilterType = (channel.highFilterType + 1) % 3;
        owner.updateHighFilter();
    }
}
