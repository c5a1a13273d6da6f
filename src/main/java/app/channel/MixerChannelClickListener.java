package app.channel;

import android.view.View;
import config.AppConfig;

/**
 * Shows the mix of the output channel of the tapped button (its tag, 0..9).
 */
public final class MixerChannelClickListener implements View.OnClickListener {
    public final MixerFragment owner;

    public MixerChannelClickListener(MixerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AppConfig.channelIndex = (Integer) v.getTag();
        owner.refreshChannels();
    }
}
