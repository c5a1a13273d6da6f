package app.channel;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows the back button on the folder page (page 1) and hides it on the now-playing page.
 */
public final class PlayerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PlayerFragment owner;

    public PlayerPageChangeListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 1) {
            this.owner.backButton.setVisibility(View.VISIBLE);
        } else {
            this.owner.backButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
