/*
 * Shows seven checkboxes whose checked states mirror the low bits of
 * ChannelStore.playSettings.cssSourceMask. onCreateView inflates the layout, tags each box with
 * its index and attaches the single shared CssSourceCheckedListener. It then unpacks the mask into
 * the static bits array and checks box j exactly when bits[j] is 1.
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
import android.widget.CheckBox;
import android.widget.ImageView;

import data.ChannelStore;

import com.dsp.DL_PA8_10.R;

/**
 * 布局文件 clb_dialog_css_source
 * 修改虚拟7声道中所选择的输入源
 *
 */
@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class CssSourceDialog extends DialogFragment {
	public CheckBox[] checkBoxes = new CheckBox[7];
	public ImageView exitView;
	// Static, so it is shared by every instance. Each entry holds one bit of the mask, and only
	// indices 0 to 8 are written here.
	public static int[] bits = new int[16];
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.clb_dialog_css_source,
				container, false);
		checkBoxes = new CheckBox[7];
		checkBoxes[0] = view.findViewById(R.id.hi_level);
		checkBoxes[1] = view.findViewById(R.id.aux_level);
		checkBoxes[2] = view.findViewById(R.id.blue_tooth);
		checkBoxes[3] = view.findViewById(R.id.optical);
		checkBoxes[4] = view.findViewById(R.id.coaxial);
		checkBoxes[5] = view.findViewById(R.id.player);
		checkBoxes[6] = view.findViewById(R.id.usb_audio);
		exitView = view.findViewById(R.id.id_exit);
		for (int i = 0; i < checkBoxes.length; i++) {
			checkBoxes[i].setTag(Integer.valueOf(i));
		}

		exitView.setOnClickListener(new CancelClickListener(this));
		for (int k = 0; k < checkBoxes.length; k++) {
			checkBoxes[k].setTag(Integer.valueOf(k));
			// The listener is attached before the setChecked calls below, so it is also called for
			// each box whose state changes from the layout default.
			checkBoxes[k].setOnCheckedChangeListener(CssSourceCheckedListener.INSTANCE);
		}

		int value = ChannelStore.playSettings.cssSourceMask;
		// Example: a mask of 5, binary 101, gives bits[0] = 1, bits[1] = 0 and bits[2] = 1, so
		// boxes 0 and 2 end up checked. Only entries 0 to 6 are read afterwards.
		for (int i = 8; i >= 0; i--) {

			bits[i] = (value >>> i) & 1;
		}

		for (int j = 0; j < checkBoxes.length; j++) {

			if (bits[j] == 0)// 未选中
				checkBoxes[j].setChecked(false);
			else
				// 选中
				checkBoxes[j].setChecked(true);
		}
		return view;
	}
}
