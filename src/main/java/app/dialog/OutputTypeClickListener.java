/*
 * Writes the tapped type for AppConfig.channelIndex into both PlaySettings and
 * AppConfig.settingValues, then applies that channel's crossover and gain defaults in that order,
 * before redrawing and closing.
 */
package app.dialog;

import android.view.View;

import app.channel.SpeakerTypeClickListener;
import config.AppConfig;
import data.ChannelStore;
import app.equalizer.EqualizerUtils;

/**
 * Makes the tapped type (the button's tag) the current channel's speaker type, loads that type's
 * default crossover and mix, redraws the opener and closes.
 */
public final class OutputTypeClickListener implements View.OnClickListener {
    public final OutputTypeDialog owner;

    public OutputTypeClickListener(OutputTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int type = (Integer) v.getTag();
        ChannelStore.PlaySettings settings = ChannelStore.playSettings;
        // Channel indices 0..9 map to setting08..setting17; any other index leaves PlaySettings
        // untouched but still reaches the array write below.
        switch (AppConfig.channelIndex) {
            case 0: settings.setting08 = type; break;
            case 1: settings.setting09 = type; break;
            case 2: settings.setting10 = type; break;
            case 3: settings.setting11 = type; break;
            case 4: settings.setting12 = type; break;
            case 5: settings.setting13 = type; break;
            case 6: settings.setting14 = type; break;
            case 7: settings.setting15 = type; break;
            case 8: settings.setting16 = type; break;
            case 9: settings.setting17 = type; break;
        }
        AppConfig.settingValues[AppConfig.channelIndex] = type;
        EqualizerUtils.applyDefaultCrossover(AppConfig.channelIndex);
        EqualizerUtils.applyDefaultGains(AppConfig.channelIndex);
        // The listener is taken to be a SpeakerTypeClickListener, so the cast throws
        // ClassCastException for any other type; a null listener just skips the redraw.
        if (owner.listener != null) {
            ((SpeakerTypeClickListener) owner.listener).owner.refreshUi();
        }
        owner.getDialog().cancel();
    }
}
