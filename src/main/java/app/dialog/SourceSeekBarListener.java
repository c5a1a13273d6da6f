/*
 * Bar handler of SourceLevelDialog: progress is stored unscaled and shown as decimal text, so
 * progress 12 shows "12".
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;

import android.view.View;

import data.ChannelStore;

/**
 * Stores the dragged source level and shows it.
 */
public final class SourceSeekBarListener implements HorizontalProgressSeekBar.HorizontalSeekBarListener {
    public final SourceLevelDialog owner;

    public SourceSeekBarListener(SourceLevelDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(View v, int progress) {
        // sourceLevel is a static field of PlaySettings, not one on the playSettings instance.
        ChannelStore.PlaySettings.sourceLevel = progress;
        owner.valueText.setText(String.valueOf(progress));
    }
}
