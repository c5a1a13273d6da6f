/*
 * Shows a password dialog whose title, message and clear button depend on AppConfig.isDecryptMode.
 * Each of its three buttons gets a listener that holds this dialog.
 */
package app.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dsp.DL_PA8_10.R;

import config.AppConfig;

public class EncryptDialog extends DialogFragment {

    /**
     * This field is static, so it is shared by every instance and overwritten each time a dialog
     * builds its view; it is used only to read strings.
     */
    public static Context appContext;

    public Button cancelButton;
    public Button saveButton;
    public EditText passwordEdit;
    public TextView titleView;
    public TextView messageView;

    public Button clearButton;

    /**
     * Declares no methods, so the callback field can hold any object of this type but cannot be
     * invoked through it.
     */
    public interface Callback {

    }

    public EncryptDialog.Callback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appContext = getActivity().getApplicationContext();
        // The no-title feature is requested before the layout is inflated and returned as the
        // dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable (new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.encrypt_dialog, container, false);
        messageView = view.findViewById(R.id.id_text_msg);
        cancelButton = view.findViewById(R.id.id_b_cancle);
        saveButton = view.findViewById(R.id.id_b_save);
        passwordEdit = view.findViewById(R.id.id_et_encrypt_edit);
        titleView = view.findViewById(R.id.id_text_title);
        clearButton = view.findViewById(R.id.id_clear);
        saveButton.setOnClickListener(new PasswordClickListener(this));
        clearButton.setOnClickListener(new ClearClickListener(this));

        cancelButton.setOnClickListener(new CancelClickListener(this));

        // In decrypt mode the clear button is shown; otherwise it is made INVISIBLE, which keeps
        // its layout space, unlike GONE.
        if (AppConfig.isDecryptMode) {
            clearButton.setVisibility(View.VISIBLE);
            titleView.setText(appContext.getResources().getString(R.string.enter_decrypt_pwd));
            messageView.setText(appContext.getResources().getString(R.string.decrypt));
        } else {
            clearButton.setVisibility(View.INVISIBLE);
            titleView.setText(appContext.getResources().getString(R.string.enter_encrypt_pwd));
            messageView.setText(appContext.getResources().getString(R.string.encrypt));
        }

        return view;
    }

    /**
     * Adds nothing beyond the framework's own dismiss handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
