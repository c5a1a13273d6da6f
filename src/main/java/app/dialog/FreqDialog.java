/*
 * Sets a high- or low-pass frequency in Hz for the selected channel. The arguments supply the
 * starting value, which filter is being set, and both filters' frequencies. The value can be
 * changed with the inc and dec buttons (also by holding them) or with the seek bar. adjustFreq
 * moves the value by 1 Hz and clamps it, then updates the text and the bar and reports the result
 * to the listener.
 */
package app.dialog;

import CustomView.HP_LP_SeekBar;
import CustomView.LongClickButton;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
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
import app.equalizer.EqualizerUtils;
import ui.DialogUtil;

@SuppressLint({"NewApi"})
public class FreqDialog extends DialogFragment {
    // The value being edited, in Hz; hpFreq and lpFreq are read from the arguments and bound it.
    public int freq = 0;
    public int hpFreq = 0;
    public int lpFreq = 0;
    public boolean isHighPass = false;
    public LongClickButton addButton;
    public LongClickButton subButton;
    public HP_LP_SeekBar seekBar;
    public TextView freqText;
    public TextView msgText;
    public Button exitButton;

    public Context context;

    public static interface FreqListener {
        void onFreqChanged(int newFreq, int index, boolean isAddButton);
    }

    public FreqListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        freq = getArguments().getInt("Freq");
        isHighPass = getArguments().getBoolean("BOOL_HP");
        hpFreq = getArguments().getInt("ST_HP_Freq");
        lpFreq = getArguments().getInt("ST_LP_Freq");

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.clb_set_freq_dialog, container, false);
        addButton = view.findViewById(R.id.id_b_freq_inc);
        subButton = view.findViewById(R.id.id_b_freq_sub);
        exitButton = view.findViewById(R.id.id_b_dialog_exit);
        seekBar = view.findViewById(R.id.id_freq_dialog_seekbar);
        freqText = view.findViewById(R.id.id_text_freq);
        msgText = view.findViewById(R.id.id_text_msg);
        // The bar holds 241 positions, 0 to 240, and it works in table indexes from
        // findFrequencyIndex, not in Hz.
        seekBar.setMax(240);
        freqText.setText(String.valueOf(freq));

        int index = EqualizerUtils.findFrequencyIndex(freq);
        seekBar.setProgress(index);
        if (isHighPass) {
            msgText.setText("CH" + (AppConfig.channelIndex + 1) + " " +
                    context.getResources().getString(R.string.Set) +
                    context.getResources().getString(R.string.highPass) +
                    context.getResources().getString(R.string.Freq));
            // Caps the high-pass bar at the low-pass position, so the bar cannot pass the other
            // filter.
            seekBar.setHP_MaxP(EqualizerUtils.findFrequencyIndex(lpFreq));
        } else {
            msgText.setText("CH" + (AppConfig.channelIndex + 1) + " " +
                    context.getResources().getString(R.string.Set) +
                    context.getResources().getString(R.string.lowPass) +
                    context.getResources().getString(R.string.Freq)
            );
            // Sets the low-pass bar's floor at the high-pass position.
            seekBar.setLP_MinP(EqualizerUtils.findFrequencyIndex(hpFreq));
        }
        exitButton.setOnClickListener(new CancelClickListener(this));

        // Repeat listener and interval used while the button is held down
        addButton.repeatListener = new IncLongClickListener(this);
        // Held buttons repeat at AppConfig.repeatInterval, the same interval the mixer rows use.
        addButton.repeatInterval = AppConfig.repeatInterval;
        addButton.setOnClickListener(new IncClickListener(this));

        subButton.repeatListener = new SubLongClickListener(this);
        subButton.repeatInterval = AppConfig.repeatInterval;
        subButton.setOnClickListener(new SubClickListener(this));

        seekBar.setOnHP_LP_Seekbar(new FreqSeekBarListener(this));


        return view;
    }

    // For a high-pass filter the value runs from 20 up to lpFreq, and for a low-pass filter from
    // hpFreq up to 20000. For example, with high-pass at 1000 and lpFreq 1000, adding gives 1001,
    // which is clamped to 1000 and shows a message. Only the clamps against the other filter show
    // a message.
    public final void adjustFreq(boolean isAdd) {
        if (isAdd) {
            if (isHighPass) {
                freq++;
                if (freq > lpFreq) {
                    freq = lpFreq;
                    DialogUtil.showMessage(context, getResources().getString(R.string.hpthanlp));
                }
            } else {
                freq++;
                if (freq > 20000) {
                    freq = 20000;
                }
            }
        } else {
            if (isHighPass) {
                freq--;
                if (freq < 20) {
                    freq = 20;
                }
            } else {
                freq--;
                if (freq < hpFreq) {
                    DialogUtil.showMessage(context, getResources().getString(R.string.lplesshp));
                    freq = hpFreq;
                }
            }
        }
        // The text and bar are updated even when the value was clamped.
        freqText.setText(String.valueOf(freq));
        int index = EqualizerUtils.findFrequencyIndex(freq);
        seekBar.setProgress(index);
        // The listener is optional. When present it always receives index 0 and isAddButton false,
        // whichever direction the step went.
        if (listener != null) {
            listener.onFreqChanged(freq, 0, false);
        }
    }
}
