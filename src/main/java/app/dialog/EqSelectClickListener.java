package app.dialog;

import android.view.View;

/**
 * Hands the tapped slope (the button's tag, 0..8) to the dialog's listener and closes it.
 */
public final class EqSelectClickListener implements View.OnClickListener {
    public final EqSelectDialog owner;

    public EqSelectClickListener(EqSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.listener.onOctaveSelected((Integer) v.getTag());
        owner.getDialog().cancel();
    }
}
