/*
 * Shared handler for the reset confirmation: on confirm it clears the data list, zeroes the saved
 * track count and file index, flags a reload and deletes the info file; position is ignored.
 */
package app.channel;

import app.dialog.ResetDialog2;
import config.AppConfig;
import app.bluetooth.EqualizerUtils;
import state.AppState;

public final class ResetConfirmListener implements ResetDialog2.ConfirmListener {
    public static final ResetConfirmListener INSTANCE = new ResetConfirmListener();

    @Override
    public final void onConfirm(int position, boolean confirmed) {
        if (confirmed) {
            AppState.dataList.clear();
            AppConfig.savedTrackCount = 0;
            AppConfig.reloading = true;
            AppConfig.fileIndex = 0;
            EqualizerUtils.deleteInfoFile();
        }
    }
}
