package app.channel;

import android.view.View;
import app.settings.AppConfig;
import data.BandState;
import data.ChannelStore;
import equalizer.EqualizerUtils;

/**
 * Steps the low-pass slope: 6 to 48 dB/oct, then off (8), then 6 again; linked channels follow.
 */
public final class LowSlopeClickListener implements View.OnClickListener {
    public final LinkFragment owner;

    public LowSlopeClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        BandState channel = ChannelStore.bands[AppConfig.channelIndex];
        channel.filterType = (channel.filterType + 1) % 9;
        EqualizerUtils.syncLinkedBands(5);
        owner.updateLowFilter();
    }
}
