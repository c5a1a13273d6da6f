/*
 * Shows three filter-choice buttons for the high- or low-pass filter of output
 * AppConfig.channelIndex. The mode comes from the argument key "ST_DataOPT" and picks the title.
 * The button whose label equals selectedValue is highlighted. Each choice button gets a listener
 * holding this dialog, and each carries its position as a tag.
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

import com.dsp.DL_PA8_10.R;

import config.AppConfig;

@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class FilterSelectDialog extends DialogFragment {

    public Button[] filterButtons;
    public TextView titleView;
    public Button exitButton;
    // The default of 1 is always replaced in onCreateView by the "ST_DataOPT" argument, so
    // arguments must be set before the dialog is shown.
    public int filterMode = 1;
    // Must be set before onCreateView runs; if it is null, no label matches and no button is
    // highlighted.
    public String selectedValue;

    public interface FilterListener {
        void onFilterSelected(int index);
    }

    public FilterSelectDialog.FilterListener listener;

    public FilterSelectDialog() {
        filterButtons = new Button[3];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable (new ColorDrawable(Color.TRANSPARENT));

        /**
         * Get mode of filter
         * 0: HP Filter
         * otherwise: LP Filter
         */
        filterMode = getArguments().getInt("ST_DataOPT");

        getDialog().getWindow().setBackgroundDrawable (new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_filter_select, container, false);
        titleView = view.findViewById(R.id.id_filter_title);
        filterButtons[0] = view.findViewById(R.id.id_filter_1);
        filterButtons[1] = view.findViewById(R.id.id_filter_2);
        filterButtons[2] = view.findViewById(R.id.id_filter_3);
        exitButton = view.findViewById(R.id.id_oct_exit);
        exitButton.setOnClickListener(new CancelClickListener(this));

        for (int i = 0; i < filterButtons.length; i++) {
            // The tag is the button's position, from 0 to 2.
            filterButtons[i].setTag(i);

            filterButtons[i].setOnClickListener(new FilterButtonClickListener(this));
        }

        if (filterMode == 0) { // High Pass Filter
            // channelIndex is zero-based, so channel 0 is shown as "CH1".
            titleView.setText("CH" + (AppConfig.channelIndex + 1) + " " + getResources().getString(R.string.highPassfilter));
        } else {  // Low Pass Filter
            titleView.setText("CH" + (AppConfig.channelIndex + 1) + " " + getResources().getString(R.string.lowPassfilter));
        }
        // The match is made on label text, so selectedValue must equal a button's text exactly for
        // the highlight to appear.
        for (int i = 0; i < filterButtons.length; i++) {
            if (filterButtons[i].getText().equals(selectedValue)) {
                filterButtons[i].setBackgroundResource(R.drawable.btn_press);
            }
        }

        return view;
    }
}
