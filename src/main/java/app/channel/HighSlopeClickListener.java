/*
 * Serves as both the tap handler and the slope dialog's callback for the current channel's
 * high-pass. The dialog opens with option 0 and the slope button's text marked; the value it
 * returns is stored as highSlope, syncLinkedBands(2) runs, and updateHighFilter redraws the
 * high-pass row.
 */
package app.channel;

import android.os.Bundle;
import android.view.View;
import app.dialog.EqSelectDialog;
import config.AppConfig;
import data.ChannelStore;
import app.equalizer.EqualizerUtils;

/**
 * Opens the high-pass slope dialog (6 to 48 dB/oct, off) and stores the slope picked in it;
 * linked channels follow.
 */
public final class HighSlopeClickListener implements View.OnClickListener, EqSelectDialog.OctaveListener {
    public final LinkFragment owner;

    public HighSlopeClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Bundle params = new Bundle();
        params.putInt("ST_DataOPT", 0);
        EqSelectDialog dialog = new EqSelectDialog();
        // The label text, not the stored number, picks the marked entry.
        dialog.selectedText = owner.highSlopeBtn.getText().toString();
        dialog.setArguments(params);
        dialog.show(owner.getActivity().getFragmentManager(), "oct_selectDialogFragment");
        dialog.listener = this;
    }

    @Override
    public final void onOctaveSelected(int value) {
        ChannelStore.bands[AppConfig.channelIndex].highSlope = value;
        EqualizerUtils.syncLinkedBands(2);
        owner.updateHighFilter();
    }
}
