/*
 * Robolectric tests for the Output screen, connected to a simulated amplifier. They cover the
 * pager tabs and password cover, and on the Output page the level controls, phase, mute, solo and
 * polarity, the high- and low-pass filters, the speaker type and channel linking. The last test
 * covers the mixer page. open resets the shared channel index, connects, shows the Output tab and
 * picks a channel, and later actions act on that channel's ChannelStore.bands entry. Values
 * written to the amplifier are checked after rig.sync. Volumes range from 0 to 600 in tenths of a
 * unit.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.dsp.DL_PA8_10.R;

import CustomView.HorizontalProgressSeekBar;

import app.dialog.EqSelectDialog;
import app.dialog.FilterSelectDialog;
import app.dialog.FreqDialog;
import app.dialog.OutputTypeDialog;
import app.dialog.ResetDialog;
import app.dialog.EncryptDialog;
import app.dialog.SubPolarDialog;
import config.AppConfig;
import app.equalizer.EqualizerUtils;
import data.BandState;
import data.ChannelStore;
import standin.Amplifier;
import testutil.Rig;

@RunWith(RobolectricTestRunner.class)
public class OutputScreenTest {

    Rig rig;
    OutputPagerFragment screen;
    LinkFragment out;

    @After
    public void tearDown() {
        if (rig != null) {
            rig.stop();
        }
    }

    /** Connects to amp, shows the Output screen and picks channel ch on the Output page. */
    void open(Amplifier amp, int ch) {
        // AppConfig.channelIndex is static and the mixer test sets it to 5, so each test resets it
        // before connecting.
        AppConfig.channelIndex = 0;
        rig = Rig.start(amp).connect();
        rig.activity.findViewById(R.id.id_tab_output).performClick();
        rig.idle();
        screen = (OutputPagerFragment) rig.activity.screens[3];
        out = screen.linkFragment;
        out.chSource[ch].performClick();
    }

    /**
     * Stores value little-endian across two bytes of channel ch's record. For example, 300 becomes
     * 44 and 1.
     */
    static void set16(Amplifier amp, int ch, int offset, int value) {
        amp.bands[ch][offset] = value & 0xFF;
        amp.bands[ch][offset + 1] = value >> 8;
    }

    BandState ch(int i) {
        return ChannelStore.bands[i];
    }

    <T> T dialog(View opener, String tag) {
        opener.performClick();
        rig.idle();
        return (T) rig.activity.getFragmentManager().findFragmentByTag(tag);
    }

    int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Presses for one second of looper time so repeat-while-held handlers fire several times.
     */
    void hold(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        touch(v, MotionEvent.ACTION_UP, 1);
    }

    /**
     * Touches at x along the bar and at its vertical centre, since the bars are horizontal.
     */
    void touch(View v, int action, float x) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, v.getHeight() / 2f, 0));
    }

    @Test
    public void theTabsSwitchPages() {
        open(new Amplifier(), 0);
        // The mixer tab shows pager page 1, and the two tab backgrounds swap between pressed and
        // normal.
        screen.mixerButton.performClick();
        rig.idle();
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertEquals(R.drawable.btn_press_r, background(screen.mixerButton));
        assertEquals(R.drawable.btn_normal_l, background(screen.outputButton));
        screen.outputButton.performClick();
        rig.idle();
        assertEquals(0, screen.viewPager.getCurrentItem());
        assertEquals(R.drawable.btn_press_l, background(screen.outputButton));

        // the password lock covers the screen
        AppConfig.isDecryptMode = true;
        try {
            screen.mixerButton.performClick();
            assertEquals(View.VISIBLE, screen.encryptLayout.getVisibility());
            // its button opens the password dialog to unlock
            EncryptDialog unlock = dialog(screen.encryptButton, "menuDialogFragment");
            assertEquals(rig.activity.getString(R.string.enter_decrypt_pwd), unlock.titleView.getText().toString());
        } finally {
            AppConfig.isDecryptMode = false;
        }
    }

    @Test
    public void theLevelButtonsAndBarSetTheChannelsLevel() {
        Amplifier amp = new Amplifier();
        // Channel 3 starts at 600, the top of the range, which the last step of the test relies
        // on.
        set16(amp, 2, Amplifier.VOLUME, 300);
        set16(amp, 3, Amplifier.VOLUME, 600);
        open(amp, 2);
        assertEquals("30.0", out.val.getText().toString());
        // +1, +1, -1 from 300 gives 301. The bar's progress uses the same units as the volume.
        out.plus.performClick();
        out.plus.performClick();
        out.subt.performClick();
        assertEquals(301, ch(2).volume);
        assertEquals("30.1", out.val.getText().toString());
        assertEquals(301, out.sb.getProgress());
        hold(out.subt);
        assertTrue("held: " + ch(2).volume, ch(2).volume < 300);

        // Aims at mid-track, offset by about half a thumb width because thumbWidth / 4 is integer
        // division. A drag there should give about 300 of 600, within 2.
        float half = out.sb.trackWidth / 2f + 2 * (out.sb.thumbWidth / 4);
        // Pressing just inside the thumb's left edge grabs the thumb, so the following MOVE drags
        // it.
        touch(out.sb, MotionEvent.ACTION_DOWN, out.sb.thumbLeft + 2);
        touch(out.sb, MotionEvent.ACTION_MOVE, half);
        assertEquals(300, ch(2).volume, 2);
        int dragged = ch(2).volume;
        assertEquals(String.valueOf(dragged / 10.0), out.val.getText().toString());
        rig.sync();
        assertEquals(dragged, rig.amp.get16(2, Amplifier.VOLUME));

        // the level stays within 0..600
        out.chSource[3].performClick();
        out.plus.performClick();
        assertEquals(600, ch(3).volume);
    }

    @Test
    public void phaseMuteSoloAndPolarChangeTheChannel() {
        open(new Amplifier(), 1);
        // Phase shows "opposition" once clicked. Muting sets muteState to 0, and solo sets solo to
        // 1, each with its pressed background.
        out.phase.performClick();
        assertEquals(rig.activity.getString(R.string.opposition), out.phase.getText().toString());
        out.mute_lay.performClick();
        assertEquals(0, ch(1).muteState);
        assertEquals(R.drawable.user_press_bl, background(out.mute_lay));
        out.solo.performClick();
        assertEquals(1, ch(1).solo);
        assertEquals(R.drawable.user_press_matrix, background(out.solo));

        SubPolarDialog polar = dialog(out.polar, "subPolarDialog");
        // The polarity dialog steps one degree at a time. Three decrements from 2° stop at 0°.
        polar.subIncButton.performClick();
        polar.subIncButton.performClick();
        assertEquals("2°", out.polar.getText().toString());
        assertEquals(2, ch(1).polar);
        polar.subDecButton.performClick();
        polar.subDecButton.performClick();
        polar.subDecButton.performClick();
        assertEquals("0°", polar.polarText.getText().toString());
        rig.sync();
        // On the amplifier, the phase click gives polarity byte 1 and the mute gives mute byte 0.
        assertEquals(1, rig.amp.bands[1][Amplifier.POLARITY]);
        assertEquals(0, rig.amp.bands[1][Amplifier.MUTE]);
    }

    @Test
    public void filterTypeSlopeAndFrequencyAndHighPassStaysBelowLowPass() {
        Amplifier amp = new Amplifier();
        // The high-pass and low-pass corners start one apart, at 1000 and 1001, so any raise of
        // the high-pass reaches the low-pass.
        set16(amp, 0, Amplifier.HP_FREQ, 1000);
        set16(amp, 0, Amplifier.LP_FREQ, 1001);
        open(amp, 0);
        ((FilterSelectDialog) dialog(out.highFilterTypeBtn, "filterDialog")).filterButtons[1].performClick();
        assertEquals(rig.activity.getString(R.string.FilterB), out.highFilterTypeBtn.getText().toString());
        ((FilterSelectDialog) dialog(out.lowFilterTypeBtn, "filterDialog")).filterButtons[2].performClick();
        assertEquals(rig.activity.getString(R.string.FilterBW), out.lowFilterTypeBtn.getText().toString());
        ((EqSelectDialog) dialog(out.highSlopeBtn, "oct_selectDialogFragment")).octaveButtons[0].performClick();
        assertEquals(rig.activity.getString(R.string.Otc6dB), out.highSlopeBtn.getText().toString());
        ((EqSelectDialog) dialog(out.lowSlopeBtn, "oct_selectDialogFragment")).octaveButtons[1].performClick();
        assertEquals(rig.activity.getString(R.string.Otc12dB), out.lowSlopeBtn.getText().toString());
        rig.idle();

        FreqDialog hp = dialog(out.highFreqBtn, "freqDialog");
        // a drag past the low-pass stop stops there
        touch(hp.seekBar, MotionEvent.ACTION_DOWN, hp.seekBar.thumbLeft + 2);
        // The drag goes far past the track's end, yet progress stops at the index of 1001, the
        // low-pass frequency.
        touch(hp.seekBar, MotionEvent.ACTION_MOVE, hp.seekBar.trackWidth * 2);
        assertEquals(EqualizerUtils.findFrequencyIndex(1001), hp.seekBar.getProgress());
        assertEquals(1001, ch(0).minFreq);
        // Two more raises are refused: the value stays 1001 and the hpthanlp toast appears.
        hp.addButton.performClick();
        hp.addButton.performClick();
        rig.idle();
        assertEquals(1001, ch(0).minFreq);
        assertEquals("1001Hz", out.highFreqBtn.getText().toString());
        assertEquals(rig.activity.getString(R.string.hpthanlp), ShadowToast.getTextOfLatestToast());
        // Cancelling closes the high-pass dialog so the low-pass one can open under the same tag.
        hp.getDialog().cancel();
        rig.idle();

        FreqDialog lp = dialog(out.lowFreqBtn, "freqDialog");
        // After up, down, down, the low-pass value ends at 1001, not below the high-pass, and the
        // lplesshp toast appears.
        lp.addButton.performClick();
        lp.subButton.performClick();
        lp.subButton.performClick();
        rig.idle();
        assertEquals(1001, ch(0).maxFreq);
        assertEquals(rig.activity.getString(R.string.lplesshp), ShadowToast.getTextOfLatestToast());
        rig.sync();
        assertEquals(1001, rig.amp.get16(0, Amplifier.HP_FREQ));
        assertEquals(0, rig.amp.bands[0][Amplifier.HP_SLOPE]);
        assertEquals(1, rig.amp.bands[0][Amplifier.LP_SLOPE]);
    }

    @Test
    public void theSpeakerTypeDialogOffersOnlyFreeTypes() {
        open(new Amplifier(), 0);
        // Channel 0 defaults to FL_high. The type dialog disables types already taken by other
        // channels or their groups.
        assertEquals(rig.activity.getString(R.string.FL_high), out.spk.getText().toString());
        OutputTypeDialog types = dialog(out.spk, "outputTypeDialog");
        assertTrue(types.typeButtons[1].isEnabled());
        assertFalse(types.typeButtons[7].isEnabled());
        // channel 2 is FL_mid, a member of FL_mid_high's group
        assertFalse(types.typeButtons[4].isEnabled());
        // channel 6 is RL_all, whose group holds RL_high
        assertFalse(types.typeButtons[13].isEnabled());
        assertTrue(types.typeButtons[19].isEnabled());
        // Picking type 19 shows Mid_high and stores 19 in byte 0 of the amplifier's 0x91 block.
        types.typeButtons[19].performClick();
        rig.idle();
        assertEquals(rig.activity.getString(R.string.Mid_high), out.spk.getText().toString());
        rig.sync();
        assertEquals(19, rig.amp.settings.get(0x91)[0]);

        // reset brings back the default speaker setup
        ResetDialog reset = dialog(out.reset, "resetDialog");
        reset.resetButton.performClick();
        assertEquals(1, ChannelStore.playSettings.setting08);
    }

    @Test
    public void theLinkPopupLinksAndUnlinksAndALinkedChannelFollows() {
        Amplifier amp = new Amplifier();
        // Channel 3 starts with polarity 1, so the phase click below flips it to 0.
        amp.bands[3][Amplifier.POLARITY] = 1;
        open(amp, 3);
        // Link type 4 is chosen on channel 3 and again on channel 4. This puts channel 3 in link
        // group 1 and disables its speaker-type button.
        out.link.performClick();
        out.linkTypeButtons[4].performClick();
        out.chSource[4].performClick();
        out.link.performClick();
        out.linkTypeButtons[4].performClick();
        assertEquals(1, ch(3).linkGroup);
        assertFalse(out.spk.isEnabled());
        assertEquals(R.drawable.btn_link_two_press, background(out.chSource[3]));
        // Decrementing linked channel 3 from 600 gives 599, and channel 4's link byte on the
        // amplifier is 1.
        out.subt.performClick();
        assertEquals(599, ch(3).volume);
        rig.sync();
        assertEquals(599, rig.amp.get16(3, Amplifier.VOLUME));
        assertEquals(1, rig.amp.bands[4][Amplifier.LINK]);
        // a channel linked in opposite phase stays opposite
        out.phase.performClick();
        assertEquals(1, ch(4).polarity);
        assertEquals(0, ch(3).polarity);

        // Link type 0 unlinks channel 4, so its next decrement (to 598) leaves channel 3 at 599.
        out.link.performClick();
        out.linkTypeButtons[0].performClick();
        assertEquals(AppConfig.unlinkedGroup, ch(4).linkGroup);
        out.subt.performClick();
        assertEquals(598, ch(4).volume);
        assertEquals(599, ch(3).volume);

        // Type 2 gives channel 9 link group 4. Type 1 then leaves channel 3 unlinked and its
        // speaker-type button enabled again.
        out.link.performClick();
        out.linkTypeButtons[2].performClick();
        assertEquals(4, ch(9).linkGroup);
        out.link.performClick();
        out.linkTypeButtons[1].performClick();
        assertEquals(AppConfig.unlinkedGroup, ch(3).linkGroup);
        assertTrue(out.spk.isEnabled());
    }

    @Test
    public void channelsLinkedOnTheDeviceKeepTheirOwnLevels() {
        Amplifier amp = new Amplifier();
        set16(amp, 0, Amplifier.VOLUME, 500);
        set16(amp, 1, Amplifier.VOLUME, 400);
        // Both channels carry link value 2 from the amplifier. One plus raises each by one, to 501
        // and 401, so the 100 gap between them remains.
        amp.bands[0][Amplifier.LINK] = 2;
        amp.bands[1][Amplifier.LINK] = 2;
        open(amp, 0);
        out.plus.performClick();
        assertEquals(501, ch(0).volume);
        assertEquals(401, ch(1).volume);
    }

    @Test
    public void theMixerSetsAnInputsLevelForAnOutput() {
        open(new Amplifier(), 0);
        screen.mixerButton.performClick();
        rig.idle();
        MixerFragment mixer = screen.mixerFragment;
        // Picking mixer channel 5 sets the shared channel index to 5.
        mixer.channelButtons[5].performClick();
        assertEquals(5, AppConfig.channelIndex);
        // Mixer item 2 drives mix3: +1, +1, -1 leaves 1, and holding raises it above 3 without
        // touching mix2.
        mixer.mixerItems[2].incButton.performClick();
        mixer.mixerItems[2].incButton.performClick();
        mixer.mixerItems[2].subButton.performClick();
        assertEquals(1, ch(5).mix3);
        assertEquals("1", mixer.mixerItems[2].valueButton.getText().toString());
        hold(mixer.mixerItems[2].incButton);
        int held = ch(5).mix3;
        assertTrue("held: " + held, held > 3);
        assertEquals(0, ch(5).mix2);
        // Dragging item 3's bar to mid-track sets mix4 to about 50.
        HorizontalProgressSeekBar bar = mixer.mixerItems[3].volumeBar;
        touch(bar, MotionEvent.ACTION_DOWN, bar.thumbLeft + 2);
        touch(bar, MotionEvent.ACTION_MOVE, bar.trackWidth / 2f + 2 * (bar.thumbWidth / 4));
        assertEquals(50, ch(5).mix4, 1);
        assertEquals(String.valueOf(ch(5).mix4), mixer.mixerItems[3].valueButton.getText().toString());
        rig.sync();
        // The amplifier stores mix3 at offset MIX + 2 in channel 5's record.
        assertEquals(held, rig.amp.bands[5][Amplifier.MIX + 2]);
    }
}
