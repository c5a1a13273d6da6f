package app.channel;

import android.view.View;

/**
 * Opens the folder page of the parent player screen.
 */
public final class PlaylistClickListener implements View.OnClickListener {
    public final MusicInfoFragment owner;

    public PlaylistClickListener(MusicInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ((PlayerFragment) this.owner.getParentFragment()).viewPager.setCurrentItem(1);
    }
}
