/*
 * Robolectric tests of the manual EQ editor, opened for channel 4 from the EQ page of a connected
 * home screen. They cover the values it shows, its filter and slope dialogs, the range limits of
 * its steps, dragging on its graph and bars, and bypass, restore and reset. Each edit is checked
 * on screen and in ChannelStore.bands[3], and then kept waits until the Amplifier's record 3 holds
 * it. Band records use eight bytes per filter, with 16-bit frequency, gain and bandwidth at
 * offsets 0, 2 and 4. A gain of 600 is 0 dB, at 10 units per dB.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.dsp.DL_PA8_10.R;

import CustomView.VerticalSeekBarView;
import app.channel.EqualizerFragment;
import data.BandState;
import data.ChannelStore;
import standin.Amplifier;
import testutil.Rig;

@RunWith(RobolectricTestRunner.class)
public class manualEQActivityTest {

    Rig rig;
    ActivityController<manualEQActivity> editor;
    manualEQActivity eq;
    BandState ch4;

    @Before
    public void connect() {
        rig = Rig.connected();
        // Index 3 is the record of the channel shown as CH4.
        ch4 = ChannelStore.bands[3];
    }

    @After
    public void tearDown() {
        // editor is set by open, which every test calls.
        editor.pause().stop().destroy();
        rig.stop();
    }

    /** Opens the editor from channel 4 of the EQ page. */
    void open() {
        rig.activity.findViewById(R.id.id_tab_eq).performClick();
        EqualizerFragment page = (EqualizerFragment) rig.activity.screens[1];
        // Selects channel 4 on the EQ page before horEqButton starts the editor for it.
        page.channelButtons[3].performClick();
        page.horEqButton.performClick();
        Intent intent = shadowOf(rig.activity).getNextStartedActivity();
        assertEquals(manualEQActivity.class.getName(), intent.getComponent().getClassName());
        editor = Robolectric.buildActivity(manualEQActivity.class, intent).setup();
        eq = editor.get();
    }

    String text(View view) {
        return ((TextView) view).getText().toString();
    }

    void click(View view) {
        view.performClick();
        rig.idle();
    }

    DialogFragment dialog(String tag) {
        return (DialogFragment) eq.getFragmentManager().findFragmentByTag(tag);
    }

    void kept(String what, int offset, int value) {
        // Polls until the 16-bit field at offset in the Amplifier's record 3 equals value.
        rig.waitFor(what, () -> rig.amp.get16(3, offset) == value);
    }

    @Test
    public void theEqPageOpensTheEditorForItsChannel() {
        ch4.filters[4].gain = 650;
        ch4.minFreq = 80;
        open();
        // Gain 650 is 50 above the 600 that is 0 dB, and shows as 5.0dB.
        assertEquals("5.0dB", text(eq.bandViews[4].levelBtn));
        assertEquals("80Hz", text(eq.filterViews[0].freqBtn));
        click(eq.filterViews[0].filterBtn);
        assertEquals("CH4 " + eq.getString(R.string.highPassfilter), text(dialog("filterDialog").getDialog().findViewById(R.id.id_filter_title)));
    }

    @Test
    public void steppingTheFiltersKeepsTheHighPassBelowTheLowPass() {
        ch4.minFreq = 999;
        ch4.maxFreq = 1000;
        open();
        click(eq.filterViews[0].titleBtn);
        // With the high pass at 999 and the low pass at 1000, two steps up end at 1000 and go no
        // higher.
        click(eq.findViewById(R.id.id_b_manual_inc));
        click(eq.findViewById(R.id.id_b_manual_inc));
        assertEquals(1000, ch4.minFreq);
        click(eq.filterViews[1].freqBtn);
        // A step down on the low pass stops at the high pass's 1000.
        click(eq.findViewById(R.id.id_b_manual_sub));
        assertEquals(1000, ch4.maxFreq);
        assertEquals("1000Hz", text(eq.filterViews[0].freqBtn));
        // a drag of the low-pass line to the left end stops at the high-pass frequency
        eq.manualEq.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        assertTrue(ch4.maxFreq >= 1000 && ch4.maxFreq < 1100);
        // The dragged value is read back so that its write can be checked.
        int lp = ch4.maxFreq;
        kept("filters kept", Amplifier.HP_FREQ, 1000);
        kept("filters kept", Amplifier.LP_FREQ, lp);
    }

    @Test
    public void theFilterTypeAndSlopeDialogsSetThem() {
        open();
        click(eq.filterViews[0].filterBtn);
        click(dialog("filterDialog").getDialog().findViewById(R.id.id_filter_3));
        // id_filter_3 sets type 2, which is labelled BW.
        assertEquals(2, ch4.highFilterType);
        assertEquals("BW", text(eq.filterViews[0].filterBtn));
        click(eq.filterViews[1].octBtn);
        click(dialog("oct_selectDialogFragment").getDialog().findViewById(R.id.id_oct_4));
        assertEquals("24dB/Oct", text(eq.filterViews[1].octBtn));
        click(eq.filterViews[0].octBtn);
        DialogFragment slopes = dialog("oct_selectDialogFragment");
        // the current slope, OFF, is marked
        View off = slopes.getDialog().findViewById(R.id.id_oct_9);
        assertEquals(R.drawable.btn_press, shadowOf(off.getBackground()).getCreatedFromResId());
        click(slopes.getDialog().findViewById(R.id.id_oct_2));
        assertEquals("12dB/Oct", text(eq.filterViews[0].octBtn));
        // The record must hold 1 for the high-pass slope picked as 12dB/Oct and 3 for the low pass
        // at 24dB/Oct.
        rig.waitFor("slopes kept", () -> rig.amp.bands[3][Amplifier.HP_SLOPE] == 1 && rig.amp.bands[3][Amplifier.LP_SLOPE] == 3);
    }

    @Test
    public void steppingABandsFrequencyGainAndQStaysInRange() {
        ch4.filters[2].frequency = 19999;
        ch4.filters[2].gain = 799;
        ch4.filters[2].bandwidth = 5;
        // Both channels get linkGroup 0, and channel 5 then follows the gain edit.
        ch4.linkGroup = 0;
        ChannelStore.bands[4].linkGroup = 0;
        open();
        View inc = eq.findViewById(R.id.id_b_manual_inc);
        View sub = eq.findViewById(R.id.id_b_manual_sub);
        click(eq.bandViews[2].freqBtn);
        // Frequency 19999 steps up to 20000 and is held there.
        click(inc);
        click(inc);
        click(eq.bandViews[2].levelBtn);
        // Gain 799 stops at 800, and (800 - 600) / 10 = 20.0dB.
        click(inc);
        click(inc);
        click(eq.bandViews[2].bwidthBtn);
        // Two steps down from bandwidth 5 end at 4.
        click(sub);
        click(sub);
        assertEquals("20000Hz", text(eq.bandViews[2].freqBtn));
        assertEquals("20.0dB", text(eq.bandViews[2].levelBtn));
        assertEquals(4, ch4.filters[2].bandwidth);
        // the linked channel 5 follows
        assertEquals(800, ChannelStore.bands[4].filters[2].gain);
        kept("band kept", 2 * 8, 20000);
        kept("band kept", 2 * 8 + 2, 800);
        kept("band kept", 2 * 8 + 4, 4);
    }

    void drag(VerticalSeekBarView bar, float fraction) {
        // Presses the thumb at its centre, moves it until that centre sits the given fraction of
        // the track down from the top plus 0.01 px, then releases.
        float x = bar.thumbLeft + bar.thumbWidth / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.thumbY + bar.thumbHeight / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, bar.thumbHeight / 2f + fraction * bar.trackLength + 0.01f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0, 0));
    }

    @Test
    public void draggingTheGraphAndTheBarsChangesTheValuesShown() {
        open();
        click(eq.bandViews[5].titleBtn);
        // A touch at mid width and a quarter of the height moves band 5 to 632 Hz and 10.0 dB.
        eq.manualEq.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                eq.manualEq.getWidth() / 2f, eq.manualEq.getHeight() / 4f, 0));
        assertEquals("10.0dB", text(eq.bandViews[5].levelBtn));
        assertEquals("632Hz", text(eq.bandViews[5].freqBtn));
        // gain bar three quarters down: progress 100, -10 dB
        drag(eq.adjustItems[0].mSeekBar, 0.75f);
        assertEquals("-10.0dB", text(eq.adjustItems[0].valText));
        assertEquals("-10.0dB", text(eq.bandViews[5].levelBtn));
        // adjustItems[2] steps the frequency, here from 632 to 633.
        click(eq.adjustItems[2].incbt);
        assertEquals("633Hz", text(eq.bandViews[5].freqBtn));
        kept("band kept", 5 * 8, 633);
        // 500 is the stored form of -10.0 dB.
        kept("band kept", 5 * 8 + 2, 500);
        // with the high pass selected, the bars edit band 0
        click(eq.filterViews[0].titleBtn);
        drag(eq.adjustItems[0].mSeekBar, 0.25f);
        assertEquals("10.0dB", text(eq.bandViews[0].levelBtn));
        assertEquals(3, eq.scrollType);
        // Band 0's gain at offset 2 is 700, the +10.0 dB of the quarter-down drag.
        kept("band 0 kept", 2, 700);
    }

    void answer(int message, int button) {
        // Checks that the alert shows the expected message, then clicks the given button.
        DialogFragment ask = dialog("alertDialogFragment");
        assertEquals(eq.getString(message), text(ask.getDialog().findViewById(R.id.id_tv_msg)));
        click(ask.getDialog().findViewById(button));
    }

    @Test
    public void bypassRestoreAndResetWorkAsOnTheEqPage() {
        ch4.filters[0].gain = 700;
        ch4.filters[1].gain = 500;
        open();
        click(eq.bypassButton);
        // Cancelling leaves the gains as they were.
        answer(R.string.ByPassEQ, R.id.id_b_cancel);
        assertEquals(700, ch4.filters[0].gain);
        click(eq.bypassButton);
        answer(R.string.ByPassEQ, R.id.id_b_save);
        // Bypass shows flat gains and the button turns to Restore; the Amplifier gets 600 for band
        // 0.
        assertEquals("0.0dB", text(eq.bandViews[0].levelBtn));
        assertEquals(eq.getString(R.string.Restore_EQ), text(eq.bypassButton));
        kept("flat kept", 2, 600);
        click(eq.bypassButton);
        answer(R.string.RecoverEQ, R.id.id_b_save);
        // Restore brings back 700, shown as 10.0dB, and band 1's 500 reaches the Amplifier.
        assertEquals("10.0dB", text(eq.bandViews[0].levelBtn));
        assertEquals(eq.getString(R.string.Bypass_EQ), text(eq.bypassButton));
        kept("gains kept", 8 + 2, 500);
        click(eq.findViewById(R.id.id_b_manual_reset));
        answer(R.string.Reset_EQ, R.id.id_b_save);
        // Reset flattens the gains again and writes 600 for band 1.
        assertEquals("0.0dB", text(eq.bandViews[1].levelBtn));
        kept("reset kept", 8 + 2, 600);
    }
}
