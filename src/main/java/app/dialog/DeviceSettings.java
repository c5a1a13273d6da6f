/*
 * Shows a dialog of eight noise buttons and marks the one stored in
 * ChannelStore.playSettings.noiseType as pressed. Clicks on any noise button go to
 * NoiseTypeClickListener, and the exit button goes to CancelClickListener; each listener is given
 * this fragment. Button indices 0..7 travel as view tags, so one listener class serves all eight
 * buttons.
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

import data.ChannelStore;

import com.dsp.DL_PA8_10.R;

/**
 * 噪声选择
 * */
@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class DeviceSettings extends  DialogFragment{

    public NoiseListener listener;
    public Button[] noiseButtons = new Button[8];
    public Button exitButton;

    public interface NoiseListener {
        public void onNoiseSelected(int noiseIndex,boolean selected);
    }

    public int noiseCount=8;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window feature is requested here, before the inflated view is returned and attached,
        // because Android throws if requestWindowFeature is called after content has been added.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(com.dsp.DL_PA8_10.R.layout.dialog_noise_select, container, false);
        noiseButtons[0] = view.findViewById(com.dsp.DL_PA8_10.R.id.id_noise_1);
        noiseButtons[1] = view.findViewById(com.dsp.DL_PA8_10.R.id.id_noise_2);
        noiseButtons[2] = view.findViewById(com.dsp.DL_PA8_10.R.id.id_noise_3);
        noiseButtons[3] = view.findViewById(com.dsp.DL_PA8_10.R.id.id_noise_4);
        noiseButtons[4] = view.findViewById(com.dsp.DL_PA8_10.R.id.id_noise_5);
        noiseButtons[5] = view.findViewById(com.dsp.DL_PA8_10.R.id.id_noise_6);
        noiseButtons[6] = view.findViewById(com.dsp.DL_PA8_10.R.id.id_noise_7);
        noiseButtons[7] = view.findViewById(com.dsp.DL_PA8_10.R.id.id_noise_8);
        exitButton = view.findViewById(com.dsp.DL_PA8_10.R.id.id_oct_exit);
        exitButton.setOnClickListener(new CancelClickListener(this));

        for (int i = 0; i < noiseButtons.length; i++) {
            // The click listener reads this boxed index to learn which noise was chosen, so it
            // must match the button's array slot.
            noiseButtons[i].setTag( Integer.valueOf(i));
            noiseButtons[i].setOnClickListener(new NoiseTypeClickListener(this));
        }

        // Every button is reset to the normal style first, so only the stored selection ends up
        // with btn_press.
        for (int i = 0; i < noiseButtons.length; i++) {
            noiseButtons[i].setTextColor(getResources().getColor(R.color.white));
            noiseButtons[i].setBackgroundResource( R.drawable.button_style);
        }
        ChannelStore.PlaySettings settings = ChannelStore.playSettings;
        // Clamps an out-of-range index to 7 and writes it back into the shared
        // ChannelStore.playSettings, so opening the dialog can change stored state. Negative
        // values are not clamped.
        if (settings.noiseType >= noiseButtons.length) {
            settings.noiseType = noiseButtons.length - 1;
        }

        // With the clamp above, a stored value of 9 presses button 7.
        noiseButtons[settings.noiseType].setBackgroundResource( R.drawable.btn_press);

        return view;
    }
}
