package app.channel;

import CustomView.EQ_SeekBar;

/**
 * Listener of the EQ page's band bars. EQ_SeekBar does the work of a drag itself through fragment.
 */
public final class ChannelEqSeekListener implements EQ_SeekBar.EqSeekBarListener {
    public final EqualizerFragment fragment;

    public ChannelEqSeekListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }
}
