package app.dialog;

import android.view.View;

import CustomView.HorizontalProgressSeekBar;

/**
 * A drag on the bar sets the delay to the bar's progress, reports it and shows it.
 */
public final class DelaySeekBarListener implements HorizontalProgressSeekBar.HorizontalSeekBarListener {
    public final DelaySettingDialog owner;

    public DelaySeekBarListener(DelaySettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(View v, int p) {
        owner.delay = p;
        if (owner.listener != null) {
            owner.listener.onValueChanged(p);
        }
        owner.updateDisplay(p);
    }
}
