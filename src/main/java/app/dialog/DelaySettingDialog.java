package app.dialog;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import config.AppConfig;
import app.equalizer.EqualizerUtils;

import com.dsp.DL_PA8_10.R;

/** DelaySettingDialog — Per-channel delay setter.
 *  Uses LongClickButton for inc/sub repeat and a HorizontalProgressSeekBar for drag adjustment;
 *  shows the value in cm, ms and inch.
 */
@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class DelaySettingDialog extends DialogFragment {

    // ─── Current delay value ─────────────────────────────────────────────────
    public int delay = 0;

    // ─── Value change listener ───────────────────────────────────────────────

    /** Callback when delay value changes. */
    public interface ValueChangeListener {
        /** @param value absolute delay value */
        void onValueChanged(int value);
    }

    // Receives the absolute delay after each step. May be null.
    public ValueChangeListener listener;

    /** SeekBar for drag adjustment. */
    public HorizontalProgressSeekBar seekBar;
    /** Increment long-press button. */
    public LongClickButton incButton;
    /** Decrement long-press button. */
    public LongClickButton subButton;
    /** Cancel button. */
    public Button cancelButton;
    /** cm text. */
    public TextView cmView;
    /** ms text. */
    public TextView msView;
    /** inch text. */
    public TextView inchView;
    /** Current channel name label. */
    public TextView channelView;

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The caller must supply the "Data" argument. Only the upper bound is applied on load; the
        // steps below keep values at 0 or above.
        delay = getArguments().getInt("Data");
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.seekbar_dialog_setdelay, container, false);

        // clamp delay to max range
        if (delay > AppConfig.maxDelay) {
            delay = AppConfig.maxDelay;
        }

        incButton = view.findViewById(R.id.id_b_setdelay_dialog_inc);
        subButton = view.findViewById(R.id.id_b_setdelay_dialog_sub);
        cancelButton = view.findViewById(R.id.id_dialog_cancel);
        seekBar = view.findViewById(R.id.id_setdelay_dialog_seekbar);
        // The bar maximum equals maxDelay, so progress and delay share one scale.
        seekBar.setProgressMax(AppConfig.maxDelay);

        cmView = view.findViewById(R.id.id_text_cm);
        msView = view.findViewById(R.id.id_text_ms);
        inchView = view.findViewById(R.id.id_text_inch);

        channelView = view.findViewById(R.id.id_text_channel);
        channelView.setText(AppConfig.channelNames[AppConfig.channelIndex] + " " + getResources().getString(R.string.delay_setting));

        cancelButton.setOnClickListener(new CancelClickListener(this));
        seekBar.setOnSeekBarChangeListener(new DelaySeekBarListener(this));

        // long press repeats the step at the configured interval
        // While held, the button repeats a single step every repeatInterval.
        incButton.repeatListener = new IncrementRepeater(this);
        incButton.repeatInterval = AppConfig.repeatInterval;
        // A single tap is handled separately from the long-press repeat.
        incButton.setOnClickListener(new DelayIncClickListener(this));

        subButton.repeatListener = new DecrementRepeater(this);
        subButton.repeatInterval = AppConfig.repeatInterval;
        subButton.setOnClickListener(new DelaySubClickListener(this));

        // The initial display does not call the listener, so opening the dialog reports no change.
        updateDisplay(delay);

        return view;
    }

    // ─── Internal ────────────────────────────────────────────────────────────

    public final void stepDelay(boolean increment) {
        // Moves one step, clamped to 0..maxDelay. The listener is called even when clamping leaves
        // the value unchanged: at maxDelay, increment reports maxDelay again.
        if (increment) {
            delay++;
            if (delay > AppConfig.maxDelay) {
                delay = AppConfig.maxDelay;
            }
            if (listener != null) {
                listener.onValueChanged(delay);
            }
        } else {
            delay--;
            if (delay < 0) {
                delay = 0;
            }
            if (listener != null) {
                listener.onValueChanged(delay);
            }
        }
        seekBar.setProgress(delay);
        updateDisplay(delay);
    }

    public final void updateDisplay(int value) {
        // Refreshes the bar and the three labels only; the listener is not called. All three
        // labels are derived from the same raw value by EqualizerUtils.
        seekBar.setProgress(value);
        // cm display
        cmView.setText(EqualizerUtils.formatDistance(value) + "CM");
        // ms display
        msView.setText(EqualizerUtils.formatDelayMs(value) + "MS");
        // inch display
        inchView.setText(EqualizerUtils.formatDistanceInches(value) + "Inch");
    }
}
