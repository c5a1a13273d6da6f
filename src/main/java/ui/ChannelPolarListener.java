package ui;

import app.channel.LinkFragment;
import app.dialog.SubPolarDialog;

/**
 * SubPolarDialog's listener: the output page to redraw as the polar trim changes.
 */
public class ChannelPolarListener implements SubPolarDialog.SubPolarListener {
    public final LinkFragment owner;

    public ChannelPolarListener(LinkFragment owner) {
        this.owner = owner;
    }
}
