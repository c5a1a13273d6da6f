package adapters;

import android.view.View;

/**
 * Passes a tap on a folder row or its name to the adapter's listener with the row position.
 */
public final class PlaylistRowClickAction implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final PlaylistAdapter.PlaylistViewHolder holder;
    public final int position;

    public PlaylistRowClickAction(PlaylistAdapter adapter, PlaylistAdapter.PlaylistViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.onFolderClick(v, this.position);
    }
}
