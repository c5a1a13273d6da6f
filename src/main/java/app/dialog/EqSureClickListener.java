/*
 * The confirm tap only cancels the owning EqSeekDialog's dialog; it stores and sends nothing
 * itself.
 */
package app.dialog;

import android.view.View;

public final class EqSureClickListener implements View.OnClickListener {
	public final EqSeekDialog owner;

	public EqSureClickListener(EqSeekDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.getDialog().cancel();
	}
}
