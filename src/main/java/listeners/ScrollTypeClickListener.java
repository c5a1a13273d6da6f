/*
 * Selects the EQ target named by the tapped view's Integer tag, storing it as the activity's
 * scrollType and, less bandTagOffset, as AppConfig.bandIndex, then updates the EQ view and
 * selection.
 */
package listeners;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

public final class ScrollTypeClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppConfig.bandIndex = ((Integer) view.getTag()).intValue() - AppConfig.bandTagOffset;
        int type = activity.scrollType = (Integer) view.getTag();
        activity.manualEq.setScrollType(type);
        activity.refreshScrollSelection();
    }

    public ScrollTypeClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
