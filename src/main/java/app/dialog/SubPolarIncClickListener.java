/*
 * Tap handler for SubPolarDialog's plus button; SubPolarIncRepeatListener calls the same
 * adjustValue(true), so a tap equals one repeat step.
 */
package app.dialog;

import android.view.View;

/**
 * Raises the polar trim one degree.
 */
public final class SubPolarIncClickListener implements View.OnClickListener {
    public final SubPolarDialog owner;

    public SubPolarIncClickListener(SubPolarDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustValue(true);
    }
}
