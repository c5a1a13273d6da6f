package app.channel;

import android.view.View;

import app.dialog.UserGroupOperationDialog;
import config.AppConfig;

public final class GroupDialogClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public GroupDialogClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        HomeFragment fragment = this.owner;
        // The tag must be an Integer group index. Any other tag fails the cast, and a null tag
        // fails unboxing.
        AppConfig.groupIndex = (Integer) v.getTag();
        new UserGroupOperationDialog().show(fragment.g().getFragmentManager(), "userGroupDialogFragment");
    }
}
