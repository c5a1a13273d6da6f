/*
 * Edits ChannelStore.PlaySettings.sourceLevel, from 0 to 100, through a seek bar, a text label and
 * plus and minus buttons, with an exit button that cancels the dialog. Taps go to click listeners,
 * and held buttons go to repeat listeners that fire every AppConfig.repeatInterval; each listener
 * receives this dialog. adjustSourceLevel is the shared step: it clamps the value, stores it, and
 * updates both the bar and the label.
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dsp.DL_PA8_10.R;

import config.AppConfig;
import data.ChannelStore;
import fragment.home.SourceLevelChangeListener;

@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
public class SourceLevelDialog extends DialogFragment {
    public LongClickButton incButton;
    public LongClickButton subButton;
    public Button exitButton;
    public HorizontalProgressSeekBar seekBar;
    public TextView valueText;

    public interface SourceLevelListener {
    }

    public SourceLevelListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.clb_set_src_level_dialog, container, false);
        incButton = view.findViewById(R.id.id_b_src_dialog_inc);
        subButton = view.findViewById(R.id.id_b_src_dialog_sub);
        exitButton = view.findViewById(R.id.id_chs_dialog_exit);
        seekBar = view.findViewById(R.id.id_src_dialog_seekbar);
        valueText = view.findViewById(R.id.id_text_src);

        // The bar's 0 to 100 range matches the clamp in adjustSourceLevel, and the label and the
        // bar both start from the stored level.
        seekBar.setProgressMax(100);
        valueText.setText(String.valueOf(ChannelStore.PlaySettings.sourceLevel));
        seekBar.setProgress(ChannelStore.PlaySettings.sourceLevel);

        exitButton.setOnClickListener(new CancelClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SourceSeekBarListener(this));

        incButton.repeatListener = new SourceIncLongPressTask(this);
        incButton.repeatInterval = AppConfig.repeatInterval;
        incButton.setOnClickListener(new SourceIncClickListener(this));
        subButton.repeatListener = new SourceSubLongPressTask(this);
        subButton.repeatInterval = AppConfig.repeatInterval;
        subButton.setOnClickListener(new SourceSubClickListener(this));
        return view;
    }

    // Moves the stored level one step and clamps it, so 100 plus one stays 100 and 0 minus one
    // stays 0. The bar and the label are set from the same clamped value as the stored setting, so
    // all three agree.
    public final void adjustSourceLevel(boolean isAdd) {
        int currentValue = ChannelStore.PlaySettings.sourceLevel;
        if (isAdd) {
            currentValue++;
            if (currentValue > 100) {
                currentValue = 100;
            }
        } else {
            currentValue--;
            if (currentValue < 0) {
                currentValue = 0;
            }
        }
        ChannelStore.PlaySettings.sourceLevel = currentValue;
        seekBar.setProgress(currentValue);
        valueText.setText(String.valueOf(currentValue));
        if (listener != null) {
            SourceLevelChangeListener changeListener = (SourceLevelChangeListener) this.listener;
            ChannelStore.PlaySettings.sourceLevel = currentValue;
        }
    }
}
