package activity.main;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.dsp.DL_PA8_10.R;

import activity.btlistactivity;
import config.AppConfig;
import standin.Amplifier;
import testutil.Rig;

/**
 * The start command (README): runs the app under Robolectric as its host, with the stand-in
 * amplifier in range. It starts the launcher activity, creates the service it asks for, presses
 * Connect, taps the amplifier the scan screen lists, waits for the load and prints what the Home
 * screen shows. Kept out of the normal test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Amplifier amp = new Amplifier();
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(amp.address)).setName(amp.name);
        // the host's part: start the launcher and create the service it starts
        Rig rig = Rig.start(amp);
        homeScreenActivity activity = rig.activity;

        activity.findViewById(R.id.id_btn_connect).performClick();
        ActivityController<btlistactivity> scan = Robolectric.buildActivity(btlistactivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        ListView list = scan.get().findViewById(R.id.id_device_list);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.id_ly).performClick();
        // the scan screen finished itself: end it
        scan.pause().stop().destroy();

        rig.waitFor("the load", () -> AppConfig.settingsSent && rig.loading() == null);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " \""
                    + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
