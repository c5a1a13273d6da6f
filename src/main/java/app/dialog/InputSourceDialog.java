/*
 * Shows the input-source choices as buttons and marks the one whose index arrives in the
 * "ST_DataOPT" argument. Buttons are looked up from the layout ids in the first column of
 * AppConfig.channelPairs, tagged with their position and given one click listener class that reads
 * the tag to learn which source was picked. All buttons are first reset to white text on the
 * unselected background, and then the chosen one gets btn_press.
 */
package app.dialog;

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

import config.AppConfig;

import com.dsp.DL_PA8_10.R;

/** InputSourceDialog — Input source selector dialog.
 *  Button colors: selected → btn_press, unselected → button_style.
 */
@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class InputSourceDialog extends DialogFragment {

    // ─── Source selection ────────────────────────────────────────────────────
    public int optionIndex = 1;
    public final Button[] sourceButtons = new Button[7];
    public Button cancelButton;
    public Context context;

    // ─── Listener interface ──────────────────────────────────────────────────

    /** Callback for input source selection. */
    public interface InputSourceListener {
    }

    public InputSourceListener listener;

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The argument must be a valid index into sourceButtons, 0 to 6, or the highlight step at
        // the end throws.
        optionIndex = getArguments().getInt("ST_DataOPT");
        // The activity is kept as the context used to resolve the white text color below.
        context = getActivity();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.clb_dialog_inputsource_select, container, false);

        // find source buttons by the configured id list
        for (int i = 0; i < AppConfig.channelPairs.length; i++) {
            sourceButtons[i] = view.findViewById(AppConfig.channelPairs[i][0]);
        }
        cancelButton = view.findViewById(R.id.id_cancel);

        // wire click listeners
        for (int i = 0; i < sourceButtons.length; i++) {
            // The tag carries the button's position, so a single listener class can serve every
            // source button.
            sourceButtons[i].setTag(i);
            sourceButtons[i].setOnClickListener(new InputSourceClickListener(this));
        }
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // reset all buttons to inactive state (white text)
        for (int i = 0; i < sourceButtons.length; i++) {
            sourceButtons[i].setTextColor(context.getResources().getColor(R.color.white));
            sourceButtons[i].setBackgroundResource(R.drawable.button_style);
        }

        // highlight selected source
        sourceButtons[optionIndex].setBackgroundResource(R.drawable.btn_press);

        return view;
    }
}
