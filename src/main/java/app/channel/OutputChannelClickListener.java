package app.channel;

import android.view.View;
import config.AppConfig;

/**
 * Shows the channel of the tapped button (its tag, 0..9).
 */
public final class OutputChannelClickListener implements View.OnClickListener {
    public final LinkFragment owner;

    public OutputChannelClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AppConfig.channelIndex = (Integer) v.getTag();
        owner.refreshUi();
    }
}
