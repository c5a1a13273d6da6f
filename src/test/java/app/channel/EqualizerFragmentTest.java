/*
 * Robolectric tests that drive the equalizer screen against a simulated amplifier and check two
 * things: the gains held in ChannelStore and the 16-bit values the amplifier ends up storing. Each
 * test starts with the rig connected, the EQ tab open and channel button 3 picked, so every action
 * lands on ChannelStore.bands[3]. Tests touch or click widgets, idle the main looper so dialogs
 * and handlers run, then assert. Because the amplifier is written asynchronously, amplifier-side
 * values are polled with rig.waitFor. Gain units are 600 for flat and 10 per dB, so 700 is +10 dB.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dsp.DL_PA8_10.R;

import CustomView.EQ_SeekBar;
import app.dialog.AlterDialog;
import app.dialog.EqSeekDialog;
import data.ChannelStore;
import standin.Amplifier;
import testutil.Rig;

@RunWith(RobolectricTestRunner.class)
public class EqualizerFragmentTest {

    Rig rig;
    EqualizerFragment eq;

    /**
     * The channel click must follow the tab click and the cast of screens[1], because the channel
     * buttons belong to that fragment. rig.idle() lets the resulting reload finish before any test
     * reads the bars.
     */
    @Before
    public void openChannel4() {
        rig = Rig.connected();
        rig.activity.findViewById(R.id.id_tab_eq).performClick();
        eq = (EqualizerFragment) rig.activity.screens[1];
        eq.channelButtons[3].performClick();
        rig.idle();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    /**
     * Each EQ band takes 8 bytes in the channel's record, and the gain sits at offset 2. For
     * example, band 5 is read at offset 42. The frequency test below also reads offset 0 for the
     * frequency and offset 4 for the Q index.
     */
    int kept(int channel, int band) {
        return rig.amp.get16(channel, band * 8 + 2);
    }

    /**
     * Touches at the thumb's horizontal centre so the bar treats the event as grabbing the thumb.
     * Only y varies, because the bar is vertical.
     */
    void touch(EQ_SeekBar bar, int action, float y) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.thumbX + bar.thumbWidth / 2f, y, 0));
    }

    @Test
    public void draggingABarChangesTheGainAndALinkedChannelFollows() {
        // Putting channels 3 and 4 in link group 0 makes the drag on channel 3 also write channel
        // 4.
        ChannelStore.bands[3].linkGroup = 0;
        ChannelStore.bands[4].linkGroup = 0;
        EQ_SeekBar bar = eq.eqItems[5].seekBar;
        // Asserts that layout has happened, since the thumb and track measurements used for the
        // touch coordinates would otherwise be zero.
        assertTrue(bar.getHeight() > 0);
        // Presses at the thumb's vertical centre so the ACTION_DOWN event hits it.
        float y = bar.thumbY + bar.thumbHeight / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, y);
        // a quarter down the track is progress 300: gain 700, +10 dB
        touch(bar, MotionEvent.ACTION_MOVE, bar.thumbHeight / 2f + bar.trackHeight / 4f + 0.01f);
        touch(bar, MotionEvent.ACTION_UP, 0);
        assertEquals("10.0dB", eq.eqItems[5].gainButton.getText().toString());
        assertEquals(700, ChannelStore.bands[3].filters[5].gain);
        assertEquals(700, ChannelStore.bands[4].filters[5].gain);
        // Waits because the amplifier receives the change after the UI does, so an immediate read
        // could still see the old gain.
        rig.waitFor("gain kept", () -> kept(3, 5) == 700 && kept(4, 5) == 700);
    }

    String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        rig.idle();
    }

    @Test
    public void theGainQAndFrequencyDialogsChangeTheBand() {
        // Keeps the starting Q index and frequency so the later expectations can be written as one
        // step above them.
        int q = ChannelStore.bands[3].filters[2].bandwidth;
        int freq = ChannelStore.bands[3].filters[2].frequency;
        eq.eqItems[2].gainButton.performClick();
        rig.idle();
        // presetHolder is the seek dialog opened by the gain button. The same field is read again
        // after the Q and frequency buttons open theirs.
        EqSeekDialog dialog = eq.presetHolder;
        // Each increment is 0.1 dB, so five steps from flat give 0.5 dB. That is gain 605, which
        // the final waitFor checks.
        for (int i = 0; i < 5; i++) {
            dialog.incButton.performClick();
        }
        assertEquals("0.5dB", text(dialog, R.id.id_text));
        // Confirming applies the value and closes the dialog before the next button opens a new
        // one.
        click(dialog, R.id.id_btn_sure);
        eq.eqItems[2].qButton.performClick();
        rig.idle();
        // the Q bar runs in reverse: "-" is the next Q index
        dialog.decButton.performClick();
        click(dialog, R.id.id_btn_sure);
        eq.eqItems[2].freqButton.performClick();
        rig.idle();
        // For frequency, "+" raises the value by one, which gives freq + 1 Hz.
        dialog.incButton.performClick();
        click(dialog, R.id.id_btn_sure);
        // After the last confirm, the static confirm button reference has been cleared to null.
        assertNull(EqSeekDialog.confirmButton);
        assertEquals("0.5dB", eq.eqItems[2].gainButton.getText().toString());
        // The Q label is formatCoefficient applied to the stored Q index, so one step gives the
        // text for q + 1.
        assertEquals(app.equalizer.EqualizerUtils.formatCoefficient(q + 1), eq.eqItems[2].qButton.getText().toString());
        assertEquals((freq + 1) + "Hz", eq.eqItems[2].freqButton.getText().toString());
        // Checks all three fields of band 2 in channel 3's record: gain at offset 2, frequency at
        // offset 0 and Q index at offset 4.
        rig.waitFor("band kept", () -> kept(3, 2) == 605 && rig.amp.get16(3, 2 * 8) == freq + 1
                && rig.amp.get16(3, 2 * 8 + 4) == q + 1);
    }

    /**
     * Returns the resource id that the reset icon's current drawable was inflated from, which
     * tells the flat state apart from the gain state.
     */
    int icon(int band) {
        return shadowOf(eq.eqItems[band].resetIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aBandsResetIconTogglesBetweenFlatAndItsGain() {
        // Gain 650 is +5 dB. Clicking the channel button again reloads the screen from
        // ChannelStore so the item shows it.
        ChannelStore.bands[3].filters[7].gain = 650;
        eq.channelButtons[3].performClick();
        // The first click flattens the band to 600 and shows the normal icon. The second click
        // brings back the remembered 650 and the pressed icon.
        eq.eqItems[7].resetLayout.performClick();
        assertEquals(600, ChannelStore.bands[3].filters[7].gain);
        assertEquals("0.0dB", eq.eqItems[7].gainButton.getText().toString());
        assertEquals(R.mipmap.chs_eq_resetg_normal, icon(7));
        rig.waitFor("flat kept", () -> kept(3, 7) == 600);
        eq.eqItems[7].resetLayout.performClick();
        assertEquals(650, ChannelStore.bands[3].filters[7].gain);
        assertEquals("5.0dB", eq.eqItems[7].gainButton.getText().toString());
        assertEquals(R.mipmap.chs_eq_resetg_press, icon(7));
        rig.waitFor("gain kept", () -> kept(3, 7) == 650);
    }

    /**
     * Clicks a button in the fragment's view, checks that the confirm dialog shows the expected
     * message and returns the dialog so the caller can pick save or cancel.
     */
    AlterDialog ask(int button, int message) {
        eq.getView().findViewById(button).performClick();
        rig.idle();
        assertEquals(eq.getString(message), text(eq.alertDialog, R.id.id_tv_msg));
        return eq.alertDialog;
    }

    @Test
    public void bypassAfterConfirmFlattensAndRestoreBringsTheGainsBack() {
        ChannelStore.bands[3].linkGroup = ChannelStore.bands[4].linkGroup = 0;
        // Only channel 3 gets a value on band 0. Channel 4's band 0 is checked later to show that
        // it follows channel 3.
        ChannelStore.bands[3].filters[0].gain = 700;
        ChannelStore.bands[4].filters[1].gain = 470;
        ChannelStore.bands[3].filters[1].gain = 500;
        eq.channelButtons[3].performClick();
        // Cancelling leaves gains and the button label untouched.
        click(ask(R.id.id_b_eq_recover, R.string.ByPassEQ), R.id.id_b_cancel);
        assertEquals(700, ChannelStore.bands[3].filters[0].gain);
        assertEquals(eq.getString(R.string.Bypass_EQ), eq.recoverButton.getText().toString());
        // Saving flattens all 31 bands of channel 3 and of linked channel 4 to 600, and the button
        // then offers Restore_EQ.
        click(ask(R.id.id_b_eq_recover, R.string.ByPassEQ), R.id.id_b_save);
        for (int i = 0; i < 31; i++) {
            assertEquals(600, ChannelStore.bands[3].filters[i].gain);
            assertEquals("linked channel", 600, ChannelStore.bands[4].filters[i].gain);
        }
        assertEquals(eq.getString(R.string.Restore_EQ), eq.recoverButton.getText().toString());
        rig.waitFor("flat kept", () -> kept(3, 0) == 600 && kept(3, 1) == 600);
        // Restoring brings back channel 3's earlier gains: 700 on band 0 and 500 on band 1. Linked
        // channel 4 receives channel 3's band 0 value.
        click(ask(R.id.id_b_eq_recover, R.string.RecoverEQ), R.id.id_b_save);
        assertEquals("10.0dB", eq.eqItems[0].gainButton.getText().toString());
        assertEquals(700, ChannelStore.bands[4].filters[0].gain);
        assertEquals(eq.getString(R.string.Bypass_EQ), eq.recoverButton.getText().toString());
        rig.waitFor("gains kept", () -> kept(3, 0) == 700 && kept(3, 1) == 500);
    }

    @Test
    public void resetAfterConfirmFlattensTheChannel() {
        // Band 30 is the last of the 31. A gain of 450 is -15 dB.
        ChannelStore.bands[3].filters[30].gain = 450;
        eq.channelButtons[3].performClick();
        click(ask(R.id.id_b_eq_reset, R.string.Reset_EQ), R.id.id_b_save);
        assertEquals(600, ChannelStore.bands[3].filters[30].gain);
        assertEquals("0.0dB", eq.eqItems[30].gainButton.getText().toString());
        rig.waitFor("flat kept", () -> kept(3, 30) == 600);
    }

    @Test
    public void theCurveHoldsTheBandsAndFilters() {
        ChannelStore.bands[3].filters[10].gain = 700;
        ChannelStore.bands[3].minFreq = 1000;
        // Makes minFreq the high-pass corner and maxFreq the low-pass corner, so the main curve
        // should fall off at the low end and the second curve at the high end.
        ChannelStore.bands[3].highSlope = 0; // 6 dB/oct, first order
        ChannelStore.bands[3].maxFreq = 2000;
        ChannelStore.bands[3].lowSlope = 3;
        eq.channelButtons[3].performClick();
        // Finds the point among the 241 curve frequencies nearest band 10's centre. The strict <
        // keeps the earlier index on a tie.
        int at = 0;
        for (int k = 0; k < 241; k++) {
            if (Math.abs(common.EqTables.frequencies[k] - ChannelStore.bands[3].filters[10].frequency)
                    < Math.abs(common.EqTables.frequencies[at] - ChannelStore.bands[3].filters[10].frequency)) {
                at = k;
            }
        }
        // responseGrid is indexed by band and then by curve point, in dB. Band 10 reads its +10 dB
        // at its own centre, while band 9 reads 0 there.
        assertEquals(10.0, eq.eqLine.responseGrid[10][at], 0.1);
        assertEquals(0.0, eq.eqLine.responseGrid[9][at], 0.1);
        // responseMain falls below -30 dB at the lowest point and is near 0 at the highest.
        // responseSecond does the opposite.
        assertTrue(eq.eqLine.responseMain[0] < -30);
        assertEquals(0.0, eq.eqLine.responseMain[240], 0.5);
        assertTrue(eq.eqLine.responseSecond[240] < -30);
        assertEquals(0.0, eq.eqLine.responseSecond[0], 0.5);
    }
}
