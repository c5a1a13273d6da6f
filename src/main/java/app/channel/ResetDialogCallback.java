package app.channel;

import config.AppConfig;
import app.dialog.AlterDialog;
import app.equalizer.EqualizerUtils;
import data.ChannelStore;

/**
 * Answer to the EQ page's reset question: on OK every band of the current channel goes flat
 * (600) and linked channels follow.
 */
public final class ResetDialogCallback implements AlterDialog.AlterListener {
    public final EqualizerFragment fragment;

    public ResetDialogCallback(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAlterResult(int option, boolean isOk) {
        if (isOk) {
            for (int i = 0; i < 31; i++) {
                ChannelStore.bands[AppConfig.channelIndex].filters[i].gain = 600;
            }
            fragment.refreshUi();
            EqualizerUtils.syncLinkedBands(13);
        }
    }
}
