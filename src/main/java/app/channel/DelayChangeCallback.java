package app.channel;

import app.dialog.DelaySettingDialog;
import config.AppConfig;
import data.ChannelStore;
import app.equalizer.EqualizerUtils;

public final class DelayChangeCallback implements DelaySettingDialog.ValueChangeListener {
    public final SpeakerDelayFragment owner;

    public DelayChangeCallback(SpeakerDelayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(int value) {
        SpeakerDelayFragment fragment = this.owner;
        // The raw value is stored. The label shows it converted to the fragment's unitType, at
        // the channel's on-screen position.
        ChannelStore.bands[AppConfig.channelIndex].delay = value;
        fragment.hornButton[EqualizerUtils.getPresetGroup(AppConfig.settingValues[AppConfig.channelIndex])]
                .setText(String.valueOf(EqualizerUtils.formatDistanceForMode(fragment.unitType, value)));
        // Changes are committed before the fragment refreshes all delays.
        EqualizerUtils.syncLinkedDelays();
        fragment.refreshChannels();
    }
}
