package app.channel;

import static org.junit.Assert.assertEquals;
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

import java.time.Duration;

import com.dsp.DL_PA8_10.R;

import app.dialog.DelaySettingDialog;
import config.AppConfig;
import data.ChannelStore;
import standin.Amplifier;
import testutil.Rig;

@RunWith(RobolectricTestRunner.class)
public class SpeakerDelayFragmentTest {

    Rig rig;
    SpeakerDelayFragment screen;

    @After
    public void tearDown() {
        if (rig != null) {
            rig.stop();
        }
    }

    /** Connects to amp, whose channel ch has the delay delays[ch], and shows the delay screen. */
    void open(Amplifier amp, int... delays) {
        // Each delay is split little-endian over two band bytes: 300 becomes 44 at DELAY and 1 at
        // DELAY + 1.
        for (int ch = 0; ch < delays.length; ch++) {
            amp.bands[ch][Amplifier.DELAY] = delays[ch] & 0xFF;
            amp.bands[ch][Amplifier.DELAY + 1] = delays[ch] >> 8;
        }
        // The band bytes must be set before connect, because the values enter ChannelStore through
        // the initial read.
        rig = Rig.start(amp).connect();
        rig.activity.findViewById(R.id.id_tab_delay).performClick();
        screen = (SpeakerDelayFragment) rig.activity.screens[2];
    }

    /** Taps slot view v and returns the delay dialog it opened. */
    DelaySettingDialog tap(View v) {
        v.performClick();
        rig.idle();
        return (DelaySettingDialog) rig.activity.getFragmentManager().findFragmentByTag("setDelayDialogFragment");
    }

    String slot(int slot) {
        // For example "CH-1 2.000": the slot's channel name and the value its button shows in the
        // current unit.
        return screen.hornName[slot].getText() + " " + screen.hornButton[slot].getText();
    }

    void touch(View v, int action, float x) {
        // The event is placed at the view's vertical middle, so only x decides where the touch
        // lands.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, v.getHeight() / 2f, 0));
    }

