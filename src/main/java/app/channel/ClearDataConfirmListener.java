package app.channel;

import app.dialog.ResetDialog2;
import config.AppConfig;
import app.bluetooth.EqualizerUtils;
import state.AppState;

/**
 * Shared instance that holds no state. On confirmation it clears the stored items, resets the
 * saved list's count and the list cursor to 0, sets reloading and deletes the info file, which
 * walks the file list again. Declining changes nothing.
 */
public final class ClearDataConfirmListener implements ResetDialog2.ConfirmListener {
    public static final ClearDataConfirmListener INSTANCE = new ClearDataConfirmListener();

    @Override
    public final void onConfirm(int dataOpt, boolean confirmed) {
        if (confirmed) {
            AppState.dataList.clear();
            AppConfig.savedTrackCount = 0;
            AppConfig.reloading = true;
            AppConfig.fileIndex = 0;
            EqualizerUtils.deleteInfoFile();
        }
    }
}
