package CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crossover frequency bar: a HorizontalProgressSeekBar whose drag stays at or below
 * setHP_MaxP (high-pass) and at or above setLP_MinP (low-pass).
 */
public class HP_LP_SeekBar extends HorizontalProgressSeekBar implements HorizontalProgressSeekBar.HorizontalSeekBarListener {

    public interface OnHP_LP_SeekbarListener {
        void onProgressChanged(HP_LP_SeekBar seekBar, int progress);
    }

    public int minProgress = 0;
    public int maxProgress = Integer.MAX_VALUE;
    public OnHP_LP_SeekbarListener hpLpListener;

    public HP_LP_SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public void setMax(int max) {
        setProgressMax(max);
    }

    public void setHP_MaxP(int p) {
        maxProgress = p;
    }

    public void setLP_MinP(int p) {
        minProgress = p;
    }

    public void setOnHP_LP_Seekbar(OnHP_LP_SeekbarListener listener) {
        hpLpListener = listener;
    }

    /** The drag's progress, held within the stops before it is drawn and reported. */
    @Override
    public void onProgressChanged(View v, int p) {
        progress = Math.max(minProgress, Math.min(maxProgress, p));
        if (hpLpListener != null) {
            hpLpListener.onProgressChanged(this, progress);
        }
    }
}
