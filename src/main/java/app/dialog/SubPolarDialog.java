/*
 * Edits the polar value, from 0 to AppConfig.polarMax, of the channel at AppConfig.channelIndex,
 * starting from the "Data" argument. The seek bar and the plus and minus buttons (click and
 * long-press repeat) get listeners bound to this fragment. adjustValue steps value by 1, clamps
 * it, writes it to ChannelStore.bands[channelIndex].polar, asks the listener's owner to refresh,
 * and then calls updateSeekBar. The confirm button only closes the dialog through
 * CancelClickListener.
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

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
import data.ChannelStore;
import ui.ChannelPolarListener;

import com.dsp.DL_PA8_10.R;

/**
 * 布局文件 seekbar_dialog_sub_polar
 * 设置声像 对话框 
 */
@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class SubPolarDialog extends DialogFragment {
	public HorizontalProgressSeekBar seekBar;
	public LongClickButton subIncButton;
	public LongClickButton subDecButton;
	public Button confirmButton;
	public TextView polarText;
	public TextView channelText;
	public int value = 0;
	// SubPolarListener declares no methods, and adjustValue casts this field to
	// ChannelPolarListener. Any non-null value assigned here must be of that type, or a
	// ClassCastException is thrown.
	public SubPolarListener listener;
	
	public interface SubPolarListener {
	
	}
	
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	   Bundle savedInstanceState) {
		 value=this.getArguments().getInt("Data");
		 
		 getDialog().getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
		 getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		 View view=inflater.inflate(R.layout.seekbar_dialog_sub_polar, container, false);
		 subIncButton = view.findViewById(R.id.id_b_setsub_dialog_inc);
		 subDecButton = view.findViewById(R.id.id_b_setsub_dialog_sub);
		 confirmButton = view.findViewById(R.id.id_setsub_dialog_button);
		 seekBar = view.findViewById(R.id.id_setsub_dialog_seekbar);
		 polarText = view.findViewById(R.id.id_sub_polar);
		 channelText =  view.findViewById(R.id.id_text_channel);
		 // The maximum is set before the first progress is applied.
		 seekBar.setProgressMax(AppConfig.polarMax);
		 updateSeekBar(value);
		 // AppConfig.channelIndex must be a valid index into channelNames.
		 channelText.setText(AppConfig.channelNames[AppConfig.channelIndex]+"\t"+getResources().getString(R.string.sub_polar_trim));
		 confirmButton.setOnClickListener(new CancelClickListener(this));
		//拖动滑动条，实时更新数值
		 seekBar.setOnSeekBarChangeListener(new SubPolarSeekBarListener(this));
		//点击加号增大subValue值
		 subIncButton.repeatListener = new SubPolarIncRepeatListener(this);
		 subIncButton.repeatInterval = AppConfig.repeatInterval;
		 subIncButton.setOnClickListener(new SubPolarIncClickListener(this));
		 //点击减号减小subValue值
		 subDecButton.repeatListener = new SubPolarSubRepeatListener(this);
		 subDecButton.repeatInterval = AppConfig.repeatInterval;
		 subDecButton.setOnClickListener(new SubPolarSubClickListener(this));
		 
		 updateSeekBar(value);
		return view;	
	}
	
	
	
	/**
	 * 增大/减小 subDec/subInc值
	 */
	public final void adjustValue(boolean isIncrement) {
		// Example: a value of 0 with a decrement becomes -1, is clamped back to 0, and is still
		// written to the store.
		if (isIncrement) {
			value++;
			if (value > AppConfig.polarMax) {
				value = AppConfig.polarMax;
			}
			
			if (listener != null) {
				((ChannelPolarListener)listener).owner.refreshPolar();
			}
		} else {
			value--;
			if (value < 0) {
				value = 0;
			}
			if (listener != null) {
				((ChannelPolarListener)listener).owner.refreshPolar();
			}
		}
		
		// Written on every call, even when clamping left the value unchanged.
		ChannelStore.bands[AppConfig.channelIndex].polar=value;
		if (listener != null) {
			((ChannelPolarListener)listener).owner.refreshPolar();
		}
    
		updateSeekBar(value);

	}
	
	/**
	 * 更新seekbar和声场值对应的文本
	 * @param newValue 新数值
	 */
	public final void updateSeekBar(int newValue) {
		String text = "";
		// Only redraws the bar and the text, for example 45 as "45°". It neither writes the store
		// nor notifies the listener.
		seekBar.setProgress(newValue);
		text = String.valueOf(newValue) + "°";
		polarText.setText(text);
	}
}
