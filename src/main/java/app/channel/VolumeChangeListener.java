package app.channel;

import android.view.View;

import CustomView.HorizontalProgressSeekBar;
import config.AppConfig;

/**
 * Sets the level of the dragged row (the bar's tag) for the current output channel.
 */
public final class VolumeChangeListener implements HorizontalProgressSeekBar.HorizontalSeekBarListener {
    public final MixerFragment owner;

    public VolumeChangeListener(MixerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(View v, int p) {
        owner.setLevel(AppConfig.channelIndex, p, (Integer) v.getTag());
        owner.refreshLevels();
    }
}
