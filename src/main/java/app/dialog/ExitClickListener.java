package app.dialog;

import android.view.View;

/**
 * Closes the filter type dialog without a change.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final FilterSelectDialog owner;

    public ExitClickListener(FilterSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDialog().cancel();
    }
}
