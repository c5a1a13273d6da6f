package app.channel;

import android.view.View;

/**
 * A tap raises the sub volume one step.
 */
public final class SubIncClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public SubIncClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustSubVolume(true);
    }
}
