package app.dialog;

import android.view.View;

/**
 * Hands the tapped filter type (the button's tag, 0..2) to the dialog's listener and closes it.
 */
public final class FilterButtonClickListener implements View.OnClickListener {
    public final FilterSelectDialog owner;

    public FilterButtonClickListener(FilterSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.listener.onFilterSelected((Integer) v.getTag());
        owner.getDialog().cancel();
    }
}
