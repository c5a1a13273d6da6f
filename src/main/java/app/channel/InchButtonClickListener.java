package app.channel;

import android.view.View;

/**
 * Shows the slot delays in inch (unitType 3) and marks the inch button.
 */
public final class InchButtonClickListener implements View.OnClickListener {
    public final SpeakerDelayFragment owner;

    public InchButtonClickListener(SpeakerDelayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.unitType = 3;
        this.owner.refreshChannels();
    }
}
