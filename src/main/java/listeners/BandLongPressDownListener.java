/*
 * On long press, steps down (false) the band whose tag the last click stored in AppConfig.stepTag,
 * since no view is passed here.
 */
package listeners;

import CustomView.LongClickButton;

import activity.manualEQActivity;

import config.AppConfig;

public final class BandLongPressDownListener implements LongClickButton.LongPressListener {
    public final manualEQActivity activity;

    @Override
    public final void onLongPress() {
        activity.stepBand(false, AppConfig.stepTag);
    }

    public BandLongPressDownListener(manualEQActivity activity) {
        this.activity = activity;
    }
}
