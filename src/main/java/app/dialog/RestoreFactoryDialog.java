/*
 * Asks for confirmation before restoring factory settings. The save button goes to
 * RestoreSaveClickListener and cancel goes to the shared cancel listener, and both are given this
 * dialog. Tapping outside also closes it.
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

/** RestoreFactoryDialog — Restore factory settings confirmation. */
public class RestoreFactoryDialog extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;

    public Button saveButton;
    public Button cancelButton;

    /** Callback for restore confirmation. */
    public interface RestoreListener {
    }

    public RestoreListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.clb_dialog_restore_factory, container, false);

        saveButton = view.findViewById(R.id.id_b_save);
        cancelButton = view.findViewById(R.id.id_b_cancel);

        saveButton.setOnClickListener(new RestoreSaveClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // Key events go to one shared PassKeyListener instance rather than to a listener built
        // around this dialog.
        getDialog().setOnKeyListener(PassKeyListener.INSTANCE);

        return view;
    }
}
