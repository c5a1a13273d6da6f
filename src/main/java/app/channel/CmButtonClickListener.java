package app.channel;

import android.view.View;

/**
 * Shows the slot delays in cm (unitType 1) and marks the cm button.
 */
public final class CmButtonClickListener implements View.OnClickListener {
    public final SpeakerDelayFragment owner;

    public CmButtonClickListener(SpeakerDelayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.unitType = 1;
        this.owner.refreshChannels();
    }
}
