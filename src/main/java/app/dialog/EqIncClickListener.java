/*
 * Tap handler for EqSeekDialog's plus button: one tap makes one upward step through adjust(true).
 */
package app.dialog;

import android.view.View;

public final class EqIncClickListener implements View.OnClickListener {
	public final EqSeekDialog owner;

	public EqIncClickListener(EqSeekDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.adjust(true);
	}
}
