/*
 * Turns a click on a settings menu entry into the matching dialog, always dismissing the popup
 * first. The view id picks the dialog class; the boot source and mixer source dialogs also get
 * their current value from ChannelStore.playSettings under the key "ST_DataOPT". Every dialog
 * receives a Bundle, empty for the others, and is shown under one shared tag. The exit entry
 * finishes the activity instead, and an unknown id does nothing after the dismiss.
 */
package activity.main;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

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

import com.dsp.DL_PA8_10.R;

import data.ChannelStore;

/**
 * The items of the settings menu: each closes the menu and opens its dialog; Exit ends the app.
 * Items with no dialog only close the menu.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * onClick dereferences activity.menuPopupWindow, so clicks only work once the activity has
     * stored the popup this listener belongs to.
     */
    public final homeScreenActivity activity;

    public MenuItemClickListener(homeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Dismissed before the switch so the popup closes on every path, including exit and
        // unknown ids, which return early.
        activity.menuPopupWindow.dismiss();
        DialogFragment dialog;
        // Created for every click so each dialog gets a non-null arguments Bundle, even when
        // nothing is put in it.
        Bundle args = new Bundle();
        switch (v.getId()) {
            case R.id.expect_bt:
                dialog = new BleSettingDialog();
                break;
            case R.id.expect_restory:
                dialog = new RestoreFactoryDialog();
                break;
            case R.id.expect_About:
                dialog = new AboutDialog();
                break;
            case R.id.expect_inputsource_volume:
                dialog = new SourceVolumeDialog();
                break;
            case R.id.expect_encrypt:
                dialog = new EncryptDialog();
                break;
            case R.id.expect_css:
                dialog = new CssSourceDialog();
                break;
            case R.id.expect_boot:
                dialog = new BootSourceDialog();
                // The boot source dialog starts from the stored playSettings.bootSource value.
                args.putInt("ST_DataOPT", ChannelStore.playSettings.bootSource);
                break;
            case R.id.expect_main_src:
                dialog = new SourceLevelDialog();
                break;
            case R.id.expect_mode_sel:
                dialog = new ModeChangeDialogFragment();
                break;
            case R.id.expect_isinput:
                dialog = new SensitivityDialog();
                break;
            case R.id.expect_mixer_source:
                dialog = new MixerSourceDialogFragment();
                // Same key as the boot source dialog, here carrying playSettings.mixerSource.
                args.putInt("ST_DataOPT", ChannelStore.playSettings.mixerSource);
                break;
            case R.id.expect_power:
                dialog = new PowerTimeDialog();
                break;
            case R.id.expect_dynamic_bass_level:
                dialog = new BassSelectDialog();
                break;
            case R.id.expect_exit:
                activity.finish();
                return;
            default:
                // Ids without a dialog leave dialog unassigned, so they must return here before
                // setArguments.
                return;
        }
        dialog.setArguments(args);
        // These are framework DialogFragments, so they go to getFragmentManager, not the support
        // manager that holds the screens.
        dialog.show(activity.getFragmentManager(), "menuDialogFragment");
    }
}
