/*
 * Robolectric tests of the home screen's settings menu with a connected Amplifier. Each menu item
 * opens its dialog under one fragment tag, and choices made in a dialog show again when it
 * reopens. The password dialog locks and unlocks, and restore factory sends its frame only after
 * confirm. open and close drive the menu and dialogs and run the main looper after each step, so
 * fragment changes are done before the next check. pressed tells which button is marked by its
 * background resource.
 */
package activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dsp.DL_PA8_10.R;

import app.dialog.AboutDialog;
import app.dialog.BassSelectDialog;
import app.dialog.BleSettingDialog;
import app.dialog.BootSourceDialog;
import app.dialog.CssSourceDialog;
import app.dialog.EncryptDialog;
import app.dialog.MixerSourceDialogFragment;
import app.dialog.ModeChangeDialogFragment;
import app.dialog.PowerTimeDialog;
import app.dialog.RestoreFactoryDialog;
import app.dialog.SensitivityDialog;
import app.dialog.SourceLevelDialog;
import app.dialog.SourceVolumeDialog;
import config.AppConfig;
import data.ChannelStore;
import testutil.Rig;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    Rig rig;

    @Before
    public void setUp() {
        // PlaySettings and the static fields below outlive a single test, so each test starts from
        // a fresh record, zero levels and the unlocked state before it connects.
        ChannelStore.playSettings = new ChannelStore.PlaySettings();
        ChannelStore.PlaySettings.dynamicBassLevel = ChannelStore.PlaySettings.powerTime = 0;
        ChannelStore.PlaySettings.sourceLevel = ChannelStore.PlaySettings.password = 0;
        AppConfig.isDecryptMode = false;
        rig = Rig.connected();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    /** Opens the menu with its button, taps the item and returns the dialog it shows, if any. */
    DialogFragment open(int itemId) {
        rig.activity.findViewById(R.id.id_btn_menu).performClick();
        assertTrue(rig.activity.menuPopupWindow.isShowing());
        rig.activity.menuPopupWindow.getContentView().findViewById(itemId).performClick();
        // Lets the click take effect: the popup closes and the dialog fragment is committed.
        rig.idle();
        assertFalse(rig.activity.menuPopupWindow.isShowing());
        // Every menu dialog uses the tag menuDialogFragment, so null here means the item opened no
        // dialog.
        return (DialogFragment) rig.activity.getFragmentManager().findFragmentByTag("menuDialogFragment");
    }

    void close(DialogFragment dialog) {
        dialog.dismiss();
        // Idling removes the fragment before the next open looks up the same tag.
        rig.idle();
    }

    static boolean pressed(View button) {
        // A button counts as selected when its background was created from btn_press.
        return shadowOf(button.getBackground()).getCreatedFromResId() == R.drawable.btn_press;
    }

    @Test
    public void eachMenuItemOpensItsDialog() {
        // items and dialogs are parallel arrays: the item at index i must open the dialog class at
        // index i.
        int[] items = {R.id.expect_bt, R.id.expect_restory, R.id.expect_About, R.id.expect_inputsource_volume,
                R.id.expect_encrypt, R.id.expect_css, R.id.expect_boot, R.id.expect_main_src, R.id.expect_mode_sel,
                R.id.expect_isinput, R.id.expect_mixer_source, R.id.expect_power, R.id.expect_dynamic_bass_level};
        Class<?>[] dialogs = {BleSettingDialog.class, RestoreFactoryDialog.class, AboutDialog.class,
                SourceVolumeDialog.class, EncryptDialog.class, CssSourceDialog.class, BootSourceDialog.class,
                SourceLevelDialog.class, ModeChangeDialogFragment.class, SensitivityDialog.class,
                MixerSourceDialogFragment.class, PowerTimeDialog.class, BassSelectDialog.class};
        for (int i = 0; i < items.length; i++) {
            DialogFragment dialog = open(items[i]);
            assertEquals(dialogs[i], dialog.getClass());
            assertTrue(dialog.getDialog().isShowing());
            close(dialog);
        }
        // Exit shows no dialog and ends the app
        assertEquals(null, open(R.id.expect_exit));
        assertTrue(rig.activity.isFinishing());
    }

    @Test
    public void optionDialogsShowTheStoredChoiceWhenOpenedAgain() {
        BleSettingDialog ble = (BleSettingDialog) open(R.id.expect_bt);
        // Picking an option closes the BLE dialog by itself; the reopened dialog must mark
        // automatic and not handset.
        ble.automaticButton.performClick();
        rig.idle();
        assertFalse(ble.getDialog() != null && ble.getDialog().isShowing());
        ble = (BleSettingDialog) open(R.id.expect_bt);
        assertTrue(pressed(ble.automaticButton));
        assertFalse(pressed(ble.handsetButton));
        close(ble);

        BootSourceDialog boot = (BootSourceDialog) open(R.id.expect_boot);
        boot.sourceButtons[3].performClick();
        rig.idle();
        boot = (BootSourceDialog) open(R.id.expect_boot);
        assertTrue(pressed(boot.sourceButtons[3]));
        close(boot);

        MixerSourceDialogFragment mixer = (MixerSourceDialogFragment) open(R.id.expect_mixer_source);
        mixer.sourceButtons[0].performClick();
        rig.idle();
        mixer = (MixerSourceDialogFragment) open(R.id.expect_mixer_source);
        assertTrue(pressed(mixer.sourceButtons[0]));
        assertFalse(pressed(mixer.sourceButtons[1]));
        close(mixer);

        SensitivityDialog sensitivity = (SensitivityDialog) open(R.id.expect_isinput);
        // Sensitivity marks the pick at once, and keeps it even though the dialog is only
        // dismissed.
        sensitivity.sensitivityButtons[4].performClick();
        assertTrue(pressed(sensitivity.sensitivityButtons[4]));
        close(sensitivity);
        sensitivity = (SensitivityDialog) open(R.id.expect_isinput);
        assertTrue(pressed(sensitivity.sensitivityButtons[4]));
        assertFalse(pressed(sensitivity.sensitivityButtons[0]));
        close(sensitivity);

        BassSelectDialog bass = (BassSelectDialog) open(R.id.expect_dynamic_bass_level);
        bass.levelButtons[6].performClick();
        rig.idle();
        bass = (BassSelectDialog) open(R.id.expect_dynamic_bass_level);
        assertTrue(pressed(bass.levelButtons[6]));
        close(bass);
    }

    @Test
    public void switchesAndBoxesKeepTheirStateWhenOpenedAgain() {
        ModeChangeDialogFragment mode = (ModeChangeDialogFragment) open(R.id.expect_mode_sel);
        assertFalse(mode.modeSwitch.toggleOn);
        // The switch starts off; one click turns it on, and reopening shows it still on.
        mode.modeSwitch.performClick();
        close(mode);
        mode = (ModeChangeDialogFragment) open(R.id.expect_mode_sel);
        assertTrue(mode.modeSwitch.toggleOn);
        close(mode);

        CssSourceDialog css = (CssSourceDialog) open(R.id.expect_css);
        // Ticking box 2 and leaving by exitView stores the mask; setUp cleared it, so only bit 2
        // is set, 1 << 2 = 4.
        css.checkBoxes[2].performClick();
        css.exitView.performClick();
        rig.idle();
        css = (CssSourceDialog) open(R.id.expect_css);
        assertTrue(css.checkBoxes[2].isChecked());
        assertFalse(css.checkBoxes[0].isChecked());
        assertFalse(css.checkBoxes[5].isChecked());
        assertEquals(1 << 2, ChannelStore.playSettings.cssSourceMask);
        close(css);
    }

    @Test
    public void levelDialogsStepAndShowTheValueWhenOpenedAgain() {
        PowerTimeDialog power = (PowerTimeDialog) open(R.id.expect_power);
        // Two steps up from the zero that setUp stored give progress 2, which the label shows as
        // -48.
        power.powerTimeItem.incButton.performClick();
        power.powerTimeItem.incButton.performClick();
        close(power);
        power = (PowerTimeDialog) open(R.id.expect_power);
        assertEquals(2, power.powerTimeItem.timeBar.getProgress());
        assertEquals("-48", power.powerTimeItem.valueButton.getText().toString());
        close(power);

        SourceLevelDialog level = (SourceLevelDialog) open(R.id.expect_main_src);
        // A step down at 0 leaves 0; one step up then gives 1, which is kept after exit in both
        // the label and the bar.
        level.subButton.performClick();
        assertEquals("0", level.valueText.getText().toString());
        level.incButton.performClick();
        level.exitButton.performClick();
        rig.idle();
        level = (SourceLevelDialog) open(R.id.expect_main_src);
        assertEquals("1", level.valueText.getText().toString());
        assertEquals(1, level.seekBar.getProgress());
        close(level);

        SourceVolumeDialog volume = (SourceVolumeDialog) open(R.id.expect_inputsource_volume);
        volume.volumeItems[3].incButton.performClick();
        volume.volumeItems[3].incButton.performClick();
        // holding + steps the row it sits in
        volume.volumeItems[5].incButton.performLongClick();
        rig.idle();
        // repeatState is cleared before the check, which expects row 5 one step up, at 1.
        volume.volumeItems[5].incButton.repeatState = false;
        assertEquals("1", volume.volumeItems[5].valueButton.getText().toString());
        close(volume);
        volume = (SourceVolumeDialog) open(R.id.expect_inputsource_volume);
        // Row 3 kept its two steps, untouched row 2 shows 0, and row 4 is labelled with the player
        // string.
        assertEquals("2", volume.volumeItems[3].valueButton.getText().toString());
        assertEquals("0", volume.volumeItems[2].valueButton.getText().toString());
        assertEquals(2, volume.volumeItems[3].volumeBar.getProgress());
        assertEquals(rig.activity.getString(R.string.player), volume.volumeItems[4].channelText.getText().toString());
        close(volume);
    }

    @Test
    public void aboutShowsTheVersionTheAmplifierReported() {
        AboutDialog about = (AboutDialog) open(R.id.expect_About);
        // The dialog ends with the version that the Amplifier behind rig.connected reports, joined
        // by dots, as {2, 3, 4} gives 2.3.4 in the service test.
        assertTrue(about.bluetoothVersionView.getText().toString().endsWith("1.0.9"));
        about.okButton.performClick();
        rig.idle();
        assertFalse(about.getDialog() != null && about.getDialog().isShowing());
    }

    /**
     * Types password into the encrypt dialog, saves, runs the looper and returns that same dialog
     * for further checks.
     */
    EncryptDialog enter(String password) {
        EncryptDialog dialog = (EncryptDialog) open(R.id.expect_encrypt);
        dialog.passwordEdit.setText(password);
        dialog.saveButton.performClick();
        rig.idle();
        return dialog;
    }

    @Test
    public void passwordLocksAndTheSamePasswordUnlocks() {
        EncryptDialog dialog = enter("12345");
        // A five-digit password is refused with the four_pwd toast and leaves the app unlocked.
        assertEquals(rig.activity.getString(R.string.four_pwd), ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.isDecryptMode);
        close(dialog);

        // Six digits lock: isDecryptMode turns true and the dialog closes.
        dialog = enter("123456");
        assertTrue(AppConfig.isDecryptMode);
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());

        // While locked, a different password is refused with pwd_is_true, the title asks for the
        // unlock password, and the lock stays on.
        dialog = enter("654321");
        assertEquals(rig.activity.getString(R.string.pwd_is_true), ShadowToast.getTextOfLatestToast());
        assertEquals(rig.activity.getString(R.string.enter_decrypt_pwd), dialog.titleView.getText().toString());
        assertTrue(AppConfig.isDecryptMode);
        close(dialog);

        // The password that locked now unlocks.
        enter("123456");
        assertFalse(AppConfig.isDecryptMode);

        // the field takes nine digits of ten
        dialog = enter("1234567890");
        assertEquals("123456789", dialog.passwordEdit.getText().toString());
        // Saving the nine digits that were kept locks again.
        assertTrue(AppConfig.isDecryptMode);
    }

    @Test
    public void restoreFactorySendsTheRestoreFrameAfterConfirmOnly() {
        RestoreFactoryDialog dialog = (RestoreFactoryDialog) open(R.id.expect_restory);
        dialog.cancelButton.performClick();
        // Runs the link for 300 ms, giving any frame time to arrive before the count.
        rig.run(300);
        assertEquals(0, restoreFrames());

        dialog = (RestoreFactoryDialog) open(R.id.expect_restory);
        dialog.saveButton.performClick();
        rig.waitFor("restore frame", () -> restoreFrames() == 1);
    }

    int restoreFrames() {
        int count = 0;
        // Holds the list's lock for the whole loop, so frames added under that lock cannot change
        // it while it is being read.
        synchronized (rig.amp.received) {
            for (byte[] frame : rig.amp.received) {
                // Counts frames whose bytes 4, 7, 8 and 9 are 0xB3, 4, 0x89 and 0x77.
                if (frame[4] == (byte) 0xB3 && frame[7] == 4 && frame[8] == (byte) 0x89 && frame[9] == 0x77) {
                    count++;
                }
            }
        }
        return count;
    }
}
