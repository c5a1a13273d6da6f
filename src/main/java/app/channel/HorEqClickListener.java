package app.channel;

import android.view.View;

public final class HorEqClickListener implements View.OnClickListener {
    public final EqualizerFragment fragment;

    public HorEqClickListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
    }
}
