/*
 * Opens the delay dialog for the channel shown at the tapped position, passing that channel's
 * stored delay under the key "Data"; DelayChangeCallback receives the new value.
 */
package app.channel;

import android.os.Bundle;
import android.view.View;

import app.dialog.DelaySettingDialog;
import config.AppConfig;
import data.ChannelStore;
import app.equalizer.EqualizerUtils;

public final class EqDelayClickListener implements View.OnClickListener {
    public final SpeakerDelayFragment owner;

    public EqDelayClickListener(SpeakerDelayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        SpeakerDelayFragment fragment = this.owner;
        int position = (Integer) v.getTag();
        // Select the channel shown at the tapped position (the last one mapped to it)
        for (int i = 0; i < 10; i++) {
            if (EqualizerUtils.getPresetGroup(AppConfig.settingValues[i]) == position) {
                AppConfig.channelIndex = i;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("Data", ChannelStore.bands[AppConfig.channelIndex].delay);
        DelaySettingDialog dialog = new DelaySettingDialog();
        dialog.setArguments(bundle);
        dialog.show(fragment.getActivity().getFragmentManager(), "setDelayDialogFragment");
        // The callback writes into the channel selected above, so channelIndex must stay unchanged
        // while the dialog is open.
        dialog.listener = new DelayChangeCallback(fragment);
    }
}
