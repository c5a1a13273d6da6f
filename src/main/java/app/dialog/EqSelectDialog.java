/*
 * Shows a nine-button slope picker for the channel in AppConfig.channelIndex. The "ST_DataOPT"
 * argument decides whether the title says high-pass or low-pass. The button whose label matches
 * selectedText is shown pressed. Each button's tag holds its index 0..8, and clicks go to
 * EqSelectClickListener; the exit button goes to CancelClickListener, and both listeners are given
 * this fragment.
 */
package app.dialog;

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

import config.AppConfig;

import com.dsp.DL_PA8_10.R;

@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class EqSelectDialog extends DialogFragment {
    public OctaveListener listener;
    // This default lasts only until onCreateView overwrites it from the arguments; 0 means
    // high-pass, and any other value means low-pass.
    public int mode = 1;
    public Button[] octaveButtons = new Button[9];
    public Button exitButton;
    // Must be set before the view is created to have any effect. It is compared to the button
    // labels with equals, so null, or text that does not match a label exactly, leaves every
    // button unpressed.
    public String selectedText;
    public TextView titleText;

    /**
     * 设置编辑参数（数据，经EqSelectDialog设置成功回调）
     */
    public interface OctaveListener {
        public void onOctaveSelected(int value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A fragment shown without an arguments bundle fails here, because getArguments() returns
        // null. If the bundle lacks the key, getInt returns 0 and the high-pass title is shown.
        this.mode = getArguments().getInt("ST_DataOPT");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.clb_dialog_oct_select, container, false);
        this.titleText = view.findViewById(R.id.id_oct_title);
        this.octaveButtons[0] = view.findViewById(R.id.id_oct_1);
        this.octaveButtons[1] = view.findViewById(R.id.id_oct_2);
        this.octaveButtons[2] = view.findViewById(R.id.id_oct_3);
        this.octaveButtons[3] = view.findViewById(R.id.id_oct_4);
        this.octaveButtons[4] = view.findViewById(R.id.id_oct_5);
        this.octaveButtons[5] = view.findViewById(R.id.id_oct_6);
        this.octaveButtons[6] = view.findViewById(R.id.id_oct_7);
        this.octaveButtons[7] = view.findViewById(R.id.id_oct_8);
        this.octaveButtons[8] = view.findViewById(R.id.id_oct_9);
        this.exitButton = view.findViewById(R.id.id_oct_exit);

        for (int i = 0; i < this.octaveButtons.length; i++) {
            this.octaveButtons[i].setTag(Integer.valueOf(i));
        }
        this.exitButton.setOnClickListener(new CancelClickListener(this));

        for (int i = 0; i < this.octaveButtons.length; i++) {
            this.octaveButtons[i].setOnClickListener(new EqSelectClickListener(this));
        }
        if (this.mode == 0) {
            // Channel is shown one-based, so channelIndex 0 gives "CH1".
            this.titleText.setText("CH" + (AppConfig.channelIndex + 1) + " " + getResources().getString(com.dsp.DL_PA8_10.R.string.highPassslope));
        } else {
            // For example, mode 1 with channelIndex 3 gives "CH4 " followed by the low-pass slope
            // text.
            this.titleText.setText("CH" + (AppConfig.channelIndex + 1) + " " + getResources().getString(com.dsp.DL_PA8_10.R.string.lowPassslope));
        }
        for (int i = 0; i < this.octaveButtons.length; i++) {
            if (this.octaveButtons[i].getText().equals(this.selectedText)) {
                this.octaveButtons[i].setBackgroundResource(R.drawable.btn_press);
            }
        }
        return view;
    }
}
