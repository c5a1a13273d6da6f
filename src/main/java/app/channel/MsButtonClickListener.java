package app.channel;

import android.view.View;

/**
 * Shows the slot delays in ms (unitType 2) and marks the ms button.
 */
public final class MsButtonClickListener implements View.OnClickListener {
    public final SpeakerDelayFragment owner;

    public MsButtonClickListener(SpeakerDelayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.unitType = 2;
        this.owner.refreshChannels();
    }
}
