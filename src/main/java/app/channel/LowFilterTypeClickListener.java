/*
 * A tap opens FilterSelectDialog with option 1 and the button's current label as the preselection.
 * The index picked comes back here and becomes the current channel's lowFilterType, and then the
 * owner redraws its low-pass section.
 */
package app.channel;

import android.os.Bundle;
import android.view.View;
import app.dialog.FilterSelectDialog;
import config.AppConfig;
import data.ChannelStore;

/**
 * Opens the low-pass filter type dialog (LR, B, BW) and stores the type picked in it.
 */
public final class LowFilterTypeClickListener implements View.OnClickListener, FilterSelectDialog.FilterListener {
    public final LinkFragment owner;

    public LowFilterTypeClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Bundle params = new Bundle();
        params.putInt("ST_DataOPT", 1);
        FilterSelectDialog dialog = new FilterSelectDialog();
        dialog.selectedValue = owner.lowFilterTypeBtn.getText().toString();
        dialog.setArguments(params);
        dialog.show(owner.getActivity().getFragmentManager(), "filterDialog");
        // This is set after show(), which only commits a fragment transaction, so it is in place
        // before any choice can come back.
        dialog.listener = this;
    }

    @Override
    public final void onFilterSelected(int index) {
        ChannelStore.bands[AppConfig.channelIndex].lowFilterType = index;
        owner.updateLowFilter();
    }
}
