/*
 * Each long-press callback makes the same downward step as a tap, via EqSeekDialog.adjust(false).
 */
package app.dialog;

import CustomView.LongClickButton;

public final class EqSubRepeatListener implements LongClickButton.LongPressListener {
	public final EqSeekDialog owner;

	public EqSubRepeatListener(EqSeekDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onLongPress() {
		owner.adjust(false);
	}
}
