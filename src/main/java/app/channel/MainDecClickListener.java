package app.channel;

import android.view.View;

/**
 * A tap lowers the main volume one step.
 */
public final class MainDecClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public MainDecClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustMainVolume(false);
    }
}
