/*
 * Shows the name editor for preset slot AppConfig.USER_INDEX. It is prefilled from
 * ChannelStore.playSettings.presetNames when that slot holds any nonzero entry, and otherwise with
 * the Preset string followed by the slot number. The stored entries are turned back into bytes and
 * decoded as GBK, which mirrors how SaveClickListener encodes them. Saving goes to
 * SaveClickListener and cancelling to CancelClickListener, and nameFilter applies to later edits.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dsp.DL_PA8_10.R;

import data.ChannelStore;
import config.AppConfig;
import app.equalizer.EqualizerUtils;

import java.io.UnsupportedEncodingException;

@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
public class UserGroupDialog extends DialogFragment {
    public interface SaveListener {
    }

    public Button saveButton;
    public Button cancelButton;
    public SaveListener listener;
    public InputFilter nameFilter = new NameInputFilter(this);
    public EditText nameEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.clb_user_gopt_save_dialog, container, false);
        cancelButton = view.findViewById(R.id.id_b_cancle);
        saveButton = view.findViewById(R.id.id_b_save);
        nameEdit = view.findViewById(R.id.id_et_username_edit);
        if (EqualizerUtils.hasNonZero(ChannelStore.playSettings.presetNames[AppConfig.USER_INDEX])) {
            int[] nameArray = ChannelStore.playSettings.presetNames[AppConfig.USER_INDEX];
            byte[] nameBytes = new byte[16];
            for (int i = 0; i < 16; i++) {
                nameBytes[i] = 0;
            }
            int validLength = 0;
            // Each nonzero entry is narrowed back to a byte, which undoes the sign extension done
            // when saving; for example, a stored 65456 becomes the byte 0xB0. Only the first
            // validLength bytes are decoded, which matches the name because saving fills it from
            // index 0 and clears the rest.
            for (int i = 0; i < 16; i++) {
                if (nameArray[i] != 0) {
                    nameBytes[i] = (byte) nameArray[i];
                    validLength++;
                }
            }
            String nameText = null;
            try {
                byte[] validBytes = new byte[validLength];
                for (int i = 0; i < validLength; i++) {
                    validBytes[i] = nameBytes[i];
                }
                nameText = new String(validBytes, "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            nameEdit.setText(nameText);
        } else {
            // If slot 3 is empty, for example, the field shows the Preset string directly followed
            // by 3.
            nameEdit.setText(getResources().getString(R.string.Preset) + String.valueOf(AppConfig.USER_INDEX));
        }
        // The filters are set after the initial text, so the prefilled name is not passed through
        // nameFilter and only later edits are.
        nameEdit.setFilters(new InputFilter[]{nameFilter});
        // Places the cursor at the end of the prefilled text.
        Selection.setSelection(nameEdit.getText(), nameEdit.getText().toString().length());
        saveButton.setOnClickListener(new SaveClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
