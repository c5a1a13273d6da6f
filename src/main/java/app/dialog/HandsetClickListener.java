/*
 * Handset button of BleSettingDialog, which shows its choice between an automatic and a handset
 * button by swapping their backgrounds.
 */
package app.dialog;

import android.view.View;

import data.ChannelStore;

import com.dsp.DL_PA8_10.R;

/**
 * Stores Bluetooth mode 0, highlights its button and closes the dialog.
 */
public final class HandsetClickListener implements View.OnClickListener {
    public final BleSettingDialog owner;

    public HandsetClickListener(BleSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ChannelStore.playSettings.bleMode = 0;
        // The automatic button gets the plain style back, so only the handset button shows as
        // pressed.
        owner.automaticButton.setBackgroundResource(R.drawable.button_style);
        owner.handsetButton.setBackgroundResource(R.drawable.btn_press);
        owner.getDialog().cancel();
    }
}
