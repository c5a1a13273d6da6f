/*
 * On click, reads the view's Integer tag, saves it in AppConfig.stepTag so a later long press
 * reuses it, and steps that band up (true).
 */
package listeners;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

public final class BandUpClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        activity.stepBand(true, AppConfig.stepTag = ((Integer) it.getTag()).intValue());
    }

    public BandUpClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
