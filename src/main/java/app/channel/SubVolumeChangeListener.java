/*
 * Writes a sub dial position to both bands[8] and bands[9], which keeps them equal, and shows a
 * tenth of it, so 250 shows as 25.0. The dial itself is not redrawn here.
 */
package app.channel;

import CustomView.CirclePicView;

import data.ChannelStore;

public final class SubVolumeChangeListener implements CirclePicView.CirclePicProgressListener {

    public final HomeFragment fragment;

    public SubVolumeChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(CirclePicView circlePicView, int progress) {
        ChannelStore.bands[8].volume = progress;
        ChannelStore.bands[9].volume = progress;
        fragment.subVolumeText.setText(String.valueOf(progress / 10.0d));
    }
}
