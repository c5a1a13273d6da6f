package app.channel;

import android.view.View;

/**
 * Lowers the tapped row's (its tag) level one step.
 */
public final class SubClickListener implements View.OnClickListener {
    public final MixerFragment owner;

    public SubClickListener(MixerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustLevel(false, (Integer) v.getTag());
    }
}
