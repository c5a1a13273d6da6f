/*
 * Offers seven sensitivity levels as buttons and marks the one stored in
 * ChannelStore.playSettings.sensitivity. Each button is tagged with its array position, which is
 * its level index, and all share one click listener class. updateSelection repaints the whole set
 * from the stored value, so calling it again after the level changes moves the highlight.
 */
package app.dialog;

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

/** SensitivityDialog — Sensitivity level selector dialog.
 *  Selected level = btn_press, unselected = button_style.
 */
public class SensitivityDialog extends DialogFragment {

    // ─── Sensitivity level buttons ──────────────────────────────────────────
    public Button[] sensitivityButtons = new Button[7];
    public Button exitButton;

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside dismisses the dialog, as the exit button does.
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.clb_dialog_sensitivity_setting, container, false);
        getActivity();

        // find level buttons
        sensitivityButtons[0] = view.findViewById(R.id.id_six);
        // Array order sets the level index: the first layout button is position 0 and the last is
        // position 6, so the stored sensitivity must follow the same order.
        sensitivityButtons[1] = view.findViewById(R.id.id_ele);
        sensitivityButtons[2] = view.findViewById(R.id.id_ten);
        sensitivityButtons[3] = view.findViewById(R.id.id_twelve);
        sensitivityButtons[4] = view.findViewById(R.id.id_fourteen);
        sensitivityButtons[5] = view.findViewById(R.id.id_sixteen);
        sensitivityButtons[6] = view.findViewById(R.id.id_eighteen);
        exitButton = view.findViewById(R.id.idt_exit);

        getDialog().setOnKeyListener(new SensitivityKeyListener(this));

        // wire listeners with tags
        for (int i = 0; i < sensitivityButtons.length; i++) {
            sensitivityButtons[i].setTag(i);
            sensitivityButtons[i].setOnClickListener(new SensitivityClickListener(this));
        }
        exitButton.setOnClickListener(new CancelClickListener(this));

        // reset to inactive state, then highlight current level
        updateSelection();

        return view;
    }

    // ─── Internal ────────────────────────────────────────────────────────────

    public final void updateSelection() {
        // All seven buttons are reset before the highlight, so a button pressed earlier does not
        // stay marked.
        for (int i = 0; i < sensitivityButtons.length; i++) {
            sensitivityButtons[i].setBackgroundResource(R.drawable.button_style);
        }
        int current = ChannelStore.playSettings.sensitivity;
        // sensitivity must lie between 0 and 6; a value outside that range throws
        // ArrayIndexOutOfBoundsException here.
        sensitivityButtons[current].setBackgroundResource(R.drawable.btn_press);
    }
}
