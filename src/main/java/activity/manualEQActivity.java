/*
 * Edits the filters of ChannelStore.bands[AppConfig.channelIndex] in place. The selected band is
 * AppConfig.bandIndex, and scrollType records whether a filter or a band is selected. Each widget
 * gets its own listener object from the listeners package, built with this activity; the public
 * methods here, such as stepBand, applyChanges and the refresh methods, are the entry points those
 * listeners can use. refreshEqViews rebuilds the whole screen from ChannelStore: bypass button,
 * filter rows, band rows and bars, highlights, then the graph. stepBand ends each edit with
 * applyChanges, which passes the channel's filters on to linked channels.
 */
package activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import CustomView.Manual_EQ;

import Item.EQAlladjustItem;
import Item.ManualEQItem;
import Item.ManualFreqEQItem;

import app.dialog.AlterDialog;
import config.AppConfig;

import common.EqTables;

import com.dsp.DL_PA8_10.R;

import data.BandFilter;
import data.BandState;
import data.ChannelStore;

import app.equalizer.EqualizerUtils;

import listeners.*;

/**
 * Manual EQ editor for the channel AppConfig.channelIndex, opened from the EQ page: the graph, the
 * high-pass and low-pass rows (filterViews), a row per band, and adjust bars for the selected
 * band's gain, Q and frequency (adjustItems). scrollType is what is selected: 1 high pass, 2 low
 * pass, else AppConfig.bandTagOffset + band index.
 */
