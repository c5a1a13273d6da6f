package listeners;

import activity.manualEQActivity;

import android.view.View;

import config.AppConfig;

public final class ScrollTypeClickListener implements View.OnClickListener {
    public final manualEQActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        manualEQActivity eqActivity = this.activity;
        // The view tag must be an Integer. It serves as the scroll type, and the band index is
        // derived from it even for the filter tags.
        AppConfig.bandIndex = ((Integer) view.getTag()).intValue() - AppConfig.bandTagOffset;
        int type = eqActivity.scrollType = (Integer) view.getTag();
        eqActivity.manualEq.setScrollType(type);
        eqActivity.refreshScrollSelection();
    }

    public ScrollTypeClickListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
