/*
 * Each long-press callback makes the same upward step as a tap, via EqSeekDialog.adjust(true).
 */
package app.dialog;

import CustomView.LongClickButton;

public final class EqIncRepeatListener implements LongClickButton.LongPressListener {
	public final EqSeekDialog owner;

	public EqIncRepeatListener(EqSeekDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onLongPress() {
		owner.adjust(true);
	}
}
