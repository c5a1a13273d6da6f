package app.channel;

import com.dsp.DL_PA8_10.R;

import app.dialog.AlterDialog;
import app.equalizer.EqualizerUtils;
import data.ChannelStore;
import config.AppConfig;

/**
 * Switches the current channel's 31 band gains between its live values and a flat setting. The
 * live values are kept in backupBands while the flat setting is active.
 */
public final class EqToggleListener implements AlterDialog.AlterListener {
    public final EqualizerFragment fragment;

    public EqToggleListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAlterResult(int eqIndex, boolean enabled) {
        // Only acts when enabled is true. A false value changes nothing and skips the refresh.
        if (enabled) {
            boolean modified = fragment.eqModified;
            // eqModified true means the live gains are applied. False means they are parked in
            // backupBands and every band holds 600.
            if (modified) {
                fragment.eqModified = false;
                //保存当前EQ后全部复位
                for (int i = 0; i < 31; i++) {
                    ChannelStore.backupBands[AppConfig.channelIndex].filters[i].gain = ChannelStore.bands[AppConfig.channelIndex].filters[i].gain;
                }
                for (int i = 0; i < 31; i++) {
                    ChannelStore.bands[AppConfig.channelIndex].filters[i].gain = 600;
                }
                fragment.recoverButton.setText(R.string.Restore_EQ);
                fragment.recoverButton.setTextColor(fragment.getResources().getColor(R.color.eq_page_text_eq_set_normal));
                fragment.recoverButton.setBackgroundResource(R.drawable.user_normal_r);
            } else if (!modified) {
                fragment.eqModified = true;
                //恢复保存的EQ
                for (int i = 0; i < 31; i++) {
                    ChannelStore.bands[AppConfig.channelIndex].filters[i].gain = ChannelStore.backupBands[AppConfig.channelIndex].filters[i].gain;
                }
                fragment.recoverButton.setText(R.string.Bypass_EQ);
                fragment.recoverButton.setTextColor(fragment.getResources().getColor(R.color.eq_page_text_eq_set_press));
                fragment.recoverButton.setBackgroundResource(R.drawable.user_press_r);
            }
            EqualizerUtils.syncLinkedBands(13);
            // Runs after either branch so the UI reflects the new gains.
            fragment.refreshUi();
        }
    }
}
