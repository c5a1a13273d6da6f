/*
 * A tap builds a fresh DeviceSettings dialog, keeps it in owner.deviceSettings, gives it a
 * NoiseSelectListener bound to the same owner and shows it.
 */
package app.channel;

import android.view.View;

import app.dialog.DeviceSettings;

/**
 * Opens the noise dialog; the picked setting comes back through NoiseSelectListener.
 */
public final class NoiseClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public NoiseClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.deviceSettings = new DeviceSettings();
        // The listener is set before show(), so the dialog has it from the start.
        owner.deviceSettings.listener = new NoiseSelectListener(owner);
        owner.deviceSettings.show(owner.getActivity().getFragmentManager(), "noiseDialogFragment");
    }
}
