package app.channel;

import android.view.View;

/**
 * The delay screen's link group button. The code shows no action for it, so a tap does nothing.
 */
public final class LinkGroupClickListener implements View.OnClickListener {
    public static final LinkGroupClickListener INSTANCE = new LinkGroupClickListener();

    @Override
    public final void onClick(View v) {
    }
}
