/*
 * Shows a confirm dialog with save and cancel buttons, both in the normal text colour. Their
 * clicks go to ConfirmSaveClickListener and ConfirmCancelClickListener, each given this fragment.
 * A touch outside dismisses the dialog, and key events go to PassKeyListener.INSTANCE.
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

import com.dsp.DL_PA8_10.R;

public class ResetDialog2 extends DialogFragment {
    public ConfirmListener listener;
    public static final int NUM=0;
    /**
     * Starts at 1 and is not changed here; ConfirmListener.onConfirm takes such an index plus a
     * flag for confirm or cancel.
     */
    public int selectedIndex = 1;
    public Button saveButton;
    public Button cancelButton;

    public interface ConfirmListener {
        void onConfirm(int selectedIndex,boolean confirmAction);
    }
    public ResetDialog2(){    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside closes the dialog without calling either button listener.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.clb_dialog_reset, container, false);
        saveButton = view.findViewById(R.id.id_b_save);
        cancelButton = view.findViewById(R.id.id_b_cancel);
        saveButton.setTextColor(getResources().getColor(R.color.dialog_btn_text_normal_color));
        cancelButton.setTextColor(getResources().getColor(R.color.dialog_btn_text_normal_color));
        saveButton.setOnClickListener(new ConfirmSaveClickListener(this));
        cancelButton.setOnClickListener(new ConfirmCancelClickListener(this));
        getDialog().setOnKeyListener(PassKeyListener.INSTANCE);
        return view;
    }
}
