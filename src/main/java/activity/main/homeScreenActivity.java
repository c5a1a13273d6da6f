/*
 * Creates all five screen fragments once, adds them to a single container and switches between
 * them by hiding and showing, so no screen is rebuilt on a tab change. Before that it gives
 * EqualizerUtils and InfoLogger their contexts and loads the label and band tables. It then starts
 * the ValriTix service and registers FreshenReceiver, which maps each "notify" code to refresh
 * calls on specific screens. The menu button builds a MenuPopupWindow wired to
 * MenuItemClickListener, and the connect button opens btlistactivity.
 */
package activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dsp.DL_PA8_10.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import Valritix.ValriTix;
import activity.btlistactivity;
import app.channel.EqualizerFragment;
import app.channel.HomeFragment;
import app.channel.OutputPagerFragment;
import app.channel.SpeakerDelayFragment;
import app.channel.PlayerFragment;
import app.dialog.LoadingDialogFragment;
import app.equalizer.InfoLogger;
import app.storage.FileConstants;
import app.bluetooth.EqualizerUtils;
import listeners.MenuPopupWindow;

/**
 * The launcher: shows one of the five screens (Home, EQ, Delay, Output, Player) chosen by the tab
 * buttons, with the menu and connect buttons above them.
 */
public class homeScreenActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * A tab's position here is its screen index for screens, newScreen and showScreen; the casts
     * in FreshenReceiver and showScreen depend on this order.
     */
    public static final int[] TAB_IDS = {R.id.id_tab_home, R.id.id_tab_eq, R.id.id_tab_delay,
            R.id.id_tab_output, R.id.id_tab_player};
    /**
     * One fragment slot per tab; filled in onCreate and never replaced.
     */
    public final Fragment[] screens = new Fragment[TAB_IDS.length];
    /**
     * Screen 0 (Home) is the only one left visible after onCreate.
     */
    public int currentScreen = 0;
    public FreshenReceiver freshenReceiver;
    public MenuPopupWindow menuPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Contexts are handed over before the loading calls, and all loading finishes before the
        // loop below creates any screen fragment.
        EqualizerUtils.setAppContext(getApplicationContext());
        Fresco.initialize(this);
        EqualizerUtils.setContext(this);
        InfoLogger.setContext(getApplicationContext());
        EqualizerUtils.fillChannelNames();
        EqualizerUtils.loadInputLabels(this);
        EqualizerUtils.loadLevelLabels(this);
        EqualizerUtils.loadBandTables();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All five fragments go into one transaction; every one except currentScreen is hidden
        // before the commit.
        for (int i = 0; i < TAB_IDS.length; i++) {
            screens[i] = newScreen(i);
            transaction.add(R.id.id_screen_container, screens[i]);
            if (i != currentScreen) {
                transaction.hide(screens[i]);
            }
            findViewById(TAB_IDS[i]).setOnClickListener(this);
        }
        // commitNow applies the transaction at once, so the screens are attached before the
        // receiver registered below can call into them.
        transaction.commitNow();
        findViewById(R.id.id_btn_menu).setOnClickListener(this);
        findViewById(R.id.id_btn_connect).setOnClickListener(this);

        freshenReceiver = new FreshenReceiver();
        // Registered after the screens exist because its handlers cast and call them; onDestroy
        // unregisters it.
        registerReceiver(freshenReceiver, new IntentFilter("freshen_BroadcastReceiver"));
        startService(new Intent(this, ValriTix.class));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(freshenReceiver);
        super.onDestroy();
    }

    /**
     * The service's and dialogs' "freshen_BroadcastReceiver" broadcasts: int extra "notify" 0 =
     * device accepted, loading starts; 1 = refresh every screen; 2 = link up (boolean extra
     * "state" true, after the init read) or down (false); 4 = source changed; 5 = level changed;
     * 6 = player status or file list changed; 8 = (sent by nobody yet).
     */
    public class FreshenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "notify" extra yields -1, which matches no case; codes 2 and 8 also fall
            // through with no action here.
            int notify = intent.getIntExtra("notify", -1);
            switch (notify) {
                case 0:
                    // The loading dialog uses the framework fragment manager.
                    new LoadingDialogFragment().show(getFragmentManager(), "loadingDialogFragment");
                    break;
                case 1:
                    ((HomeFragment) screens[0]).refreshView();
                    ((EqualizerFragment) screens[1]).refreshUi();
                    // the speaker types and the linked channels' baselines as loaded
                    EqualizerUtils.loadInputSettings();
                    // app.equalizer.EqualizerUtils is a different class from the imported
                    // app.bluetooth.EqualizerUtils, so it is written out in full. These run after
                    // loadInputSettings and before the delay and output screens refresh.
                    app.equalizer.EqualizerUtils.saveDelays();
                    app.equalizer.EqualizerUtils.backupSettings();
                    ((SpeakerDelayFragment) screens[2]).refreshChannels();
                    ((OutputPagerFragment) screens[3]).updatePage();
                    ((PlayerFragment) screens[4]).updatePlaybackUi();
                    break;
                case 4:
                // Source and level changes refresh only the Home screen.
                case 5:
                    ((HomeFragment) screens[0]).refreshView();
                    break;
                case 6:
                    ((PlayerFragment) screens[4]).loadPlaylist(readPlaylistFile());
                    ((PlayerFragment) screens[4]).updatePlaybackUi();
                    break;
            }
        }
    }

    /** The fragment of screen i; each screen joins here. */
    public Fragment newScreen(int i) {
        switch (i) {
            case 0:
                return new HomeFragment();
            case 1:
                return new EqualizerFragment();
            case 2:
                return new SpeakerDelayFragment();
            case 3:
                return new OutputPagerFragment();
            case 4:
                return new PlayerFragment();
            default:
                // Only 0 to 4 are requested by onCreate; any other index would get a blank
                // Fragment.
                return new Fragment();
        }
    }

    /** The file list InfoLogger saved, or "" while there is none. */
    public String readPlaylistFile() {
        // getRootPath() and "musicology" are joined as plain strings, and the file name is
        // appended as a child of that directory.
        File file = new File(FileConstants.getRootPath() + "musicology", "musicixDL_PA8_10Info.txt");
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            // An IOException gives the same "" as a missing file, so callers cannot tell the two
            // apart.
            return "";
        }
    }

    public void showScreen(int i) {
        // Hides the current screen and shows the requested one in a single synchronous commit; if
        // i equals currentScreen, that fragment ends up visible.
        getSupportFragmentManager().beginTransaction().hide(screens[currentScreen]).show(screens[i])
                .commitNow();
        currentScreen = i;
        // Only the EQ and Output screens refresh when shown; the other screens are updated only by
        // the broadcasts.
        if (i == 1) {
            ((EqualizerFragment) screens[1]).refreshUi();
        }
        if (i == 3) {
            ((OutputPagerFragment) screens[3]).updatePage();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab ids are checked first; a match switches screens and skips the button checks.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (id == TAB_IDS[i]) {
                showScreen(i);
                return;
            }
        }
        if (id == R.id.id_btn_menu) {
            // A new popup is built on each press and stored so MenuItemClickListener can dismiss
            // it.
            menuPopupWindow = new MenuPopupWindow(this, new MenuItemClickListener(this));
            menuPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            menuPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A focusable PopupWindow takes input focus, so the back key closes it.
            menuPopupWindow.setFocusable(true);
            menuPopupWindow.showAsDropDown(v);
            return;
        }
        if (id == R.id.id_btn_connect) {
            // The scan screen opens on top; this activity stays underneath.
            startActivity(new Intent(this, btlistactivity.class));
        }
    }
}
