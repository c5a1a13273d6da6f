/*
 * Shows a prompt to confirm or cancel deleting a user group, handing this dialog to
 * DeleteConfirmListener for the delete button and to CancelClickListener for the cancel button.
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

import com.dsp.DL_PA8_10.R;

@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
public class UserGroupDeleteDialog extends DialogFragment {

    public Button deleteButton;
    public Button cancelButton;

    public interface DeleteListener {
    }

    public DeleteListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title feature is dropped before any content is returned, since Android accepts
        // requestWindowFeature only before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.clb_user_group_del_dialog, container, false);
        deleteButton = view.findViewById(R.id.btn_delete);
        cancelButton = view.findViewById(R.id.btn_cancle);
        deleteButton.setOnClickListener(new DeleteConfirmListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        return view;
    }

}
