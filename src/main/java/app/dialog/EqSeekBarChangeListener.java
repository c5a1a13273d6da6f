package app.dialog;

import CustomView.HorizontalProgressSeekBar;

import android.view.View;

import common.EqTables;

/**
 * Bar drag in EqSeekDialog: Q runs the bar in reverse (291 - progress), frequency maps the bar
 * index through the 241-point table, gain is the progress itself.
 */
public final class EqSeekBarChangeListener implements HorizontalProgressSeekBar.HorizontalSeekBarListener {
	public final EqSeekDialog owner;

	public EqSeekBarChangeListener(EqSeekDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(View v, int p) {
		EqSeekDialog dialog = this.owner;
		if (dialog.dataType == 0) {
			dialog.value = 291 - p;
			if (dialog.listener != null) {
				dialog.listener.onEqChanged(dialog.value);
			}
		} else if (dialog.dataType == 1) {
			dialog.value = EqTables.frequencies[p];
			if (dialog.listener != null) {
				dialog.listener.onFrequencyChanged(dialog.value);
			}
		} else if (dialog.dataType == 2) {
			dialog.value = p;
			if (dialog.listener != null) {
				dialog.listener.onGainChanged(dialog.value);
			}
		}
		dialog.updateLabel(dialog.value);
	}
}
