package app.dialog;

import android.view.View;

import com.dsp.DL_PA8_10.R;

import data.ChannelStore;

/**
 * Stores the tapped dynamic bass level (the button's tag), moves the highlight to it and closes.
 */
public final class BassLevelClickListener implements View.OnClickListener {
    public final BassSelectDialog owner;

    public BassLevelClickListener(BassSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int level = (Integer) v.getTag();
        ChannelStore.PlaySettings.dynamicBassLevel = level;
        for (int i = 0; i < owner.levelButtons.length; i++) {
            owner.levelButtons[i].setBackgroundResource(R.drawable.button_style);
        }
        owner.levelButtons[level].setBackgroundResource(R.drawable.btn_press);
        owner.getDialog().cancel();
    }
}
