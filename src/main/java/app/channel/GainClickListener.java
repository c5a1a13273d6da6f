package app.channel;

import android.view.View;

import app.config.AppConfig;
import app.model.ChannelStore;

public final class GainClickListener implements View.OnClickListener {
    public final EqualizerFragment fragment;

    public GainClickListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the band index 0..30.
        int band = (Integer) v.getTag();
        EqBandValueListener.show(fragment, band, ChannelStore.channels[AppConfig.currentChannel].bands[band].gain - 400, 2);
    }
}
