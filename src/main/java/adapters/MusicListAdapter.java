/*
 * Binds music items into RecyclerView rows, showing each item's artist text beside a fixed icon,
 * and highlights the item whose bandIndex equals the shared ChannelStore.trackInfo.currentIndex.
 * The highlight is read only at bind time, so a change of the current track shows after the rows
 * are rebound. Row taps are handed to MusicItemClickAction, which gets this adapter, the holder
 * and the item.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dsp.DL_PA8_10.R;

import data.ChannelStore;

import config.music.MusicItem;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Lists music items. The item playing (trackInfo.currentIndex) is shown in red with an animated
 * badge.
 */
public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set before rows are bound; rows bound while it is null get no click action until
     * they are bound again.
     */
    public MusicItemClickListener listener;
    /**
     * Used to resolve colours and as the Glide context.
     */
    public Context context;
    public List<MusicItem> items;

    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView badge;

        public MusicViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.iv_icon);
            this.title = view.findViewById(R.id.tv_name);
            this.badge = view.findViewById(R.id.id_sandong);
        }
    }

    public interface MusicItemClickListener {
        void onItemClick(View view, int fileIndex, int position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent with attachToRoot false, since RecyclerView attaches the row
        // itself.
        return new MusicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_item, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
        final MusicItem musicItem = this.items.get(position);
        // The title view shows the artist field.
        musicViewHolder.title.setText(musicItem.artist);
        // Reset on every bind because holders are recycled and may carry another row's state.
        musicViewHolder.icon.setImageResource(R.mipmap.music_normal);
        if (musicItem.bandIndex == ChannelStore.trackInfo.currentIndex) {
            musicViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.color_FE0000));
            musicViewHolder.badge.setVisibility(View.VISIBLE);
            // load the animated badge into the playing item
            Glide.with(this.context).load(R.mipmap.sandong).into(musicViewHolder.badge);
        } else {
            // White overwrites the red a recycled holder may keep from an earlier bind of the
            // playing item.
            musicViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.white));
            // INVISIBLE, not GONE, so the badge keeps its space and rows stay aligned.
            musicViewHolder.badge.setVisibility(View.INVISIBLE);
        }
        // The row root must be a LinearLayout or this cast throws; the click goes on its first
        // child, not the whole row.
        View firstChild = ((LinearLayout) musicViewHolder.itemView).getChildAt(0);
        if (this.listener != null) {
            // When the listener is null nothing is set, so a recycled holder keeps whatever action
            // an earlier bind attached.
            firstChild.setOnClickListener(new MusicItemClickAction(this, musicViewHolder, musicItem));
        }
    }

    public MusicListAdapter(Context context, List<MusicItem> list) {
        this.context = context;
        // Stores the caller's list reference, so edits to it show once the adapter is notified.
        this.items = list;
    }
}
