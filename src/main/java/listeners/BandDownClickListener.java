/*
 * On click, reads the view's Integer tag, stores it in AppConfig.stepTag for the long-press
 * listeners and steps that band down (false).
 */
package listeners;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

public final class BandDownClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        activity.stepBand(false, AppConfig.stepTag = ((Integer) it.getTag()).intValue());
    }

    public BandDownClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
