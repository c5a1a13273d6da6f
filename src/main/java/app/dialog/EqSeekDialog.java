/*
 * Edits one number in one of three modes chosen by "DATATYPE_ST": EQ (0), frequency in Hz (1) or
 * gain (2), starting from the value in "DATA_ST". The seek bar, the plus and minus buttons (single
 * click and long-press repeat) and the confirm button all get listener objects bound to this
 * fragment. adjust steps value by 1 within the range of the mode, moves the seek bar, reports the
 * change to listener, and then calls updateLabel to redraw the text. In EQ mode the bar runs
 * inverted, with progress equal to 291 minus value.
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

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
import app.equalizer.EqualizerUtils;

import com.dsp.DL_PA8_10.R;

/**
 * 布局文件 seekbar_dialog_eq_page
 * 用于设置 均衡频段和音量
 */
public class EqSeekDialog extends DialogFragment {
	public HorizontalProgressSeekBar seekBar;
	public Button titleButton;
	public LongClickButton incButton;
	public LongClickButton decButton;
	public TextView valueText;
	/**
	 * Static, so it holds the confirm button of the most recently created EqSeekDialog.
	 * Cleared when that dialog's view is destroyed.
	 */
	public static Button confirmButton;
	public int value = 0;//选中的值
	public int dataType = 1; //0:EQ  1:频率  2:音量
	public EqChangeListener listener;//设置监听
	
	/**
	 * eq变化监听接口
	 */
	public interface EqChangeListener {
		public void onEqChanged(int value);
		public void onGainChanged(int value);
		public void onFrequencyChanged(int value);
	}
	
	/**
	 * 初始化视图组件
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		value = getArguments().getInt("DATA_ST");
		dataType = getArguments().getInt("DATATYPE_ST");
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.seekbar_dialog_eq_page, container, false);
		titleButton = view.findViewById(R.id.id_tv_eq_num);
		incButton = view.findViewById(R.id.id_btn_inc);
		decButton = view.findViewById(R.id.id_btn_sub);
		confirmButton = view.findViewById(R.id.id_btn_sure);
		seekBar = view.findViewById(R.id.id_seekbar);
		valueText = view.findViewById(R.id.id_text);
		//eq模式设置
		if (dataType == 0) {
			titleButton.setText(getResources().getString(R.string.SetEQ));
			// Inverted mapping: a value of 0 fills the bar to 291, and a value of 291 leaves it
			// empty.
			seekBar.setProgressMax(291);
			seekBar.setProgress(291 - value);
		} else if (dataType == 1) {
			titleButton.setText(getResources().getString(R.string.SetFreq));
			seekBar.setProgressMax(240);
			// The bar position here is the index returned by findFrequencyIndex, at most 240, not
			// the frequency in Hz itself.
			seekBar.setProgress(EqualizerUtils.findFrequencyIndex(value));
		} else if (dataType == 2) {
			titleButton.setText(getResources().getString(R.string.SetGain));
			seekBar.setProgressMax(400);
			// Gain maps one to one onto a bar of 0 to 400.
			seekBar.setProgress(value);				
		}
		//设置显示
		updateLabel(value);
		//拖动滑动条时，数值变化
		seekBar.setOnSeekBarChangeListener(new EqSeekBarChangeListener(this));
		confirmButton.setOnClickListener(new EqSureClickListener(this));
		//长按重复的间隔
		final long mDelayMillis = AppConfig.repeatInterval;
		//点击加号增大Eq值
		incButton.repeatListener = new EqIncRepeatListener(this);
		incButton.repeatInterval = mDelayMillis;
		incButton.setOnClickListener(new EqIncClickListener(this));
		//点击减号减小Eq值
		decButton.repeatListener = new EqSubRepeatListener(this);
		decButton.repeatInterval = mDelayMillis;
		decButton.setOnClickListener(new EqSubClickListener(this));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The field is static, so it is cleared here so that no button of a destroyed view stays
		// reachable through it.
		confirmButton = null;
	}
	
	/**
	 * 增加/减小 value值
	 * 并更新seekbar和设置
	 */
	public final void adjust(boolean isIncrement) {
		// "Increment" in EQ mode lowers value, clamped at 0, so the inverted bar moves right. For
		// example, a value of 5 becomes 4 and the progress becomes 287. Frequency mode clamps to
		// 20 to 20000 Hz, and gain mode clamps to 0 to 400.
		if (isIncrement) {
			if (dataType == 0) {
				value--;
				if (value < 0) {
					value = 0;
				}
				seekBar.setProgress(291 - value);
				// With no listener, the value, bar and label still update; only the report is
				// skipped.
				if (listener != null) {
					listener.onEqChanged(value);
				}
			} else if (dataType == 1) {
				value++;
				if (value > 20000) {
					value = 20000;
				}
				seekBar.setProgress(EqualizerUtils.findFrequencyIndex(value));
				if (listener != null) {
					listener.onFrequencyChanged(value);
				}
			} else if (dataType == 2) {
				value++;
				if (value > 400) {
					value = 400;
				}
				seekBar.setProgress(value);
				if (listener != null) {
					listener.onGainChanged(value);
				}
			}
		} else {
			if (dataType == 0) {
				value++;
				if (value > 291) {
					value = 291;
				}
				seekBar.setProgress(291 - value);
				if (listener != null) {
					listener.onEqChanged(value);
				}
			} else if (dataType == 1) {
				value--;
				if (value < 20) {
					value = 20;
				}
				seekBar.setProgress(EqualizerUtils.findFrequencyIndex(value));
				if (listener != null) {
					listener.onFrequencyChanged(value);
				}
			} else if (dataType == 2) {
				value--;
				if (value < 0) {
					value = 0;
				}
				seekBar.setProgress(value);
				if (listener != null) {
					listener.onGainChanged(value);
				}
			}
		}
		// For a dataType outside 0 to 2, neither branch acts, and this call leaves the label
		// unchanged.
		updateLabel(value);
	}
	
	/**
	 * EQ频率EQ数值
	 * @param newValue 
	 */
	public final void updateLabel(int newValue) {
		String text = "";
		if (dataType == 0) {
			// Only the local parameter is shifted; the field value stays as it is. For example, a
			// value of 0 is passed to formatCoefficient as 4.
			newValue += 4;
			text = EqualizerUtils.formatCoefficient(newValue);
			valueText.setText(text);
		} else if (dataType == 1) {
			// For example, 1000 is shown as "1000Hz".
			text = String.valueOf(newValue) + "Hz";
			valueText.setText(text);
		} else if (dataType == 2) {
			text = EqualizerUtils.formatAttenuation(newValue);
			valueText.setText(text);
		}		
	}
}
