package app.channel;

import android.view.View;

/**
 * A tap lowers the sub volume one step.
 */
public final class SubDecClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public SubDecClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustSubVolume(false);
    }
}
