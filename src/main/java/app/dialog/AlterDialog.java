/*
 * Shows a confirmation dialog whose title, message and button labels come from the fragment
 * arguments, with an OK button and a cancel button. onCreateView reads the arguments, inflates the
 * layout, fills in each text that was supplied, and gives each button a click listener built with
 * this fragment. A missing title hides the title view. A missing message or button label leaves
 * the layout's own text. Key presses go to one shared key listener instance. AlterListener reports
 * an option number and whether OK was chosen.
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
import android.widget.TextView;

import com.dsp.DL_PA8_10.R;

/**
 * 布局文件 clb_dialog_alter
 * 警告窗口
 */
public class AlterDialog extends DialogFragment {
	public static final int NO_VALUE = 0;
	public TextView titleText; //窗口标题
	public TextView msgText; //提示消息
	public Button okButton; //确定按钮
	public Button cancelButton; //取消按钮
	public AlterListener listener; //警告监听接口
	/**
	 * Holds 1 only until onCreateView, which overwrites it with the "ST_DataOPT" argument, or 0 if
	 * that key is absent.
	 */
	public int dataOption = 1;//窗口选项
	public String message = "";//窗口展示的消息
	public String title = "";//窗口标题
	public String cancelText = ""; //取消按钮文本
	public String okText = ""; //确认按钮文本
	
	/**
	 * 警告窗口监听
	 * 用于回调
	 */
	public interface AlterListener {
		public void onAlterResult(int option, boolean isOk);
	}
	
	/**
	 * 视图加载完成,设置文本内容
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fragment must have an arguments Bundle before it is shown, otherwise getArguments()
		// returns null and this line throws.
		dataOption = getArguments().getInt("ST_DataOPT");
		// The null default lets the checks below tell "not supplied" apart from supplied. An empty
		// string counts as supplied and is still set.
		message = getArguments().getString("ST_SetMessage", null);
		title = getArguments().getString("ST_SetTitle", null);
		cancelText = getArguments().getString("ST_SetCancelText", null);
		okText = getArguments().getString("ST_SetOKText", null);
		//去除窗口默认边框黑线
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		//去除窗口默认标题
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(true);
		View view = inflater.inflate(R.layout.clb_dialog_alter, container, false);
		okButton = view.findViewById(R.id.id_b_save);
		cancelButton = view.findViewById(R.id.id_b_cancel);
		msgText = view.findViewById(R.id.id_tv_msg);
		titleText = view.findViewById(R.id.id_tv_title);
		// Only the title view is removed when absent; the message and button views stay visible
		// with whatever text the layout gave them.
		if (title != null) {
			titleText.setText(title);
		} else {
			titleText.setVisibility(View.GONE);
		}
		if (message != null) {
			msgText.setText(message);			
		}
		if (okText != null) {
			okButton.setText(okText);	
		}
		if (cancelText != null) {
			cancelButton.setText(cancelText);
		}
		okButton.setTextColor(getResources().getColor(R.color.dialog_btn_text_normal_color));
		cancelButton.setTextColor(getResources().getColor(R.color.dialog_btn_text_normal_color));
		// Each listener is built with this fragment, so it can reach its fields and its dialog.
		okButton.setOnClickListener(new AlterOkClickListener(this));
		cancelButton.setOnClickListener(new AlterCancelClickListener(this));
		getDialog().setOnKeyListener(PassKeyListener.INSTANCE);
		return view;
	}
}
