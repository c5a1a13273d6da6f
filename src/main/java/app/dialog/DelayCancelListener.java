package app.dialog;

import android.view.View;

/**
 * Closes the delay dialog. Steps already taken stay stored; nothing is reverted.
 */
public final class DelayCancelListener implements View.OnClickListener {
    public final DelaySettingDialog owner;

    public DelayCancelListener(DelaySettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
