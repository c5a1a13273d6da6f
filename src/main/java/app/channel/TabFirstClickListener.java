package app.channel;

import android.view.View;

import com.dsp.DL_PA8_10.R;

public final class TabFirstClickListener implements View.OnClickListener {
    public final OutputPagerFragment owner;

    public TabFirstClickListener(OutputPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        OutputPagerFragment fragment = this.owner;
        // currentPage is set before updatePage so the content matches tab 0. The background
        // swap then marks the left button pressed.
        fragment.currentPage = 0;
        fragment.updatePage();
        fragment.viewPager.setCurrentItem(0);
        fragment.outputButton.setBackgroundResource(R.drawable.btn_press_l);
        fragment.mixerButton.setBackgroundResource(R.drawable.btn_normal_r);
    }
}
