package app.dialog;

import android.view.View;

/**
 * Closes the noise dialog without a change.
 */
public final class q0 implements View.OnClickListener {
    public final DeviceSettings owner;

    public q0(DeviceSettings owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
