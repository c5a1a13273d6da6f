/*
 * Carries one band's edit from the value dialog into ChannelStore and the page. Click listeners
 * call show with the stored value, shifted to the dialog's range, and a type; show reuses one
 * dialog kept on the fragment and points it at a new listener for that band. Each callback writes
 * the entry for the channel at AppConfig.channelIndex, updates that band's row, and ends in
 * bandChanged.
 */
package app.channel;

import android.os.Bundle;

import config.AppConfig;
import app.dialog.EqSeekDialog;
import app.equalizer.EqualizerUtils;
import data.ChannelStore;

/**
 * Result of the EQ page's value dialog for one band of the current channel. Gain is kept +400
 * (600 flat) and Q +4, as the page's labels read them; linked channels get the band's edit.
 */
public final class EqBandValueListener implements EqSeekDialog.EqChangeListener {
    public final EqualizerFragment fragment;
    public final int band;

    public EqBandValueListener(EqualizerFragment fragment, int band) {
        this.fragment = fragment;
        this.band = band;
    }

    /**
     * Opens the page's value dialog for band: type 0 Q, 1 frequency, 2 gain.
     */
    public static void show(EqualizerFragment fragment, int band, int value, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("DATA_ST", value);
        bundle.putInt("DATATYPE_ST", type);
        if (fragment.presetHolder == null) {
            fragment.presetHolder = new EqSeekDialog();
        }
        // A dialog already showing is not reopened, but the line below still retargets it to this
        // band.
        if (!fragment.presetHolder.isAdded()) {
            fragment.presetHolder.setArguments(bundle);
            fragment.presetHolder.show(fragment.getActivity().getFragmentManager(), "eqSeekDialogFragment");
        }
        fragment.presetHolder.listener = new EqBandValueListener(fragment, band);
    }

    @Override
    public final void onEqChanged(int value) {
        ChannelStore.bands[AppConfig.channelIndex].filters[band].bandwidth = value + 4;
        fragment.eqItems[band].qButton.setText(EqualizerUtils.formatCoefficient(value + 4));
        bandChanged();
    }

    @Override
    public final void onGainChanged(int value) {
        // A dialog value of -50 stores 350, while the bar and label take -50 unshifted.
        ChannelStore.bands[AppConfig.channelIndex].filters[band].gain = value + 400;
        fragment.eqItems[band].seekBar.setProgress(value);
        fragment.eqItems[band].gainButton.setText(EqualizerUtils.formatAttenuation(value));
        bandChanged();
    }

    @Override
    public final void onFrequencyChanged(int value) {
        ChannelStore.bands[AppConfig.channelIndex].filters[band].frequency = value;
        fragment.eqItems[band].freqButton.setText(String.valueOf(value) + "Hz");
        bandChanged();
    }

    /**
     * Runs after each write so the applied settings, icons and linked channels see the new value.
     */
    public final void bandChanged() {
        fragment.applyEqSettings();
        fragment.updateBandIcons();
        EqualizerUtils.syncLinkedBands(13);
    }
}
