/*
 * Switches the shown channel: the tapped button's Integer tag is written to the shared
 * AppConfig.channelIndex before the fragment's refreshUi redraws the page.
 */
package app.channel;

import android.view.View;

import config.AppConfig;

public final class ChannelButtonClickListener implements View.OnClickListener {
    public final EqualizerFragment fragment;

    public ChannelButtonClickListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the channel index 0..9.
        AppConfig.channelIndex = (Integer) v.getTag();
        fragment.refreshUi();
    }
}
