package app.channel;

import android.view.View;

/**
 * A tap raises the main volume one step.
 */
public final class MainIncClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public MainIncClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustMainVolume(true);
    }
}
