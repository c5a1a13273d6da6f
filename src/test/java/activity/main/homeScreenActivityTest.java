/*
 * Starts the home screen with no amplifier and checks that the tab buttons carry Home, EQ, Delay,
 * Output and Player in TAB_IDS order, and that the EQ tab shows screens[1] while it hides
 * screens[0].
 */
package activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dsp.DL_PA8_10.R;

@RunWith(RobolectricTestRunner.class)
public class homeScreenActivityTest {
    @Test
    public void startsWithFiveScreenButtonsAndSwitchesScreens() {
        // setupActivity runs create, start and resume.
        homeScreenActivity activity = Robolectric.setupActivity(homeScreenActivity.class);
        String[] labels = {"Home", "EQ", "Delay", "Output", "Player"};
        for (int i = 0; i < labels.length; i++) {
            Button tab = activity.findViewById(homeScreenActivity.TAB_IDS[i]);
            assertEquals(labels[i], tab.getText().toString());
        }
        activity.findViewById(R.id.id_tab_eq).performClick();
        assertFalse(activity.screens[1].isHidden());
        assertTrue(activity.screens[0].isHidden());
    }
}
