package app.dialog;

import android.view.View;

/**
 * A tap on the step button steps the value once.
 */
public final class PowerIncClickListener implements View.OnClickListener {
    public final PowerTimeDialog owner;

    public PowerIncClickListener(PowerTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustPowerTime(true);
    }
}
