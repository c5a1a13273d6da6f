package app.channel;

import app.dialog.DeviceSettings;

/**
 * Shows the noise setting picked in the noise dialog on the home screen.
 */
public final class NoiseSelectListener implements DeviceSettings.NoiseListener {
    public final HomeFragment owner;

    public NoiseSelectListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNoiseSelected(int noiseIndex, boolean selected) {
        owner.updateNoiseText();
    }
}
