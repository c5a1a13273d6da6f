package app.dialog;

import android.view.View;

/**
 * Closes the Bluetooth setting dialog.
 */
public final class BleExitClickListener implements View.OnClickListener {
    public final BleSettingDialog owner;

    public BleExitClickListener(BleSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
