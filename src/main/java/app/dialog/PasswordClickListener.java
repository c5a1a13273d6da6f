/*
 * Handles the confirm button of EncryptDialog. When no password is set it stores a new one, and
 * when one is set it clears it if the typed number matches. Input shorter than six characters, or
 * a wrong password, only shows a message and leaves all state unchanged. On success it flips
 * AppConfig.isDecryptMode, broadcasts a refresh with notify set to 1, closes the dialog and
 * reports to the callback, all through EncryptDialog.appContext, which must already be set.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.dsp.DL_PA8_10.R;

import config.AppConfig;
import data.ChannelStore;
import fragment.home.EncryptResultListener;
import ui.DialogUtil;

public final class PasswordClickListener implements View.OnClickListener {
    public final EncryptDialog dialog;

    public PasswordClickListener(EncryptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Length is counted in characters of the edit text, and fewer than six stops here before
        // any parsing.
        if (dialog.passwordEdit.getText().length() < 6) {
            DialogUtil.showMessage(EncryptDialog.appContext, EncryptDialog.appContext.getString(R.string.four_pwd));
            return;
        }
        String password = String.valueOf(dialog.passwordEdit.getText());
        byte[] passwordBytes = password.getBytes();
        // Decrypt mode off means no password is stored yet. Each byte of the typed text is copied
        // into passwordArray, up to that array's length, and the text is also kept as an integer;
        // text that is not a decimal number makes Integer.valueOf throw NumberFormatException.
        if (!AppConfig.isDecryptMode) {
            for (int i = 0; i < AppConfig.passwordArray.length; i++) {
                AppConfig.passwordArray[i] = passwordBytes[i];
            }
            ChannelStore.PlaySettings.password = Integer.valueOf(password);
            AppConfig.isDecryptMode = true;
        } else if (ChannelStore.PlaySettings.password == Integer.valueOf(password).intValue()) {
            ChannelStore.PlaySettings.password = Integer.valueOf("000000");
            AppConfig.isDecryptMode = false;
        } else {
            DialogUtil.showMessage(EncryptDialog.appContext, EncryptDialog.appContext.getString(R.string.pwd_is_true));
            return;
        }
        // Reached only after a successful set or clear, because the mismatch branch has already
        // returned.
        Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify", 1);
        EncryptDialog.appContext.sendBroadcast(intent);
        dialog.getDialog().cancel();
        if (dialog.callback != null) {
            ((EncryptResultListener) dialog.callback).onResult(0, true);
        }
    }
}
