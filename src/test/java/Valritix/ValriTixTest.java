/*
 * Robolectric tests of the ValriTix service and its link to an Amplifier set up through Rig. A
 * connect reads the amplifier's band records, settings, names and version into ChannelStore and
 * AppConfig. A change made only in ChannelStore is written back, and a status reply updates
 * ChannelStore. A lost link or an absent device ends in a disconnect, and another model name stops
 * the load before it starts. Checks that wait on the worker thread poll with rig.waitFor instead
 * of asserting at once.
 */
package Valritix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import config.AppConfig;
import data.ChannelStore;
import standin.Amplifier;
import state.AppState;
import testutil.Rig;

@RunWith(RobolectricTestRunner.class)
public class ValriTixTest {

    Rig rig;

    @After
    public void tearDown() {
        if (rig != null) {
            rig.stop();
        }
    }

    /**
     * Writes value low byte first, the form the records hold 16-bit fields in: 2500 is 0x09C4, so
     * offset gets 0xC4 and offset + 1 gets 9.
     */
    static void put16(int[] record, int offset, int value) {
        record[offset] = value & 0xFF;
        record[offset + 1] = value >> 8;
    }

    @Test
    public void connectReadsTheWholeAmplifierIntoChannelStore() {
        Amplifier amp = new Amplifier();
        put16(amp.bands[2], Amplifier.DELAY, 123);
        // Filters take eight bytes each with the frequency first, so 5 * 8 = 40 is filter 5's
        // frequency.
        put16(amp.bands[9], 5 * 8, 2500);
        amp.bands[4][Amplifier.MIX + 6] = 77;
        amp.settings.get(0x91)[3] = 12;
        amp.names[2] = new int[]{'R', 'o', 'c', 'k', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        amp.version = new int[]{2, 3, 4};
        rig = Rig.start(amp).connect();

        List<String> reads = new ArrayList<String>();
        for (byte[] frame : amp.received) {
            // Keeps frames whose byte 4 is 0xB4, leaves out those whose bytes 7 and 8 are 4 and 3,
            // and labels each one as byte 7, byte 8 in hex, then byte 6.
            if (frame[4] == (byte) 0xB4 && !(frame[7] == 4 && frame[8] == 3)) {
                reads.add(String.format("%d/%02x/%d", frame[7], frame[8] & 0xFF, frame[6]));
            }
        }
        // The first 23 such frames must arrive in exactly this order.
        assertEquals("[4/88/0, 5/30/0, 4/92/0, 4/90/0, 4/91/0, 3/00/0, 3/01/0, 3/02/0, 3/03/0, 3/04/0, 3/05/0, "
                + "3/06/0, 3/07/0, 3/08/0, 3/09/0, 4/86/1, 4/86/2, 4/86/3, 4/86/4, 4/86/5, 4/86/6, 4/97/0, 4/96/0]",
                reads.subList(0, 23).toString());
        assertEquals("[0, 2:true, 1]", rig.notifies.subList(0, 3).toString());
        assertTrue(AppConfig.deviceName.startsWith("CHV-800-31EQ-V"));
        assertEquals("2.3.4", AppConfig.versionString);
        assertEquals(123, ChannelStore.bands[2].delay);
        assertEquals(2500, ChannelStore.bands[9].filters[5].frequency);
        assertEquals(77, ChannelStore.bands[4].mix7);
        assertEquals(12, ChannelStore.playSettings.setting11);
        assertEquals('R', ChannelStore.playSettings.presetNames[2][0]);
        assertEquals(60, ChannelStore.playSettings.setting03);
    }

    @Test
    public void aDestroyedServiceEndsItsWorker() throws InterruptedException {
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        ServiceController<ValriTix> service = Robolectric.buildService(ValriTix.class).create();
        // Gives the service time to start its worker before the threads are listed.
        Thread.sleep(100);
        List<Thread> workers = new ArrayList<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                // A new thread counts as the worker when any of its stack frames is in a class
                // nested in ValriTix; the break keeps it from being added twice.
                if (!before.contains(thread) && frame.getClassName().startsWith(ValriTix.class.getName() + "$")) {
                    workers.add(thread);
                    break;
                }
            }
        }
        assertEquals(1, workers.size());
        service.destroy();
        // join waits at most two seconds, so a worker that outlives the destroy fails the isAlive
        // check instead of hanging the test.
        workers.get(0).join(2000);
        assertFalse(workers.get(0).isAlive());
    }

    @Test
    public void aChangeInChannelStoreReachesTheAmplifier() {
        rig = Rig.connected();
        // Only ChannelStore fields are set here, with no UI call; the wait passes once band record
        // 3 and the 0x90 settings hold them, the gain of filter 30 being at 30 * 8 + 2.
        ChannelStore.bands[3].delay = 321;
        ChannelStore.bands[3].filters[30].gain = 650;
        ChannelStore.playSettings.setting03 = 45;
        ChannelStore.playSettings.setting07 = 9;
        rig.waitFor("writes kept", () -> rig.amp.get16(3, Amplifier.DELAY) == 321 && rig.amp.get16(3, 30 * 8 + 2) == 650
                && rig.amp.settings.get(0x90)[2] == 45 && rig.amp.settings.get(0x90)[7] == 9);
    }

    @Test
    public void aStatusReplyWithAnotherSourceOrLevelUpdatesChannelStore() {
        rig = Rig.connected();
        // Only the amplifier side changes, so ChannelStore can learn of it only from a reply the
        // app reads.
        rig.amp.settings.get(0x90)[0] = 3;
        rig.amp.settings.get(0x90)[2] = 88;
        rig.waitFor("status read", () -> ChannelStore.playSettings.setting01 == 3 && ChannelStore.playSettings.setting03 == 88);
        assertTrue(rig.notifies.contains("4"));
        assertTrue(rig.notifies.contains("5"));
    }

    @Test
    public void aLostLinkEndsInDisconnect() {
        rig = Rig.connected();
        rig.amp.remove();
        rig.waitFor("disconnect", () -> rig.notifies.contains("2:false"));
        assertFalse(AppState.running);
        assertEquals(null, ValriTix.connection);
    }

    @Test
    public void noAmplifierAtTheAddressMeansDisconnected() {
        rig = Rig.start(new Amplifier());
        rig.sendConnect("00:00:00:00:00:00");
        rig.waitFor("disconnect", () -> rig.notifies.contains("2:false"));
        assertFalse(AppState.running);
    }

    @Test
    public void anotherModelIsNotAccepted() {
        Amplifier amp = new Amplifier();
        amp.name = "OTHER-MODEL-00000";
        rig = Rig.start(amp);
        rig.sendConnect(amp.address);
        // With the name refused, the app sends the 0x88 request again, the same frame a connect
        // starts with; the wait ends on its second copy.
        rig.waitFor("0x88 asked again", () -> {
            int count = 0;
            for (byte[] frame : amp.received) {
                count += frame[8] == (byte) 0x88 ? 1 : 0;
            }
            return count >= 2;
        });
        assertFalse(rig.notifies.contains("0"));
        assertFalse(AppConfig.settingsSent);
        // Exactly those two frames arrived, so nothing after that first request was sent.
        assertEquals(2, amp.received.size());
    }
}
