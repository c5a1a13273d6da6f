package app.dialog;

import android.view.View;

/**
 * A tap on the step button steps the value once.
 */
public final class PowerDecClickListener implements View.OnClickListener {
    public final PowerTimeDialog owner;

    public PowerDecClickListener(PowerTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustPowerTime(false);
    }
}
