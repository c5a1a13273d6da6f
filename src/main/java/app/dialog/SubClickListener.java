/*
 * Tap handler for FreqDialog's minus button; SubLongClickListener calls the same
 * adjustFreq(false), so a tap and a hold step alike.
 */
package app.dialog;

import android.view.View;

/**
 * Lowers the frequency 1 Hz.
 */
public final class SubClickListener implements View.OnClickListener {
    public final FreqDialog owner;

    public SubClickListener(FreqDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustFreq(false);
    }
}
