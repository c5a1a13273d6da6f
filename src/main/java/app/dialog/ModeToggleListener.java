package app.dialog;

import CustomView.SwitchButton;

import data.ChannelStore;

/**
 * Stores the mode switch: 1 when on, 0 when off.
 */
public final class ModeToggleListener implements SwitchButton.OnToggleChanged {
    public static final ModeToggleListener INSTANCE = new ModeToggleListener();

    @Override
    public final void onToggle(boolean on) {
        ChannelStore.playSettings.modeSel = on ? 1 : 0;
    }
}
