/*
 * Robolectric tests for the home screen, connected to a simulated amplifier. They cover the main
 * and sub volume dials and buttons, mute, input source, noise, and storing, recalling and deleting
 * presets. Each test calls open, which seeds the two sub channels' volumes in the amplifier's band
 * records before connecting so the app reads them at connect time. Actions are followed by
 * rig.sync before amplifier-side values are checked. Main volume lives as two little-endian bytes
 * in the 0x90 settings block and is shown at half its raw value. Sub volume is shown in tenths.
 */
package app.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dsp.DL_PA8_10.R;

import app.dialog.DeviceSettings;
import app.dialog.GroupSettingsDialog;
import app.dialog.InputSourceDialog;
import app.dialog.UserGroupDeleteDialog;
import app.dialog.UserGroupDialog;
import data.ChannelStore;
import standin.Amplifier;
import testutil.Rig;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    Rig rig;
    HomeFragment home;

    @After
    public void tearDown() {
        // rig stays null when a test fails before open, so teardown must not call stop on it.
        if (rig != null) {
            rig.stop();
        }
    }

    /** Connects to amp with sub volumes (channels 9, 10) sub8 and sub9 and shows the home screen. */
    void open(Amplifier amp, int sub8, int sub9) {
        // Writes low byte then high byte. For example, 598 becomes 86 and 2, since 2 × 256 + 86 =
        // 598.
        amp.bands[8][Amplifier.VOLUME] = sub8 & 0xFF;
        amp.bands[8][Amplifier.VOLUME + 1] = sub8 >> 8;
        amp.bands[9][Amplifier.VOLUME] = sub9 & 0xFF;
        amp.bands[9][Amplifier.VOLUME + 1] = sub9 >> 8;
        // The amplifier must be filled before connect, because connecting is when the app reads
        // its state.
        rig = Rig.start(amp).connect();
        rig.activity.findViewById(R.id.id_tab_home).performClick();
        home = (HomeFragment) rig.activity.screens[0];
    }

    <T extends DialogFragment> T tap(View v, String tag) {
        v.performClick();
        rig.idle();
        @SuppressWarnings("unchecked")
        T dialog = (T) rig.activity.getFragmentManager().findFragmentByTag(tag);
        return dialog;
    }

    /**
     * Holds the button by advancing the main looper's clock between down and up, so
     * repeat-while-held handlers run for ms milliseconds.
     */
    void hold(View v, long ms) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Drags dial to the point at (dx, dy) from its centre. */
    void drag(View dial, float dx, float dy) {
        dial.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                dial.getWidth() / 2f + dx, dial.getHeight() / 2f + dy, 0));
    }

    /**
     * Combines bytes 2 and 3 of the 0x90 settings block little-endian. For example, 96 and 0 give
     * 96, which the screen shows as 48.0.
     */
    int mainVolumeKept() {
        return rig.amp.settings.get(0x90)[2] + rig.amp.settings.get(0x90)[3] * 256;
    }

    String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    @Test
    public void mainVolumeDialAndButtonsChangeTheLevelWithinItsRange() {
        open(new Amplifier(), 0, 0);
        assertEquals("30.0", text(home.mainVolumeText));
        // A point straight right of centre gives raw 97 (48.5). Then +1, -1, -1 leaves 96 (48.0).
        drag(home.mainVolumeView, 40, 0);
        assertEquals("48.5", text(home.mainVolumeText));
        home.mainIncButton.performClick();
        home.mainDecButton.performClick();
        home.mainDecButton.performClick();
        assertEquals("48.0", text(home.mainVolumeText));
        rig.sync();
        assertEquals(96, mainVolumeKept());

        // Holding for one second must repeat the increment at least three times beyond 96. The
        // label is half of whatever was reached.
        hold(home.mainIncButton, 1000);
        int held = ChannelStore.playSettings.setting03;
        assertTrue("held: " + held, held > 98);
        assertEquals(String.valueOf(held / 2.0), text(home.mainVolumeText));
        rig.sync();
        assertEquals(held, mainVolumeKept());

        // After moving the dial below centre, one increment shows 60.0, the top of the range (raw
        // 120).
        drag(home.mainVolumeView, 0, 40);
        home.mainIncButton.performClick();
        assertEquals("60.0", text(home.mainVolumeText));
        // round over the top to the left, then into the gap below: the dial stops at 0
        drag(home.mainVolumeView, 0, -40);
        drag(home.mainVolumeView, -40, 0);
        drag(home.mainVolumeView, -40, 40);
        // One more decrement at the bottom stays at 0, so the floor is held.
        home.mainDecButton.performClick();
        assertEquals("0.0", text(home.mainVolumeText));
        rig.sync();
        assertEquals(0, mainVolumeKept());
    }

    @Test
    public void subVolumeDialAndButtonsSetBothSubChannelsWithinItsRange() {
        // The two sub channels start different (598 and 590). The label shows channel 8's value,
        // 59.8.
        open(new Amplifier(), 598, 590);
        assertEquals("59.8", text(home.subVolumeText));
        // Three increments from 59.8 stop at 60.0, and both sub channels are written 600, so the
        // buttons set the pair together.
        home.subIncButton.performClick();
        home.subIncButton.performClick();
        home.subIncButton.performClick();
        assertEquals("60.0", text(home.subVolumeText));
        rig.sync();
        assertEquals(600, rig.amp.get16(8, Amplifier.VOLUME));
        assertEquals(600, rig.amp.get16(9, Amplifier.VOLUME));

        // A point straight above centre gives about 288 (28.8).
        drag(home.subVolumeView, 0, -40);
        int dialled = ChannelStore.bands[8].volume;
        assertEquals(288, dialled, 1);
        assertEquals(String.valueOf(dialled / 10.0), text(home.subVolumeText));
        // Holding decrement lowers the level by more than one step. Reading channel 9 here and
        // then checking both amplifier values shows that both channels share it.
        hold(home.subDecButton, 1000);
        int held = ChannelStore.bands[9].volume;
        assertTrue("held: " + held, held < dialled - 1);
        assertEquals(String.valueOf(held / 10.0), text(home.subVolumeText));
        rig.sync();
        assertEquals(held, rig.amp.get16(8, Amplifier.VOLUME));
        assertEquals(held, rig.amp.get16(9, Amplifier.VOLUME));
    }

    @Test
    public void muteInputSourceAndNoiseShowWhatWasPicked() {
        open(new Amplifier(), 0, 0);
        // The pressed icon means muted. The amplifier's 0x90 byte 5 is 0 while muted and 1 after
        // unmuting through the surrounding layout.
        assertEquals(R.mipmap.output_mute_normal, shadowOf(home.muteButton.getDrawable()).getCreatedFromResId());
        home.muteButton.performClick();
        assertEquals(R.mipmap.output_mute_press, shadowOf(home.muteButton.getDrawable()).getCreatedFromResId());
        rig.sync();
        assertEquals(0, rig.amp.settings.get(0x90)[5]);
        home.muteLayout.performClick();
        assertEquals(R.mipmap.output_mute_normal, shadowOf(home.muteButton.getDrawable()).getCreatedFromResId());
        rig.sync();
        assertEquals(1, rig.amp.settings.get(0x90)[5]);

        // The default source label is hi_level. Picking button 3 shows optical and stores 3 in
        // byte 0 of the 0x90 block.
        assertEquals(rig.activity.getString(R.string.hi_level), text(home.inputSourceButton));
        InputSourceDialog sources = tap(home.inputSourceButton, "inputSourceDialogFragment");
        sources.sourceButtons[3].performClick();
        rig.idle();
        assertEquals(rig.activity.getString(R.string.optical), text(home.inputSourceButton));
        rig.sync();
        assertEquals(3, rig.amp.settings.get(0x90)[0]);
        // A second sync checks that re-reading the amplifier keeps the optical label.
        rig.sync();
        assertEquals(rig.activity.getString(R.string.optical), text(home.inputSourceButton));

        DeviceSettings noise = tap(home.noiseButton, "noiseDialogFragment");
        noise.noiseButtons[2].performClick();
        rig.idle();
        assertEquals(rig.activity.getString(R.string.noise2), text(home.noiseButton));
    }

    /** From the home screen's preset button n, opens the preset dialog. */
    GroupSettingsDialog preset(int n) {
        return tap(home.presetButtons[n], "userGroupDialogFragment");
    }

    /**
     * Copies under the list's lock because the amplifier appends received frames on another
     * thread. mark is the list size taken before the action.
     */
    List<byte[]> framesSince(int mark) {
        synchronized (rig.amp.received) {
            return new ArrayList<byte[]>(rig.amp.received.subList(mark, rig.amp.received.size()));
        }
    }

    @Test
    public void aPresetIsStoredUnderATypedNameAndNotUnderSpaces() {
        open(new Amplifier(), 300, 300);
        assertEquals("Preset2", text(home.presetButtons[2]));
        UserGroupDialog save = tap(preset(2).storeButton, "userGroupDialogFragment");
        // The name field is prefilled with the button's current label.
        assertEquals("Preset2", save.nameEdit.getText().toString());
        int mark = rig.amp.received.size();
        // A name of only spaces is refused, and the save dialog stays open.
        save.nameEdit.setText("   ");
        save.saveButton.performClick();
        rig.idle();
        assertTrue(save.getDialog().isShowing());

        save.nameEdit.setText("Club 7");
        save.saveButton.performClick();
        rig.idle();
        rig.sync();
        // Every frame with 0x86 at byte 8 must carry 'C' at byte 14, the first letter of "Club 7",
        // so no frame of that kind was sent for the spaces-only name.
        for (byte[] frame : framesSince(mark)) {
            assertTrue("no spaces-only name sent", frame[8] != (byte) 0x86 || frame[14] == 'C');
        }
        // Stored names are 16 ints: the characters followed by zero padding.
        int[] name = new int[16];
        for (int i = 0; i < 6; i++) {
            name[i] = "Club 7".charAt(i);
        }
        assertArrayEquals(name, rig.amp.names[2]);
        // Each of the 10 channels gets a 296-entry record under a key built from the channel and
        // preset 2.
        for (int ch = 0; ch < 10; ch++) {
            assertEquals(296, rig.amp.kept.get("3/" + ch + "/2/0").length);
        }
        // Channel 8's stored record carries the low byte of its sub volume, 300.
        assertEquals(300 & 0xFF, rig.amp.kept.get("3/8/2/0")[Amplifier.VOLUME]);
        assertEquals("Club 7", text(home.presetButtons[2]));
    }

    @Test
    public void aPresetIsRecalledAndDeleted() {
        Amplifier amp = new Amplifier();
        // A zero-padded name on the amplifier becomes the preset button's label "Loud".
        amp.names[4] = new int[]{'L', 'o', 'u', 'd', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        open(amp, 250, 250);
        assertEquals("Loud", text(home.presetButtons[4]));
        // Builds preset 4's record for channel 8 with volume 44 + 1 × 256 = 300, padded to 296
        // entries.
        int[] record = amp.bands[8].clone();
        record[Amplifier.VOLUME] = 44;
        record[Amplifier.VOLUME + 1] = 1;
        amp.kept.put("3/8/4/0", Arrays.copyOf(record, 296));
        int mark = amp.received.size();
        preset(4).recallButton.performClick();
        rig.idle();
        // Recall shows a loading dialog with a nonzero total before any waits.
        assertTrue(rig.loading().totalCount > 0);
        // Waits in order for the store to get the recalled volume, the label to refresh and the
        // loading dialog to close.
        rig.waitFor("recalled", () -> ChannelStore.bands[8].volume == 300);
        rig.waitFor("refreshed", () -> text(home.subVolumeText).equals("30.0"));
        rig.waitFor("loading closed", () -> rig.loading() == null);
        // the amplifier plays the preset it was read from
        assertEquals(300, amp.get16(8, Amplifier.VOLUME));

        // Drops frames with byte 7 = 4 and byte 8 = 3, leaving the frames the assertions below
        // check in sequence.
        List<byte[]> sent = new ArrayList<byte[]>();
        for (byte[] frame : framesSince(mark)) {
            if (frame[7] != 4 || frame[8] != 3) {
                sent.add(frame);
            }
        }
        // The remaining frames must be: a 0xB3 frame with 0x90 at byte 8 and zeros at bytes 16 and
        // 17, then one 0xB4 frame for each channel 0 to 9, then a 0x90 frame with 60 at byte 16.
        assertEquals((byte) 0xB3, sent.get(0)[4]);
        assertEquals((byte) 0x90, sent.get(0)[8]);
        assertEquals(0, sent.get(0)[16] | sent.get(0)[17]);
        for (int ch = 0; ch < 10; ch++) {
            byte[] frame = sent.get(1 + ch);
            assertEquals("B4 4 3 " + ch, String.format("%X %d %d %d", frame[4] & 0xFF, frame[6], frame[7], frame[8]));
        }
        assertEquals((byte) 0x90, sent.get(11)[8]);
        assertEquals(60, sent.get(11)[16]);
        assertEquals(4, ChannelStore.playSettings.selectedPreset);

        // Deleting brings back the default label "Preset4" and clears the stored name to all
        // zeros.
        UserGroupDeleteDialog delete = tap(preset(4).deleteUserButton, "userGroupDeleteDialogFragment");
        delete.deleteButton.performClick();
        rig.idle();
        assertEquals("Preset4", text(home.presetButtons[4]));
        rig.sync();
        assertArrayEquals(new int[16], amp.names[4]);
    }
}
