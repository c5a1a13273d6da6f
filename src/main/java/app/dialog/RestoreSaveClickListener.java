package app.dialog;

import android.view.View;

import app.bluetooth.EqualizerUtils;

/**
 * Confirms the factory restore: the restore frame goes out at once, then the dialog closes.
 */
public final class RestoreSaveClickListener implements View.OnClickListener {
    public final RestoreFactoryDialog owner;

    public RestoreSaveClickListener(RestoreFactoryDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        EqualizerUtils.resetAndSendSettings();
        owner.getDialog().cancel();
    }
}
