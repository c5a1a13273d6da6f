package app.dialog;

import android.view.View;

/**
 * Closes the preset name dialog without storing.
 */
public final class CancelSaveClickListener implements View.OnClickListener {
    public final UserGroupDialog owner;

    public CancelSaveClickListener(UserGroupDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
