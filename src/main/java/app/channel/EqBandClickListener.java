/*
 * Handles a tap on an equalizer band's reset control by swapping that band's gain for the current
 * channel between the flat value and a per-band saved gain in AppConfig.savedGains. A saved slot
 * holding 600 counts as empty. After the swap, or when nothing swaps, it redraws that band's
 * slider and label, applies the EQ and syncs linked bands.
 */
package app.channel;

import android.view.View;

import com.dsp.DL_PA8_10.R;

import config.AppConfig;
import data.ChannelStore;
import app.equalizer.EqualizerUtils;

public final class EqBandClickListener implements View.OnClickListener {
    public final EqualizerFragment owner;

    public EqBandClickListener(EqualizerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        EqualizerFragment fragment = this.owner;
        // The tapped view's tag must be an Integer band index; it becomes the selected band that
        // every lookup below uses.
        AppConfig.bandIndex = (Integer) v.getTag();
        // Toggles the band between its flat value (600) and the saved gain
        if (ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain == 600
                && AppConfig.savedGains[AppConfig.channelIndex][AppConfig.bandIndex] != 600) {
            ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain =
                    AppConfig.savedGains[AppConfig.channelIndex][AppConfig.bandIndex];
            int[] saved = AppConfig.savedGains[AppConfig.channelIndex];
            int band = AppConfig.bandIndex;
            saved[band] = 600;
            fragment.eqItems[band].resetIcon.setImageResource(R.mipmap.chs_eq_resetg_press);
        } else if (ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain != 600) {
            int[] saved = AppConfig.savedGains[AppConfig.channelIndex];
            int band = AppConfig.bandIndex;
            // The gain is stashed only into an empty slot; if the gain and the saved slot both
            // already differ from 600, the tap changes nothing but the redraw below.
            if (saved[band] == 600) {
                fragment.eqItems[band].resetIcon.setImageResource(R.mipmap.chs_eq_resetg_normal);
                AppConfig.savedGains[AppConfig.channelIndex][AppConfig.bandIndex] =
                        ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain;
                ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain = 600;
            }
        }
        // Slider progress and label use gain minus 400: with 650 stashed, the band shows 200 after
        // this tap and 250 after the next restoring tap.
        fragment.eqItems[AppConfig.bandIndex].seekBar.setProgress(
                ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain - 400);
        fragment.eqItems[AppConfig.bandIndex].gainButton.setText(EqualizerUtils.formatAttenuation(
                ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain - 400));
        fragment.applyEqSettings();
        EqualizerUtils.syncLinkedBands(12);
    }
}
