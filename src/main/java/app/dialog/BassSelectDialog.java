/*
 * Shows a nine-button picker for the dynamic bass level, wiring each level button to a
 * BassLevelClickListener and the exit button to a CancelClickListener. onCreateView clamps the
 * stored level in ChannelStore.PlaySettings to the last button index and then highlights the
 * matching button, so the shared level should be set before the dialog is created. The window gets
 * no title and a transparent background, so only the inflated layout shows.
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

import com.dsp.DL_PA8_10.R;

import data.ChannelStore;

@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
public class BassSelectDialog extends DialogFragment {
    // Field initializers run in textual order, so buttonCount must stay above levelButtons; moved
    // below, the array would be created with length 0.
    public int buttonCount = 9;
    public Button exitButton;
    public Button[] levelButtons = new Button[buttonCount];
    public BassSelectListener listener;

    public interface BassSelectListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_dynamic_bass_select, container, false);

        levelButtons[0] = view.findViewById(R.id.id_noise_1);
        levelButtons[1] = view.findViewById(R.id.id_noise_2);
        levelButtons[2] = view.findViewById(R.id.id_noise_3);
        levelButtons[3] = view.findViewById(R.id.id_noise_4);
        levelButtons[4] = view.findViewById(R.id.id_noise_5);
        levelButtons[5] = view.findViewById(R.id.id_noise_6);
        levelButtons[6] = view.findViewById(R.id.id_noise_7);
        levelButtons[7] = view.findViewById(R.id.id_noise_8);
        levelButtons[8] = view.findViewById(R.id.id_noise_9);

        exitButton = view.findViewById(R.id.id_oct_exit);
        exitButton.setOnClickListener(new CancelClickListener(this));

        for (int i = 0; i < levelButtons.length; i++) {
            // The tag holds the button's index, 0 to 8, so every BassLevelClickListener, all built
            // the same way, receives a clicked view that carries its own position.
            levelButtons[i].setTag(i);
            levelButtons[i].setOnClickListener(new BassLevelClickListener(this));
        }
        // Every button is reset to the normal style first, and the single pressed style is applied
        // after this loop; swapping the order would let the reset overwrite the highlight.
        for (int i = 0; i < levelButtons.length; i++) {
            levelButtons[i].setTextColor(getResources().getColor(R.color.white));
            levelButtons[i].setBackgroundResource(R.drawable.button_style);
        }
        // A stored level of 9 or more is written back as 8, the last index, so the highlight below
        // stays inside the array; for example, level 12 becomes 8.
        if (ChannelStore.PlaySettings.dynamicBassLevel >= levelButtons.length) {
            ChannelStore.PlaySettings.dynamicBassLevel = levelButtons.length - 1;
        }
        levelButtons[ChannelStore.PlaySettings.dynamicBassLevel].setBackgroundResource(R.drawable.btn_press);
        return view;
    }

}
