/*
 * Opens the band value dialog as type 2 with the stored gain less 400, so 600 opens as 0;
 * onGainChanged adds the 400 back.
 */
package app.channel;

import android.view.View;

import config.AppConfig;
import data.ChannelStore;

public final class GainClickListener implements View.OnClickListener {
    public final EqualizerFragment fragment;

    public GainClickListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the band index 0..30.
        int band = (Integer) v.getTag();
        EqBandValueListener.show(fragment, band, ChannelStore.bands[AppConfig.channelIndex].filters[band].gain - 400, 2);
    }
}
