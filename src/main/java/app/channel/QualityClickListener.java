package app.channel;

import android.view.View;

import app.config.AppConfig;
import app.model.ChannelStore;

public final class QualityClickListener implements View.OnClickListener {
    public final EqualizerFragment fragment;

    public QualityClickListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the band index 0..30.
        int band = (Integer) v.getTag();
        EqBandValueListener.show(fragment, band, ChannelStore.channels[AppConfig.currentChannel].bands[band].q - 4, 0);
    }
}
