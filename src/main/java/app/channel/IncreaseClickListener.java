/*
 * Each tap calls LinkFragment.adjustOutputValue(true), the same call IncreaseRepeatListener
 * repeats while the button is held.
 */
package app.channel;

import android.view.View;

/**
 * Raises the output level one step.
 */
public final class IncreaseClickListener implements View.OnClickListener {
    public final LinkFragment owner;

    public IncreaseClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustOutputValue(true);
    }
}
