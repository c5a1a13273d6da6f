/*
 * Records the tapped view's Integer tag in AppConfig.USER_INDEX before showing the group settings
 * dialog, so the index is already set when the dialog opens.
 */
package app.channel;

import android.view.View;

import app.dialog.GroupSettingsDialog;
import config.AppConfig;

public final class GroupDialogClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public GroupDialogClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AppConfig.USER_INDEX = (Integer) v.getTag();
        new GroupSettingsDialog().show(owner.getActivity().getFragmentManager(), "userGroupDialogFragment");
    }
}
