/*
 * Opens a new UserGroupDialog from the group settings dialog, stores it in owner.saveDialog, sets
 * its listener to the shared UserGroupSaveHandler and then cancels the owner dialog.
 */
package app.dialog;

import android.view.View;

public final class UserGroupClickListener implements View.OnClickListener {
    public final GroupSettingsDialog owner;

    public UserGroupClickListener(GroupSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        GroupSettingsDialog owner = this.owner;
        UserGroupDialog dialog = new UserGroupDialog();
        owner.saveDialog = dialog;
        if (!dialog.isAdded()) {
            dialog.show(owner.getActivity().getFragmentManager(), "userGroupDialogFragment");
        }
        owner.saveDialog.listener = UserGroupSaveHandler.INSTANCE;
        owner.getDialog().cancel();
    }
}
