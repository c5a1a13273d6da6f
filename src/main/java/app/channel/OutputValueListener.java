package app.channel;

import app.dialog.DelaySettingDialog;
import app.equalizer.EqualizerUtils;
import config.AppConfig;
import data.ChannelStore;

/**
 * Stores the new delay on AppConfig.channelIndex and updates its button text, then syncs linked
 * levels and refreshes the owner.
 */
public final class OutputValueListener implements DelaySettingDialog.ValueChangeListener {
    public final SpeakerDelayFragment owner;

    public OutputValueListener(SpeakerDelayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(int newValue) {
        ChannelStore.bands[AppConfig.channelIndex].delay = newValue;
        // hornButton is indexed by preset group, the same mapping ChannelClickListener uses for
        // its tags. The text is formatted for owner.unitType.
        this.owner.hornButton[EqualizerUtils.getPresetGroup(AppConfig.settingValues[AppConfig.channelIndex])].setText(String.valueOf(EqualizerUtils.formatDistanceForMode(this.owner.unitType, newValue)));
        EqualizerUtils.syncLinkedDelays();
        this.owner.refreshChannels();
    }
}
