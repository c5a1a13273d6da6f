package listeners;

import CustomView.VerticalSeekBarView;

import activity.manualEQActivity;

/**
 * Listener of the manual EQ screen's adjust bars. VerticalSeekBarView does the work of a drag
 * itself through activity.
 */
public final class ManualEqListener implements VerticalSeekBarView.OnSeekBarChangeListener {
    public final manualEQActivity activity;

    public ManualEqListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
