/*
 * Lets the user pick between two BLE modes, handset and automatic, and marks the one stored in
 * ChannelStore.playSettings.bleMode by giving its button the pressed background. Selection, exit
 * and key events go to separate listener objects that each receive this dialog, so the mode change
 * itself is not made in this class. The highlight is computed only once, when the view is created.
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

/** BleSettingDialog — Dialog for choosing between the handset and the automatic BLE setting. */
public class BleSettingDialog extends DialogFragment {

    // ─── Mode buttons ────────────────────────────────────────────────────────
    public Button handsetButton;
    public Button automaticButton;
    public Button exitButton;

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // dialog configuration
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside the dialog also dismisses it, besides the exit button and the key
        // listener.
        getDialog().setCanceledOnTouchOutside(true);

        // find views
        View view = inflater.inflate(R.layout.clb_dialog_ble_setting, container, false);
        getActivity();
        handsetButton = view.findViewById(R.id.id_handsetting);
        automaticButton = view.findViewById(R.id.id_automatic);
        exitButton = view.findViewById(R.id.idt_exit);

        getDialog().setOnKeyListener(new BleKeyListener(this));

        // wire click listeners
        handsetButton.setOnClickListener(new HandsetClickListener(this));
        automaticButton.setOnClickListener(new AutomaticClickListener(this));
        exitButton.setOnClickListener(new CancelClickListener(this));

        // reset both buttons to the unselected style
        handsetButton.setBackgroundResource(R.drawable.button_style);
        automaticButton.setBackgroundResource(R.drawable.button_style);

        // highlight active mode:
        // bleMode == 0 → Handset is active
        // anything else → Automatic is active
        Button activeButton = ChannelStore.playSettings.bleMode == 0 ? handsetButton : automaticButton;
        activeButton.setBackgroundResource(R.drawable.btn_press);

        return view;
    }
}