public class manualEQActivity extends Activity {
    public Manual_EQ manualEq;
    /**
     * Index 0 is the high-pass row, 1 the low-pass row.
     */
    public ManualFreqEQItem[] filterViews = new ManualFreqEQItem[2];
    public ManualEQItem[] bandViews = new ManualEQItem[31];
    /**
     * The array index is also the tag on each bar and its buttons: 0 gain, 1 Q, 2 frequency.
     */
    public EQAlladjustItem[] adjustItems = new EQAlladjustItem[3];
    public Button bypassButton;
    public AlterDialog alterDialog;
    /** True while some band has a gain other than 600; the bypass button then offers bypass. */
    public boolean eqEnabled;
    /**
     * Starts as bandTagOffset + bandIndex, so the screen opens with the band already in
     * AppConfig.bandIndex selected.
     */
    public int scrollType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_eq);
        manualEq = findViewById(R.id.id_manual_eq);
        filterViews[0] = findViewById(R.id.id_manual_hp);
        filterViews[1] = findViewById(R.id.id_manual_lp);
        adjustItems[0] = findViewById(R.id.id_manual_adjust_gain);
        adjustItems[1] = findViewById(R.id.id_manual_adjust_q);
        adjustItems[2] = findViewById(R.id.id_manual_adjust_freq);
        bypassButton = findViewById(R.id.id_b_manual_bypass);

        // Bar ranges: gain - 400, 295 - Q index, frequency table index.
        int[] max = {400, 291, 240};
        int[] titles = {R.string.SetGain, R.string.SetEQ, R.string.SetFreq};
        for (int i = 0; i < 3; i++) {
            adjustItems[i].titleText.setText(titles[i]);
            adjustItems[i].mSeekBar.setTag(i);
            // With gain clamped to 400..800, the gain bar runs 0..400 and a gain of 600 sits at
            // 200; the Q index runs 4..295, so its bar goes from 291 down to 0.
            adjustItems[i].mSeekBar.setProgressMax(max[i]);
            // Each bar gets its own ManualEqListener; the tag set above tells which value it
            // belongs to.
            adjustItems[i].mSeekBar.setOnSeekBarChangeListener(new ManualEqListener(this));
            adjustItems[i].incbt.setTag(i);
            adjustItems[i].incbt.setOnClickListener(new BandUpClickListener(this));
            adjustItems[i].incbt.repeatListener = new BandLongPressUpListener(this);
            // While held, the + and - buttons repeat at AppConfig.repeatInterval milliseconds
            // instead of the button's default 100.
            adjustItems[i].incbt.repeatInterval = AppConfig.repeatInterval;
            adjustItems[i].subbt.setTag(i);
            adjustItems[i].subbt.setOnClickListener(new BandDownClickListener(this));
            adjustItems[i].subbt.repeatListener = new BandLongPressDownListener(this);
            adjustItems[i].subbt.repeatInterval = AppConfig.repeatInterval;
        }

        filterViews[0].titleBtn.setText(R.string.highPassfilter);
        // The title and the frequency button both use a HighPassRowClickListener; the low-pass row
        // below is wired the same way.
        filterViews[0].titleBtn.setOnClickListener(new HighPassRowClickListener(this));
        filterViews[0].freqBtn.setOnClickListener(new HighPassRowClickListener(this));
        filterViews[0].filterBtn.setOnClickListener(new HighPassFilterClickListener(this));
        filterViews[0].octBtn.setOnClickListener(new HighPassSlopeClickListener(this));
        filterViews[1].titleBtn.setText(R.string.lowPassfilter);
        filterViews[1].titleBtn.setOnClickListener(new LowPassRowClickListener(this));
        filterViews[1].freqBtn.setOnClickListener(new LowPassRowClickListener(this));
        filterViews[1].filterBtn.setOnClickListener(new LowPassFilterClickListener(this));
        filterViews[1].octBtn.setOnClickListener(new LowPassSlopeClickListener(this));

        LinearLayout rows = findViewById(R.id.id_ly_manual_rows);
        for (int i = 0; i < 31; i++) {
            // Rows are created in code and added in order, so the child order in rows matches the
            // band index.
            bandViews[i] = new ManualEQItem(this, null);
            rows.addView(bandViews[i]);
            // Titles count from 1 while band indexes and tags count from 0.
            bandViews[i].titleBtn.setText(String.valueOf(i + 1));
            // The tag is the band's scrollType.
            bandViews[i].titleBtn.setTag(i + AppConfig.bandTagOffset);
            bandViews[i].freqBtn.setTag(i + AppConfig.bandTagOffset);
            bandViews[i].levelBtn.setTag(i + AppConfig.bandTagOffset);
            bandViews[i].bwidthBtn.setTag(i + AppConfig.bandTagOffset);
            bandViews[i].titleBtn.setOnClickListener(new ScrollTypeClickListener(this));
            // refreshBandSelection highlights freqBtn for bandParamType 0, levelBtn for 1 and
            // bwidthBtn for 2.
            bandViews[i].freqBtn.setOnClickListener(new StepModeZeroClickListener(this));
            bandViews[i].levelBtn.setOnClickListener(new StepModeOneClickListener(this));
            bandViews[i].bwidthBtn.setOnClickListener(new StepModeTwoClickListener(this));
        }

        findViewById(R.id.id_b_manual_inc).setOnClickListener(new BandStepClickListener(this));
        findViewById(R.id.id_b_manual_sub).setOnClickListener(new ManualEqStepListener(this));
        bypassButton.setOnClickListener(new BypassClickListener(this));
        findViewById(R.id.id_b_manual_reset).setOnClickListener(new ResetEqClickListener(this));
        // Touches on the graph reach this activity through EqValueChangeListener.
        manualEq.listener = new EqValueChangeListener(this);

        scrollType = AppConfig.bandTagOffset + AppConfig.bandIndex;
        // Runs only after every view above exists, since the refresh methods use all of them.
        refreshEqViews();
    }

    /** The adjust bars' +/-: steps the selected band's gain (tag 0), Q index (1, reversed like its bar) or frequency (2). */
    public void stepBand(boolean up, int tag) {
        // As on the bars: with a filter selected, band 0 is edited.
        if (scrollType == AppConfig.highPassScrollType || scrollType == AppConfig.lowPassScrollType) {
            // scrollType and AppConfig.bandIndex are reset together so both point at band 0.
            scrollType = AppConfig.bandTagOffset;
            AppConfig.bandIndex = 0;
        }
        // The band object in ChannelStore is changed directly; the graph holds the same BandState
        // through setEqData.
        BandFilter band = ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex];
        int step = up ? 1 : -1;
        if (tag == 0) {
            // Gain stays within 400..800, and 600 is treated as flat by updateBypassButton; at 800
            // a further step up leaves 800.
            band.gain = Math.max(400, Math.min(800, band.gain + step));
        } else if (tag == 1) {
            // Q steps in the reverse direction, so it moves the same way as its reversed bar:
            // bandwidth 10 stepped up becomes 9, and the bar moves from 285 to 286.
            band.bandwidth = Math.max(4, Math.min(295, band.bandwidth - step));
        } else {
            // Frequency moves 1 Hz within 20..20000, while its bar moves in table steps, so one
            // step may leave the bar where it is.
            band.frequency = Math.max(20, Math.min(20000, band.frequency + step));
        }
        // The screen is redrawn from the edited values before the change is passed on to linked
        // channels.
        refreshEqViews();
        applyChanges();
    }

    /** Linked channels take this channel's filters; the service sends what changed. */
    public void applyChanges() {
        // Called at the end of each stepBand edit.
        EqualizerUtils.syncLinkedBands(13);
    }

    /** Recomputes eqEnabled and shows it on the bypass button. */
    public void updateBypassButton() {
        eqEnabled = false;
        for (int i = 0; i < 31; i++) {
            // No break: any band whose gain is not 600 sets eqEnabled, and all bands at 600 leave
            // it false.
            if (ChannelStore.bands[AppConfig.channelIndex].filters[i].gain != 600) {
                eqEnabled = true;
            }
        }
        // When eqEnabled is true the button reads Bypass_EQ and is highlighted; otherwise it reads
        // Restore_EQ.
        bypassButton.setText(eqEnabled ? R.string.Bypass_EQ : R.string.Restore_EQ);
        bypassButton.setBackgroundResource(eqEnabled ? R.drawable.btn_manual_press : R.drawable.btn_manual_normal);
    }

    /** High-pass and low-pass rows: frequency, filter type and slope. */
    public void updateFilterInfo() {
        BandState channel = ChannelStore.bands[AppConfig.channelIndex];
        String[] types = getResources().getStringArray(R.array.manual_filter_types);
        String[] slopes = getResources().getStringArray(R.array.manual_slopes);
        filterViews[0].freqBtn.setText(channel.minFreq + "Hz");
        filterViews[0].filterBtn.setText(types[channel.highFilterType]);
        // Slopes above 8 show entry 8 of the slope list; filter types are used as indexes without
        // a cap.
        filterViews[0].octBtn.setText(slopes[Math.min(channel.highSlope, 8)]);
        filterViews[1].freqBtn.setText(channel.maxFreq + "Hz");
        filterViews[1].filterBtn.setText(types[channel.lowFilterType]);
        filterViews[1].octBtn.setText(slopes[Math.min(channel.lowSlope, 8)]);
    }

    /** Band rows: frequency, gain and Q. */
    public void updateBandInfo() {
        for (int i = 0; i < 31; i++) {
            BandFilter band = ChannelStore.bands[AppConfig.channelIndex].filters[i];
            bandViews[i].freqBtn.setText(band.frequency + "Hz");
            bandViews[i].levelBtn.setText(EqualizerUtils.formatAttenuation(band.gain - 400));
            bandViews[i].bwidthBtn.setText(EqualizerUtils.formatCoefficient(band.bandwidth));
        }
    }

    /** Band rows and the adjust bars of the selected band. */
    public void refreshValues() {
        updateBandInfo();
        BandFilter band = ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex];
        int index = 0;
        // Finds the largest table index whose frequency is at most the band's, stopping at 240; a
        // band below frequencies[1] gets 0. This relies on EqTables.frequencies rising and having
        // at least 241 entries.
        while (index < 240 && EqTables.frequencies[index + 1] <= band.frequency) {
            index++;
        }
        // The bars use the same mappings as in onCreate: gain - 400 and 295 - Q index.
        adjustItems[0].mSeekBar.setProgress(band.gain - 400);
        adjustItems[0].valText.setText(EqualizerUtils.formatAttenuation(band.gain - 400));
        adjustItems[1].mSeekBar.setProgress(295 - band.bandwidth);
        adjustItems[1].valText.setText(EqualizerUtils.formatCoefficient(band.bandwidth));
        adjustItems[2].mSeekBar.setProgress(index);
        // Shows the band's exact frequency in Hz, not the table value at the bar's position.
        adjustItems[2].valText.setText(String.valueOf(band.frequency));
    }

    int buttonBackground(boolean selected) {
        return selected ? R.drawable.btn_manual_press : R.drawable.btn_manual_normal;
    }

    /** Marks the selected filter or band title. */
    public void refreshScrollSelection() {
        // At most one title is highlighted: the filter or band whose scrollType matches.
        filterViews[0].titleBtn.setBackgroundResource(buttonBackground(scrollType == AppConfig.highPassScrollType));
        filterViews[1].titleBtn.setBackgroundResource(buttonBackground(scrollType == AppConfig.lowPassScrollType));
        for (int i = 0; i < 31; i++) {
            bandViews[i].titleBtn.setBackgroundResource(buttonBackground(scrollType == i + AppConfig.bandTagOffset));
        }
    }

    /** Marks what the step buttons change of the selected band: frequency, gain or Q. */
    public void refreshBandSelection() {
        for (int i = 0; i < 31; i++) {
            // Only the selected band's row highlights one of its value buttons; every other row is
            // reset to normal.
            boolean selected = scrollType == i + AppConfig.bandTagOffset;
            bandViews[i].freqBtn.setBackgroundResource(buttonBackground(selected && AppConfig.bandParamType == 0));
            bandViews[i].levelBtn.setBackgroundResource(buttonBackground(selected && AppConfig.bandParamType == 1));
            bandViews[i].bwidthBtn.setBackgroundResource(buttonBackground(selected && AppConfig.bandParamType == 2));
        }
    }

    public void refreshButtons() {
        refreshScrollSelection();
        refreshBandSelection();
    }

    public void refreshCurve() {
        // Passes the live channel state and the current selection; setEqData redraws the graph.
        manualEq.setEqData(ChannelStore.bands[AppConfig.channelIndex], scrollType);
    }

    /** Everything the screen shows. */
    public void refreshEqViews() {
        // refreshValues reads AppConfig.bandIndex, so it must be within 0..30 before this is
        // called.
        updateBypassButton();
        updateFilterInfo();
        refreshValues();
        refreshButtons();
        refreshCurve();
    }
}
