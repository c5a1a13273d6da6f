/*
 * Shows six source buttons and an exit button, and highlights the button whose index arrives as
 * "ST_DataOPT". Each source button carries its index as a tag and gets its own
 * BootSourceClickListener bound to this fragment. The exit button closes through
 * CancelClickListener. BootSourceListener declares no methods.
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

import com.dsp.DL_PA8_10.R;

@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class BootSourceDialog extends DialogFragment {
	public Button exitButton;
	// Indices 0 to 5 follow the order of the findViewById calls below, and the tags set later
	// match those indices.
	public Button[] sourceButtons = new Button[6];
	public BootSourceListener listener;
	public int dataOption = 1;
	public Context context;
	
	public interface BootSourceListener {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Must be in 0 to 5, or the highlight step at the end throws
		// ArrayIndexOutOfBoundsException. A missing key gives 0, which highlights the first
		// button.
		dataOption = getArguments().getInt("ST_DataOPT");
		context = getActivity();
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.clb_dialog_boot_source_select,
				container, false);

		sourceButtons[0] = view.findViewById(R.id.id_hi_level);
		sourceButtons[1] = view.findViewById(R.id.id_low_level);
		sourceButtons[2] = view.findViewById(R.id.id_optical);
		sourceButtons[3] = view.findViewById(R.id.id_coaxial);
		sourceButtons[4] = view.findViewById(R.id.id_player);
		sourceButtons[5] = view.findViewById(R.id.id_close);

		exitButton = view.findViewById(R.id.id_oct_exit);

		exitButton.setOnClickListener(new CancelClickListener(this));

		for (int i = 0; i < sourceButtons.length; i++) {
			// The tag lets the listener, built with only this fragment, tell which source was
			// pressed.
			sourceButtons[i].setTag(Integer.valueOf(i));
			sourceButtons[i].setOnClickListener(new BootSourceClickListener(this));
		}

		// Every button is first reset to the normal style, so after the next step only the
		// selected one shows the pressed background.
		for (int j = 0; j < sourceButtons.length; j++) {
			sourceButtons[j].setTextColor(context.getResources().getColor(
					R.color.white));

			sourceButtons[j].setBackgroundResource(R.drawable.button_style);

		}
		sourceButtons[dataOption].setBackgroundResource(R.drawable.btn_press);
		
		return view;
	}

}
