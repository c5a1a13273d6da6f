/*
 * This is the cancel button of AlterDialog: it reports the dialog's dataOption with false to its
 * listener, then closes the dialog.
 */
package app.dialog;

import android.view.View;

public final class AlterCancelClickListener implements View.OnClickListener {
	public final AlterDialog owner;

	public AlterCancelClickListener(AlterDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.listener.onAlterResult(owner.dataOption, false);
		owner.getDialog().cancel();
	}
}
