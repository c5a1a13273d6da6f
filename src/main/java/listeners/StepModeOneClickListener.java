/*
 * Selects a band from the clicked view's tag and sets parameter type 1, so BandStepClickListener
 * then steps that band's gain. The raw tag becomes the scroll type, then the selection is
 * refreshed, the change applied and the band highlights refreshed.
 */
package listeners;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

public final class StepModeOneClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        // Example: a tag of bandTagOffset + 3 selects band 3.
        AppConfig.bandIndex = ((Integer) it.getTag()).intValue() - AppConfig.bandTagOffset;
        AppConfig.bandParamType = 1;
        activity.scrollType = ((Integer) it.getTag()).intValue();
        activity.manualEq.setScrollType(activity.scrollType);
        activity.refreshScrollSelection();
        activity.applyChanges();
        activity.refreshBandSelection();
    }

    public StepModeOneClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
