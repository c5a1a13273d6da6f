/*
 * Each tap calls LinkFragment.adjustOutputValue(false), the same call DecreaseRepeatListener
 * repeats while the button is held.
 */
package app.channel;

import android.view.View;

/**
 * Lowers the output level one step.
 */
public final class DecreaseClickListener implements View.OnClickListener {
    public final LinkFragment owner;

    public DecreaseClickListener(LinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustOutputValue(false);
    }
}
