package app.channel;

import android.view.View;

import config.AppConfig;
import data.ChannelStore;

/**
 * A tap on the mute icon or its row switches the sound off or back on (setting05: 1 = on,
 * 0 = muted) and shows the new state. Like a volume step, it lets the next polls pass before a
 * polled value replaces the one set here.
 */
public final class MuteClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public MuteClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ChannelStore.playSettings.setting05 = ChannelStore.playSettings.setting05 == 1 ? 0 : 1;
        AppConfig.muteTouched = true;
        AppConfig.muteHoldCount = 0;
        owner.updateMuteIcon(ChannelStore.playSettings.setting05);
    }
}
