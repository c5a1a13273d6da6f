/*
 * Tap handler for FreqDialog's plus button; IncLongClickListener calls the same adjustFreq(true),
 * so a tap and a hold step alike.
 */
package app.dialog;

import android.view.View;

/**
 * Raises the frequency 1 Hz.
 */
public final class IncClickListener implements View.OnClickListener {
    public final FreqDialog owner;

    public IncClickListener(FreqDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustFreq(true);
    }
}
