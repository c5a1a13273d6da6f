package app.channel;

import android.view.View;

/**
 * Raises the tapped row's (its tag) level one step.
 */
public final class IncClickListener implements View.OnClickListener {
    public final MixerFragment owner;

    public IncClickListener(MixerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustLevel(true, (Integer) v.getTag());
    }
}
