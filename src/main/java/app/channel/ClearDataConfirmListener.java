package app.channel;

import app.dialog.ResetDialog2;
import app.settings.AppConfig;
import media.core.common.util.EqualizerUtils;
import state.AppState;

/**
 * Shared instance that holds no state. On confirmation it clears the stored items, resets the
 * channel and band index to 0, sets dataCleared and deletes the info file. Declining changes
 * nothing.
 */
public final class ClearDataConfirmListener implements ResetDialog2.ConfirmListener {
    public static final ClearDataConfirmListener instance = new ClearDataConfirmListener();

    @Override
    public final void onConfirm(int dataOpt, boolean confirmed) {
        if (confirmed) {
            AppState.dataList.clear();
            AppConfig.lastIndex = 0;
            AppConfig.reloading = true;
            AppConfig.activeSetting = 0;
            EqualizerUtils.deleteInfoFile();
        }
        int i2 = MusicInfoFragment.DEFAULT_MODE;
    }
}
