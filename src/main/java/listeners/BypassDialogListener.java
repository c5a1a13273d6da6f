package listeners;

import activity.manualEQActivity;

import com.dsp.DL_PA8_10.R;

import config.AppConfig;

import data.ChannelStore;

import app.dialog.AlterDialog;

import app.equalizer.EqualizerUtils;

public final class BypassDialogListener implements AlterDialog.AlterListener {
    public final manualEQActivity activity;

    @Override
    public final void onAlterResult(int which, boolean confirmed) {
        // A cancelled dialog changes nothing. Each confirm toggles between bypass and restore.
        if (confirmed) {
            int i = 0;
            if (activity.eqEnabled) {
                activity.eqEnabled = false;
                // keep the current gains so they can be restored later
                for (int j = 0; j < 31; j++) {
                    ChannelStore.backupBands[AppConfig.channelIndex].filters[j].gain = ChannelStore.bands[AppConfig.channelIndex].filters[j].gain;
                }
                // In bypass every one of the 31 bands gets a gain of 600.
                while (i < 31) {
                    ChannelStore.bands[AppConfig.channelIndex].filters[i].gain = 600;
                    i++;
                }
                activity.bypassButton.setText(R.string.Restore_EQ);
                activity.bypassButton.setBackgroundResource(R.drawable.btn_manual_normal);
            } else {
                activity.eqEnabled = true;
                // A restore with no earlier bypass brings back whatever backupBands already held.
                while (i < 31) {
                    ChannelStore.bands[AppConfig.channelIndex].filters[i].gain = ChannelStore.backupBands[AppConfig.channelIndex].filters[i].gain;
                    i++;
                }
                activity.bypassButton.setText(R.string.Bypass_EQ);
                activity.bypassButton.setBackgroundResource(R.drawable.btn_manual_press);
            }
            // The values are refreshed first, then linked bands are synced, and only then are the
            // views and graph redrawn from bands.
            activity.updateBandInfo();
            EqualizerUtils.syncLinkedBands(13);
            activity.refreshEqViews();
            activity.manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], activity.scrollType);
        }
    }

    public BypassDialogListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
