/*
 * Robolectric tests of the device scan screen opened from the home screen's connect button.
 * Tapping the listed Amplifier, or letting the scan run out, connects to it and finishes the
 * screen. A scan that finds nothing leaves the screen open on a plain Scanning title. Each test
 * sets rig, which tearDown stops.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import com.dsp.DL_PA8_10.R;

import standin.Amplifier;
import testutil.Rig;

@RunWith(RobolectricTestRunner.class)
public class btlistactivityTest {

    Rig rig;
    ActivityController<btlistactivity> scanController;

    @After
    public void tearDown() {
        rig.stop();
    }

    /** Opens the scan screen from the main screen's connect button. */
    btlistactivity openScan() {
        rig.activity.findViewById(R.id.id_btn_connect).performClick();
        // Robolectric records the intent instead of starting the screen, so the test builds the
        // screen from that intent and keeps the controller for its teardown.
        Intent intent = shadowOf(rig.activity).getNextStartedActivity();
        assertEquals(btlistactivity.class.getName(), intent.getComponent().getClassName());
        scanController = Robolectric.buildActivity(btlistactivity.class, intent).setup();
        return scanController.get();
    }

    Rig startWithNamedAmplifier() {
        Amplifier amp = new Amplifier();
        // Gives the device the Amplifier's name before the rig starts, so the scan list row can
        // show that name.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(amp.address)).setName(amp.name);
        return Rig.start(amp);
    }

    @Test
    public void tappingTheFoundAmplifierConnectsAndCloses() {
        rig = startWithNamedAmplifier();
        btlistactivity scan = openScan();
        ListView list = scan.findViewById(R.id.id_device_list);
        // populateItems builds the rows, so getChildAt can reach them.
        shadowOf(list).populateItems();
        assertEquals(1, list.getChildCount());
        assertEquals(rig.amp.name, ((TextView) list.getChildAt(0).findViewById(R.id.id_name)).getText().toString());
        assertEquals(rig.amp.address, ((TextView) list.getChildAt(0).findViewById(R.id.id_id)).getText().toString());

        list.getChildAt(0).findViewById(R.id.id_ly).performClick();
        assertTrue(scan.isFinishing());
        // The tap only marked the screen as finishing; the controller carries it on to destroy.
        scanController.pause().stop().destroy();
        // the model is accepted: the loading dialog counts the reads still waiting
        rig.waitFor("loading shown", () -> rig.loading() != null);
        // A positive totalCount shows that reads were still pending when the dialog opened.
        assertTrue(rig.loading().totalCount > 0);
        rig.waitFor("loading closed", () -> rig.loading() == null);
        rig.waitFor("init read", () -> rig.notifies.contains("2:true"));
    }

    @Test
    public void scanEndConnectsTheFirstDeviceFound() {
        rig = startWithNamedAmplifier();
        btlistactivity scan = openScan();
        // Moves the main looper's clock on five seconds, past the end of the scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(scan.isFinishing());
        rig.waitFor("init read", () -> rig.notifies.contains("2:true"));
    }

    @Test
    public void scanWithNoDeviceEndsOnItsLabel() {
        rig = Rig.start(new Amplifier());
        // With the amplifier removed, the scan finds no device.
        rig.amp.remove();
        btlistactivity scan = openScan();
        TextView title = scan.findViewById(R.id.id_title);
        // While the scan runs, the title has text in parentheses after Scanning; at the end only
        // Scanning is left.
        assertTrue(title.getText().toString().startsWith("Scanning ("));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Scanning", title.getText().toString());
        assertFalse(scan.isFinishing());
    }
}
