/*
 * Shows a reset prompt with reset, clear and cancel buttons, each handled by its own listener
 * object that receives this dialog. Key events go to ResetKeyListener, and tapping outside closes
 * the dialog. No action runs in this class itself; the listener objects and the ResetListener
 * field carry it out.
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

/** ResetDialog — Reset confirmation dialog with reset, clear and cancel buttons. */
public class ResetDialog extends DialogFragment {
    public Button resetButton;
    public Button cancelButton;
    public Button clearButton;

    /** Callback for user reset action. */
    public interface ResetListener {
    }

    public ResetListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.dialog_reset, container, false);

        resetButton = view.findViewById(R.id.id_b_reset);
        cancelButton = view.findViewById(R.id.id_b_cancel);
        clearButton = view.findViewById(R.id.id_b_clear);

        resetButton.setOnClickListener(new ResetClickListener(this));
        clearButton.setOnClickListener(new ResetClearClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // The key listener is set on the dialog rather than on a button, so it gets key presses
        // while the dialog has focus.
        getDialog().setOnKeyListener(new ResetKeyListener(this));

        return view;
    }
}