    @Test
    public void slotsShownMatchTheChannelsSpeakerTypes() {
        Amplifier amp = new Amplifier();
        // These two bytes of the 0x91 settings decide which slots show; with them set, 9 slots
        // show and slot 22 is hidden.
        amp.settings.get(0x91)[3] = 0;
        amp.settings.get(0x91)[5] = 13;
        open(amp, 96, 0, 0, 0, 0, 48);

        int shown = 0;
        for (int i = 0; i < screen.HORN_NUM; i++) {
            shown += screen.hornLayout[i].getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(9, shown);
        assertEquals(View.VISIBLE, screen.hornLayout[1].getVisibility());
        assertEquals("CH-1 2.000", slot(1));
        assertEquals(View.INVISIBLE, screen.hornLayout[22].getVisibility());
        // Channel 6's delay of 48 shows as 1.000, half of channel 1's 96.
        assertEquals("CH-6 1.000", slot(6));
    }

    @Test
    public void plusMinusAndTheBarChangeTheDelayAndTheAmplifierKeepsIt() {
        // Channel index 1 gets 96, and its slot is 4; the dialog shows the same value as 69 cm,
        // 2.000 ms and 27 inch.
        open(new Amplifier(), 0, 96);
        DelaySettingDialog dialog = tap(screen.hornButton[4]);
        assertEquals(AppConfig.channelNames[1] + " Delay", dialog.channelView.getText().toString());
        assertEquals("69CM 2.000MS 27Inch", dialog.cmView.getText() + " " + dialog.msView.getText() + " " + dialog.inchView.getText());

        dialog.incButton.performClick();
        dialog.incButton.performClick();
        dialog.subButton.performClick();
        // Two increments and one decrement leave 96 + 2 - 1 = 97, which is 97 / 48 = 2.021 ms.
        assertEquals(97, ChannelStore.bands[1].delay);
        assertEquals("2.021MS", dialog.msView.getText().toString());
        assertEquals("CH-2 2.021", slot(4));

        touch(dialog.incButton, MotionEvent.ACTION_DOWN, 1);
        // Holding the button down for a second repeats the step many times; after release the
        // value no longer moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        touch(dialog.incButton, MotionEvent.ACTION_UP, 1);
        int held = ChannelStore.bands[1].delay;
        assertTrue("held: " + held, held > 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(held, ChannelStore.bands[1].delay);
        rig.sync();
        // After three polls the amplifier's 16-bit delay equals the value set in the app.
        assertEquals(held, rig.amp.get16(1, Amplifier.DELAY));

        // a drag from the thumb to a quarter of the track
        float quarter = dialog.seekBar.trackWidth / 4f + 2 * (dialog.seekBar.thumbWidth / 4);
        touch(dialog.seekBar, MotionEvent.ACTION_DOWN, dialog.seekBar.thumbLeft + 2);
        touch(dialog.seekBar, MotionEvent.ACTION_MOVE, quarter);
        // A tolerance of 1 allows for rounding when the x position is turned into a delay.
        assertEquals(AppConfig.maxDelay / 4, ChannelStore.bands[1].delay, 1);
        assertEquals(ChannelStore.bands[1].delay, dialog.seekBar.getProgress());
        int dragged = ChannelStore.bands[1].delay;
        rig.sync();
        assertEquals(dragged, rig.amp.get16(1, Amplifier.DELAY));
    }

    @Test
    public void aDelayStaysWithinZeroAndItsMaximum() {
        // The seeded value is 40 above the maximum, and the dialog shows it cut down to maxDelay;
        // plus leaves it there.
        open(new Amplifier(), AppConfig.maxDelay + 40, 0);
        DelaySettingDialog dialog = tap(screen.hornButton[1]);
        assertEquals(AppConfig.maxDelay, dialog.delay);
        dialog.incButton.performClick();
        assertEquals(AppConfig.maxDelay, ChannelStore.bands[0].delay);

        // The first dialog is closed before the next slot is tapped, so the tag lookup finds the
        // new dialog.
        dialog.getDialog().cancel();
        rig.idle();
        dialog = tap(screen.hornButton[4]);
        dialog.subButton.performClick();
        assertEquals(0, ChannelStore.bands[1].delay);
        assertEquals("0.000MS", dialog.msView.getText().toString());
        rig.sync();
        // The cut-down value was written back, so the amplifier now holds maxDelay instead of
        // maxDelay + 40.
        assertEquals(AppConfig.maxDelay, rig.amp.get16(0, Amplifier.DELAY));
    }

    @Test
    public void aLinkedChannelShiftsWithIt() {
        Amplifier amp = new Amplifier();
        // Channels 0 and 1 have the same link value, so a step on one moves the other by the same
        // amount; channel 2 stays at 200.
        amp.bands[0][Amplifier.LINK] = 2;
        amp.bands[1][Amplifier.LINK] = 2;
        open(amp, 100, 150, 200);
        // the slot's layout opens the same dialog as its button
        DelaySettingDialog dialog = tap(screen.hornLayout[1]);
        dialog.incButton.performClick();
        dialog.incButton.performClick();
        assertEquals(102, ChannelStore.bands[0].delay);
        assertEquals(152, ChannelStore.bands[1].delay);
        assertEquals(200, ChannelStore.bands[2].delay);
        // Channel 2's slot shows 152 / 48 = 3.167.
        assertEquals("CH-2 3.167", slot(4));
        rig.sync();
        assertEquals(152, rig.amp.get16(1, Amplifier.DELAY));
    }

    @Test
    public void theUnitButtonsRelabelTheSlots() {
        open(new Amplifier(), 96);
        // The same 96 shows as 69 in cm and as 27 in inch; ms brings back 2.000.
        screen.cmButton.performClick();
        assertEquals("CH-1 69", slot(1));
        screen.inchButton.performClick();
        assertEquals("CH-1 27", slot(1));
        screen.msButton.performClick();
        assertEquals("CH-1 2.000", slot(1));
    }

    @Test
    public void aSlotSharedByTwoChannelsOpensTheChannelItShows() {
        Amplifier amp = new Amplifier();
        // This byte makes slot 1 shared with channel index 2. The slot shows that channel's 96
        // rather than channel 0's 48, and the dialog edits only that channel.
        amp.settings.get(0x91)[2] = 4;
        open(amp, 48, 0, 96);
        assertEquals("CH-3 2.000", slot(1));
        DelaySettingDialog dialog = tap(screen.hornButton[1]);
        assertEquals(96, dialog.delay);
        dialog.incButton.performClick();
        assertEquals(97, ChannelStore.bands[2].delay);
        assertEquals(48, ChannelStore.bands[0].delay);
    }
}
