package adapters;

import android.view.View;

import config.music.MusicItem;

/**
 * Passes a tap on a track to the adapter's listener: the device file index of the track and the
 * row position in the list.
 */
public final class MusicItemClickAction implements View.OnClickListener {
    public final MusicListAdapter adapter;
    public final MusicListAdapter.MusicViewHolder holder;
    public final MusicItem item;

    public MusicItemClickAction(MusicListAdapter adapter, MusicListAdapter.MusicViewHolder holder, MusicItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.onItemClick(v, this.item.bandIndex, this.holder.getAdapterPosition());
    }
}
