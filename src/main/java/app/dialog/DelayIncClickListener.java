package app.dialog;

import android.view.View;

/**
 * A tap moves the delay one step up.
 */
public final class DelayIncClickListener implements View.OnClickListener {
    public final DelaySettingDialog owner;

    public DelayIncClickListener(DelaySettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.stepDelay(true);
    }
}
