package app.dialog;

import android.view.View;

import com.dsp.DL_PA8_10.R;

import data.ChannelStore;

/**
 * Stores the tapped noise setting (the button's tag), tells the listener, moves the highlight to
 * it and closes.
 */
public final class NoiseTypeClickListener implements View.OnClickListener {
    public final DeviceSettings owner;

    public NoiseTypeClickListener(DeviceSettings owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int index = (Integer) v.getTag();
        ChannelStore.playSettings.noiseType = index;
        owner.listener.onNoiseSelected(index, true);
        for (int i = 0; i < owner.noiseButtons.length; i++) {
            owner.noiseButtons[i].setBackgroundResource(R.drawable.button_style);
        }
        owner.noiseButtons[index].setBackgroundResource(R.drawable.btn_press);
        owner.getDialog().cancel();
    }
}
