/*
 * This is the OK button of AlterDialog: it reports the dialog's dataOption with true to its
 * listener, then closes the dialog.
 */
package app.dialog;

import android.view.View;

public final class AlterOkClickListener implements View.OnClickListener {
	public final AlterDialog owner;

	public AlterOkClickListener(AlterDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.listener.onAlterResult(owner.dataOption, true);
		owner.getDialog().cancel();
	}
}
