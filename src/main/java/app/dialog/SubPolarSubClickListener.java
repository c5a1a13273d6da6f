/*
 * Passes each click to the owning SubPolarDialog by calling its adjustValue with false; the
 * listener holds nothing besides that dialog reference.
 */
package app.dialog;

import android.view.View;

/**
 * Lowers the polar trim one degree.
 */
public final class SubPolarSubClickListener implements View.OnClickListener {
    public final SubPolarDialog owner;

    public SubPolarSubClickListener(SubPolarDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.adjustValue(false);
    }
}
