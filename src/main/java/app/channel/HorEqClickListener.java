/*
 * Starts manualEQActivity through the fragment, with an intent that carries no extras.
 */
package app.channel;

import android.content.Intent;
import android.view.View;

import activity.manualEQActivity;

public final class HorEqClickListener implements View.OnClickListener {
    public final EqualizerFragment fragment;

    public HorEqClickListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The editor edits the page's channel, AppConfig.channelIndex.
        fragment.startActivity(new Intent(fragment.getActivity(), manualEQActivity.class));
    }
}
