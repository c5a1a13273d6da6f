package activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dsp.DL_PA8_10.R;

import listeners.MenuPopupWindow;

/**
 * The launcher: shows one of the five screens (Home, EQ, Delay, Output, Player) chosen by the tab
 * buttons, with the menu and connect buttons above them.
 */
public class homeScreenActivity extends FragmentActivity implements View.OnClickListener {
    public static int PLACEHOLDER_ZERO = 0;

    public static final int[] TAB_IDS = {R.id.id_tab_home, R.id.id_tab_eq, R.id.id_tab_delay,
            R.id.id_tab_output, R.id.id_tab_player};
    public final Fragment[] screens = new Fragment[TAB_IDS.length];
    public int currentScreen = 0;
    public MenuPopupWindow menuPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            screens[i] = newScreen(i);
            transaction.add(R.id.id_screen_container, screens[i]);
            if (i != currentScreen) {
                transaction.hide(screens[i]);
            }
            findViewById(TAB_IDS[i]).setOnClickListener(this);
        }
        transaction.commitNow();
        findViewById(R.id.id_btn_menu).setOnClickListener(this);
        findViewById(R.id.id_btn_connect).setOnClickListener(this);
    }

    /** The fragment of screen i; each screen joins here. */
    public Fragment newScreen(int i) {
        switch (i) {
            default:
                return new Fragment();
        }
    }

    public void showScreen(int i) {
        getSupportFragmentManager().beginTransaction().hide(screens[currentScreen]).show(screens[i])
                .commitNow();
        currentScreen = i;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (id == TAB_IDS[i]) {
                showScreen(i);
                return;
            }
        }
        if (id == R.id.id_btn_menu) {
            menuPopupWindow = new MenuPopupWindow(this, new MenuItemClickListener(this));
            menuPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            menuPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            menuPopupWindow.setFocusable(true);
            menuPopupWindow.showAsDropDown(v);
            return;
        }
        // the menu button (id_btn_menu) and the connect button (id_btn_connect) join here
    }
}
