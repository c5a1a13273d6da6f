/*
 * Bar handler of PowerTimeDialog: the progress is stored unscaled as the power time, then the
 * label is redrawn.
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;

import android.view.View;

import data.ChannelStore;

/**
 * Stores the dragged power time and shows it.
 */
public final class PowerSeekBarListener implements HorizontalProgressSeekBar.HorizontalSeekBarListener {
    public final PowerTimeDialog owner;

    public PowerSeekBarListener(PowerTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(View v, int progress) {
        // powerTime is written as a static field of PlaySettings, not through the playSettings
        // instance.
        ChannelStore.PlaySettings.powerTime = progress;
        owner.updateTimeLabel();
    }
}
