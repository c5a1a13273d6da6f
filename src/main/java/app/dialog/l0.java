package app.dialog;

import CustomView.SwitchButton;

import data.ChannelStore;

/**
 * Stores the mode switch: 1 when on, 0 when off.
 */
public final class l0 implements SwitchButton.OnToggleChanged {
    public static final l0 a = new l0();

    @Override
    public final void onToggle(boolean on) {
        ChannelStore.playSettings.modeSel = on ? 1 : 0;
    }
}
