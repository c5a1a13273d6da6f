/*
 * Selects a band from the clicked view's tag for bandwidth stepping and makes the raw tag the
 * scroll type of the activity and graph. It then refreshes the selection, applies the change and
 * refreshes the band highlights.
 */
package listeners;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

public final class StepModeTwoClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override
    public final void onClick(View it) {
        // The tag minus bandTagOffset gives the band index; for example, bandTagOffset + 5 gives
        // band 5.
        AppConfig.bandIndex = ((Integer) it.getTag()).intValue() - AppConfig.bandTagOffset;
        // Type 2 makes BandStepClickListener step this band's bandwidth.
        AppConfig.bandParamType = 2;
        activity.scrollType = ((Integer) it.getTag()).intValue();
        activity.manualEq.setScrollType(activity.scrollType);
        activity.refreshScrollSelection();
        activity.applyChanges();
        activity.refreshBandSelection();
    }

    public StepModeTwoClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
