/*
 * One listener serves the volume bars of SourceVolumeDialog; each bar's tag picks which
 * PlaySettings volume gets the progress, and the labels are redrawn afterwards.
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;

import android.view.View;

import data.ChannelStore;

/**
 * Stores the dragged volume for the row whose index the bar carries as its tag.
 */
public final class SourceVolumeSeekBarListener implements HorizontalProgressSeekBar.HorizontalSeekBarListener {
    public final SourceVolumeDialog owner;

    public SourceVolumeSeekBarListener(SourceVolumeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(View v, int progress) {
        // Tags 0..5 map to hi-level, AUX, Bluetooth, SPDIF, player and USB audio; a null tag
        // throws NullPointerException on unboxing.
        switch ((Integer) v.getTag()) {
        case 0:
            ChannelStore.playSettings.hiLevelVolume = progress;
            break;
        case 1:
            ChannelStore.playSettings.auxVolume = progress;
            break;
        case 2:
            ChannelStore.playSettings.bluetoothVolume = progress;
            break;
        case 3:
            ChannelStore.playSettings.spdifVolume = progress;
            break;
        case 4:
            ChannelStore.playSettings.playerVolume = progress;
            break;
        case 5:
            ChannelStore.playSettings.usbAudioVolume = progress;
            break;
        // Any other tag stores nothing, but the labels below are still redrawn.
        default:
        }
        owner.updateVolumeLabels();
    }
}
