package app.dialog;

import android.view.View;

/**
 * A tap moves the delay one step down.
 */
public final class DelaySubClickListener implements View.OnClickListener {
    public final DelaySettingDialog owner;

    public DelaySubClickListener(DelaySettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.stepDelay(false);
    }
}
