package app.dialog;

import android.view.View;

/**
 * Opens the delete dialog of the current preset and closes the preset dialog.
 */
public final class DeleteUserClickListener implements View.OnClickListener {
    public final GroupSettingsDialog owner;

    public DeleteUserClickListener(GroupSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        UserGroupDeleteDialog dialog = new UserGroupDeleteDialog();
        dialog.listener = UserGroupDeleteHandler.INSTANCE;
        dialog.show(owner.getActivity().getFragmentManager(), "userGroupDeleteDialogFragment");
        owner.getDialog().cancel();
    }
}
