/*
 * Handles a tap on a speaker-delay button. It maps the button's preset-group tag to an output
 * channel, opens a delay dialog seeded with that channel's stored delay, and attaches an
 * OutputValueListener that writes the chosen value back through the owning fragment.
 */
package app.channel;

import android.os.Bundle;
import android.view.View;

import app.dialog.DelaySettingDialog;
import app.equalizer.EqualizerUtils;
import config.AppConfig;
import data.ChannelStore;

public final class ChannelClickListener implements View.OnClickListener {
    public final SpeakerDelayFragment owner;

    public ChannelClickListener(SpeakerDelayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // If no channel's group matches this tag, AppConfig.channelIndex keeps its previous value,
        // and that channel's delay is what the dialog shows.
        int group = (Integer) v.getTag();
        // Select the last channel whose preset group matches the clicked button: the one the slot shows
        for (int i = 0; i < 10; i++) {
            if (EqualizerUtils.getPresetGroup(AppConfig.settingValues[i]) == group) {
                AppConfig.channelIndex = i;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("Data", ChannelStore.bands[AppConfig.channelIndex].delay);
        DelaySettingDialog dialog = new DelaySettingDialog();
        dialog.setArguments(bundle);
        dialog.show(this.owner.getActivity().getFragmentManager(), "setDelayDialogFragment");
        dialog.listener = new OutputValueListener(this.owner);
    }
}
