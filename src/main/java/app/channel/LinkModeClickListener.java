/*
 * Applies a link choice from a popup to the link groups in ChannelStore.bands, then redraws
 * LinkFragment's channel icons and closes the popup. The clicked view's Integer tag picks the
 * action.
 */
package app.channel;

import android.view.View;
import android.widget.PopupWindow;

import com.dsp.DL_PA8_10.R;

import data.BandState;
import data.ChannelStore;
import config.AppConfig;
import app.equalizer.EqualizerUtils;

public final class LinkModeClickListener implements View.OnClickListener {
    public final LinkFragment linkFragment;
    public final PopupWindow popup;

    public LinkModeClickListener(LinkFragment linkFragment, PopupWindow popupWindow) {
        this.linkFragment = linkFragment;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // Tag 0 unlinks the current channel and tag 1 unlinks channels 0 to 9. backupSettings runs
        // only for tags of 2 and above.
        if (((Integer) view.getTag()).intValue() == 0) {
            ChannelStore.bands[AppConfig.channelIndex].linkGroup = AppConfig.unlinkedGroup;
        } else if (((Integer) view.getTag()).intValue() == 1) {
            int i = 0;
            while (i < 10) {
                ChannelStore.bands[i].linkGroup = AppConfig.unlinkedGroup;
                i++;
            }
        } else {
            if (((Integer) view.getTag()).intValue() == 2) {
                //相邻两个通道编为一组
                int group = 0;
                // Even channels start a pair, so channels 0 and 1 get group 0, channels 2 and 3
                // get group 1, and so on up to 8 and 9 in group 4.
                for (int channel = 0; channel < 9; channel++) {
                    if (channel % 2 == 0) {
                        BandState[] channels = ChannelStore.bands;
                        channels[channel].linkGroup = group;
                        channels[channel + 1].linkGroup = group;
                        group++;
                    }
                }
            } else {
                // Tags from 3 upward map to group tag minus 3, so tag 5 puts the current channel
                // in group 2.
                ChannelStore.bands[AppConfig.channelIndex].linkGroup = ((Integer) view.getTag()).intValue() - 3;
            }
            EqualizerUtils.backupSettings();
        }
        linkFragment.setLinkedState(false);
        int[] linkIcons = {R.drawable.btn_link_one_press, R.drawable.btn_link_two_press, R.drawable.btn_link_three_press, R.drawable.btn_link_four_press, R.drawable.btn_link_five_press, R.drawable.btn_link_six_press};
        // Only groups 0 to 5 have an icon, and a channel outside them keeps its old background.
        // Linked state ends true only if some channel is in one of those groups.
        for (int channel = 0; channel < 10; channel++) {
            for (int group = 0; group < 6; group++) {
                if (ChannelStore.bands[channel].linkGroup == group) {
                    linkFragment.chSource[channel].setBackgroundResource(linkIcons[group]);
                    linkFragment.setLinkedState(true);
                }
            }
        }
        linkFragment.refreshUi();
        popup.dismiss();
    }
}
