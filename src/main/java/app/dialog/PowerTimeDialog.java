/*
 * Lets the user set ChannelStore.PlaySettings.powerTime, from 0 to 30, with a seek bar and plus
 * and minus buttons. Single taps go to click listeners, and held buttons go to repeat listeners
 * that fire every AppConfig.repeatInterval; each listener receives this dialog. adjustPowerTime is
 * the shared step: it clamps the value, writes it back to the shared settings, and moves the bar
 * and the label to match.
 */
package app.dialog;

import CustomView.LongClickButton;

import Item.PowerTimeItem;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dsp.DL_PA8_10.R;

import config.AppConfig;
import data.ChannelStore;

@SuppressLint("NewApi")
public class PowerTimeDialog extends DialogFragment {
    public PowerTimeItem powerTimeItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.clb_set_power_time_dialog, container, false);

        powerTimeItem = view.findViewById(R.id.id_time);
        // The bar's 0 to 30 range matches the clamp in adjustPowerTime.
        powerTimeItem.timeBar.setProgressMax(30);
        powerTimeItem.layout.setBackgroundResource(R.color.transparent);
        powerTimeItem.timeBar.setOnSeekBarChangeListener(new PowerSeekBarListener(this));

        LongClickButton incButton = powerTimeItem.incButton;
        incButton.repeatListener = new PowerLongPressTask(this);
        incButton.repeatInterval = AppConfig.repeatInterval;
        incButton.setOnClickListener(new PowerIncClickListener(this));
        LongClickButton subButton = powerTimeItem.subButton;
        subButton.repeatListener = new PowerDecLongPressTask(this);
        subButton.repeatInterval = AppConfig.repeatInterval;
        subButton.setOnClickListener(new PowerDecClickListener(this));
        // The label and the bar start from the stored value, not from a default.
        updateTimeLabel();
        powerTimeItem.timeBar.setProgress(ChannelStore.PlaySettings.powerTime);

        return view;
    }

    /**
     * Moves the stored value one step in the chosen direction and clamps it, so 30 plus one stays
     * 30 and 0 minus one stays 0. The shared setting is written before the bar and the label are
     * updated, so both show the same value.
     */
    public final void adjustPowerTime(boolean isAdd) {
        int level = ChannelStore.PlaySettings.powerTime;
        if (isAdd) {
            level++;
            if (level > 30) {
                level = 30;
            }
        } else {
            level--;
            if (level < 0) {
                level = 0;
            }
        }
        ChannelStore.PlaySettings.powerTime = level;
        powerTimeItem.timeBar.setProgress(level);
        updateTimeLabel();
    }

    public final void updateTimeLabel() {
        // The label shows the stored value minus 50, so a stored 30 reads as -20 and a stored 0 as
        // -50.
        int value = ChannelStore.PlaySettings.powerTime - 50;
        powerTimeItem.valueButton.setText(String.valueOf(value));
    }
}
