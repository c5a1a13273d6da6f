package listeners;

import activity.manualEQActivity;

import app.dialog.AlterDialog;
import config.AppConfig;

import data.ChannelStore;

import app.equalizer.EqualizerUtils;

/**
 * Answer to the reset question: on OK every band of the current channel goes flat (600) and
 * linked channels follow, as on the EQ page.
 */
public final class ResetEqDialogListener implements AlterDialog.AlterListener {
    public final manualEQActivity activity;

    @Override
    public final void onAlterResult(int option, boolean isOk) {
        if (isOk) {
            for (int i = 0; i < 31; i++) {
                ChannelStore.bands[AppConfig.channelIndex].filters[i].gain = 600;
            }
            activity.updateBandInfo();
            EqualizerUtils.syncLinkedBands(13);
            activity.refreshEqViews();
            activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], activity.scrollType);
        }
    }

    public ResetEqDialogListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
