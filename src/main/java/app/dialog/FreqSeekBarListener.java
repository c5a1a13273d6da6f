package app.dialog;

import CustomView.HP_LP_SeekBar;
import common.EqTables;

/**
 * Sets the frequency from the bar's grid point, kept on its side of the other pass's frequency.
 */
public final class FreqSeekBarListener implements HP_LP_SeekBar.OnHP_LP_SeekbarListener {
    public final FreqDialog owner;

    public FreqSeekBarListener(FreqDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(HP_LP_SeekBar seekBar, int progress) {
        int freq = EqTables.frequencies[progress];
        owner.freq = owner.isHighPass ? Math.min(freq, owner.lpFreq) : Math.max(freq, owner.hpFreq);
        owner.freqText.setText(String.valueOf(owner.freq));
        if (owner.listener != null) {
            owner.listener.onFreqChanged(owner.freq, progress, false);
        }
    }
}
