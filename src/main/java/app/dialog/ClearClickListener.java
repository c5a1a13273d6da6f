/*
 * This is the tap handler for EncryptDialog's clear button. Only the text field changes; nothing
 * in the stores is touched.
 */
package app.dialog;

import android.view.View;

/**
 * Empties the password field.
 */
public final class ClearClickListener implements View.OnClickListener {
    public final EncryptDialog owner;

    public ClearClickListener(EncryptDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.passwordEdit.setText("");
    }
}
