package testutil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import Valritix.ValriTix;
import activity.main.homeScreenActivity;
import app.dialog.LoadingDialogFragment;
import config.AppConfig;
import bluetooth.ConnectionManager;
import com.inuker.bluetooth.library.BluetoothClient;
import standin.Amplifier;
import state.AppState;

/**
 * The app under Robolectric with the stand-in amplifier on the other end of the link. Use:
 * {@code Rig rig = Rig.connected();} ... {@code rig.stop();} (in @After).
 */
public class Rig {

    /** Robolectric keeps the JVM between tests, the worker thread of the first ValriTix too. */
    static boolean workerStarted;

    public final ActivityController<homeScreenActivity> controller;
    public final homeScreenActivity activity;
    public final ValriTix service;
    public final Amplifier amp;
    /** "freshen_BroadcastReceiver" notify codes received, in order; 2 is "2:true" or "2:false". */
    public final List<String> notifies = Collections.synchronizedList(new ArrayList<String>());

    Rig(Amplifier amp) {
        this.amp = amp;
        controller = Robolectric.buildActivity(homeScreenActivity.class).setup();
        activity = controller.get();
        ServiceController<ValriTix> services = Robolectric.buildService(ValriTix.class);
        if (workerStarted) {
            services.get().workRunnable = new Runnable() {
                @Override
                public void run() {
                }
            };
        }
        workerStarted = true;
        service = services.create().get();
        activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int notify = intent.getIntExtra("notify", -1);
                notifies.add(notify == 2 ? "2:" + intent.getBooleanExtra("state", false) : String.valueOf(notify));
            }
        }, new IntentFilter("freshen_BroadcastReceiver"));
    }

    /** Starts homeScreenActivity and ValriTix with the given amplifier in range, not connected. */
    public static Rig start(Amplifier amp) {
        return new Rig(amp);
    }

    /** Starts with a new stand-in amplifier and connects to it (see connect()). */
    public static Rig connected() {
        return start(new Amplifier()).connect();
    }

    /** Sends the scan screen's connect broadcast for amp and waits for the end of the init read (notify 2 true) and its loading dialog. */
    public Rig connect() {
        sendConnect(amp.address);
        waitFor("init read done", () -> notifies.contains("2:true") && loading() == null);
        return this;
    }

    /** Sends the scan screen's connect broadcast for address. */
    public void sendConnect(String address) {
        Intent intent = new Intent("valriTix_broadcastReceiver");
        intent.putExtra("notify", "BoardCast_ConnectToDevice");
        intent.putExtra("address", address);
        activity.sendBroadcast(intent);
        idle();
    }

    /** Runs the main looper until cond holds, letting the service's worker run; fails after 60 s. */
    public void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 60000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out: " + what);
            }
            idle();
            sleep(5);
        }
        idle();
    }

    /** Runs the main looper for ms milliseconds of real time. */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            sleep(5);
        }
    }

    /** Waits until what was changed in ChannelStore before the call has reached the amplifier (three polls later). */
    public void sync() {
        final int mark = amp.received.size();
        waitFor("three polls", () -> polls(mark) >= 3);
    }

    int polls(int from) {
        int count = 0;
        synchronized (amp.received) {
            for (int i = from; i < amp.received.size(); i++) {
                byte[] frame = amp.received.get(i);
                if (frame[4] == (byte) 0xB4 && frame[7] == 4 && frame[8] == 3) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The loading dialog while it is open, else null. */
    public LoadingDialogFragment loading() {
        return (LoadingDialogFragment) activity.getFragmentManager().findFragmentByTag("loadingDialogFragment");
    }

    /** Runs what is due on the main looper. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the link and leaves the worker idle for the next test; call in @After. */
    public void stop() {
        AppState.running = false;
        AppState.queueA.clear();
        AppState.queueB.clear();
        AppConfig.pendingSync = false;
        AppConfig.settingsSent = false;
        ValriTix.connection = null;
        ConnectionManager.instance().disconnect(amp.address);
        BluetoothClient.devices.clear();
        sleep(300);
        AppState.replyState = 1;
        controller.pause().stop().destroy();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
