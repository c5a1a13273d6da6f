package app.channel;

import android.view.View;

public final class EncryptButtonClickListener implements View.OnClickListener {
    public final EqualizerFragment fragment;

    public EncryptButtonClickListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
    }
}
