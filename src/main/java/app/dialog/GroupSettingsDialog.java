/*
 * Shows the user-group menu with store, recall and delete buttons, and hands this dialog to each
 * button's own click listener. Creating the view saves the application context in the static
 * appContext, which SaveClickListener reads to send its broadcasts, so this dialog must have been
 * created before a save runs.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dsp.DL_PA8_10.R;

@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
public class GroupSettingsDialog extends DialogFragment {
    public Button storeButton;
    public Button recallButton;
    public Button deleteUserButton;
    public UserGroupDialog saveDialog = null;
    // Static so that listeners outside this dialog can reach it; it stays null until onCreateView
    // has run at least once.
    public static Context appContext = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appContext = getActivity().getApplicationContext();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.clb_usergroup_operation_dialog, container, false);
        storeButton = view.findViewById(R.id.id_b_store);
        recallButton = view.findViewById(R.id.id_b_recall);
        deleteUserButton = view.findViewById(R.id.id_b_delete);
        storeButton.setOnClickListener(new UserGroupClickListener(this));
        recallButton.setOnClickListener(new ApplyClickListener(this));
        deleteUserButton.setOnClickListener(new DeleteUserClickListener(this));
        return view;
    }
}
