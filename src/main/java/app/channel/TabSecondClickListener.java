package app.channel;

import android.view.View;

import com.dsp.DL_PA8_10.R;

public final class TabSecondClickListener implements View.OnClickListener {
    public final OutputPagerFragment owner;

    public TabSecondClickListener(OutputPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        OutputPagerFragment fragment = this.owner;
        // currentPage is set before updatePage so the content matches tab 1. The background
        // swap then marks the right button pressed.
        fragment.currentPage = 1;
        fragment.updatePage();
        fragment.viewPager.setCurrentItem(1);
        fragment.outputButton.setBackgroundResource(R.drawable.btn_normal_l);
        fragment.mixerButton.setBackgroundResource(R.drawable.btn_press_r);
    }
}
