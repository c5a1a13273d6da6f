package app.channel;

import CustomView.CirclePicView;

import config.AppConfig;
import data.ChannelStore;

/**
 * Dial changes set the main volume (setting03, half steps, so 37 shows as "18.5"). Like a step,
 * it lets the next polls pass before a polled level replaces the one set here.
 */
public final class MainVolumeChangeListener implements CirclePicView.CirclePicProgressListener {

    public final HomeFragment fragment;

    public MainVolumeChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(CirclePicView circlePicView, int progress) {
        AppConfig.volumeTouched = true;
        AppConfig.volumeHoldCount = 0;
        ChannelStore.playSettings.setting03 = progress;
        fragment.mainVolumeText.setText(String.valueOf(progress / 2.0d));
    }
}
