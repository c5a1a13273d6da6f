package app.dialog;

import android.widget.CompoundButton;

import data.ChannelStore;

/**
 * Keeps bit i (the box's tag) of the source mask in step with box i.
 */
public final class CssSourceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static final CssSourceCheckedListener INSTANCE = new CssSourceCheckedListener();

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        CssSourceDialog.bits[(Integer) button.getTag()] = isChecked ? 1 : 0;
        int mask = 0;
        for (int i = 0; i < 9; i++) {
            mask |= CssSourceDialog.bits[i] << i;
        }
        ChannelStore.playSettings.cssSourceMask = mask;
    }
}
