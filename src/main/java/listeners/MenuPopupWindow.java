/*
 * A popup menu built from the ly_menu layout. It collects its 18 item TextViews into menuItems and
 * gives each one the same click listener supplied by the caller, so a single listener receives the
 * clicks of every item. The popup uses the AnimTools animation style and a transparent background.
 */
package listeners;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dsp.DL_PA8_10.R;

public class MenuPopupWindow extends PopupWindow {
    public View menuView;
    /**
     * The array is sized to the 18 lookups below, and the loop walks the whole array, so a new
     * item needs both a larger array and its own lookup.
     */
    public TextView[] menuItems = new TextView[18];

    public MenuPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        menuView = LayoutInflater.from(context).inflate(R.layout.ly_menu, null);

        // The order of these lookups fixes each item's position in menuItems.
        int index = 0;
        menuItems[index++] = menuView.findViewById(R.id.expect_chinese);
        menuItems[index++] = menuView.findViewById(R.id.expect_bt);
        menuItems[index++] = menuView.findViewById(R.id.expect_restory);
        menuItems[index++] = menuView.findViewById(R.id.expect_About);
        menuItems[index++] = menuView.findViewById(R.id.expect_exit);
        menuItems[index++] = menuView.findViewById(R.id.expect_notise);
        menuItems[index++] = menuView.findViewById(R.id.expect_inputsource_volume);
        menuItems[index++] = menuView.findViewById(R.id.expect_encrypt);
        menuItems[index++] = menuView.findViewById(R.id.expect_css);
        menuItems[index++] = menuView.findViewById(R.id.expect_boot);
        menuItems[index++] = menuView.findViewById(R.id.expect_main_src);
        menuItems[index++] = menuView.findViewById(R.id.expect_mode_sel);
        menuItems[index++] = menuView.findViewById(R.id.expect_isOpen);
        menuItems[index++] = menuView.findViewById(R.id.expect_isinput);
        menuItems[index++] = menuView.findViewById(R.id.expect_mixer_source);
        menuItems[index++] = menuView.findViewById(R.id.expect_power);
        menuItems[index++] = menuView.findViewById(R.id.expect_dynamic_bass);
        menuItems[index++] = menuView.findViewById(R.id.expect_dynamic_bass_level);

        // Every entry gets the listener, so each lookup above must find its view; a null entry
        // would throw in setOnClickListener.
        for (index = 0; index < menuItems.length; index++) {
            menuItems[index].setOnClickListener(itemsOnClick);
        }

        this.setContentView(menuView);
        this.setAnimationStyle(R.style.AnimTools);
        // Color 0 is fully transparent, so only the inflated layout shows.
        this.setBackgroundDrawable(new ColorDrawable(0));
    }
}
