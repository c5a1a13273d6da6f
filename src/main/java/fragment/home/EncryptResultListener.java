package fragment.home;

import app.dialog.EncryptDialog;

/**
 * Told after a password was set or cleared. The screens have already been told to refresh by the
 * notify 1 broadcast sent just before, so nothing is left to do here.
 */
public class EncryptResultListener implements EncryptDialog.Callback {
    public void onResult(int option, boolean success) {
    }
}
