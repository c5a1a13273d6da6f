/*
 * A tap makes one downward step in the owning EqSeekDialog by calling adjust(false).
 */
package app.dialog;

import android.view.View;

public final class EqSubClickListener implements View.OnClickListener {
	public final EqSeekDialog owner;

	public EqSubClickListener(EqSeekDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.adjust(false);
	}
}
