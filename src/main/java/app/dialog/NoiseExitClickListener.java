package app.dialog;

import android.view.View;

/**
 * Closes the noise dialog without a change.
 */
public final class NoiseExitClickListener implements View.OnClickListener {
    public final DeviceSettings owner;

    public NoiseExitClickListener(DeviceSettings owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
