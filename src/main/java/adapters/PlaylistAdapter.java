/*
 * Lists playlist entries by name in RecyclerView rows that reuse the music item layout, with the
 * badge always hidden. Each bind attaches a PlaylistRowClickAction carrying the bound position to
 * both the title and the row container. Unlike the music list, no listener check is made here, so
 * the actions are attached even before a listener is set.
 */
package adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dsp.DL_PA8_10.R;

import config.music.PlaylistEntry;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PlaylistItemClickListener listener;
    public List<PlaylistEntry> items;

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout layout;
        public ImageView badge;

        public PlaylistViewHolder(View view) {
            super(view);
            ImageView icon = view.findViewById(R.id.iv_icon);
            this.title = view.findViewById(R.id.tv_name);
            // ly_music_item is the row container in music_item and receives the second click
            // action.
            this.layout = view.findViewById(R.id.ly_music_item);
            this.badge = view.findViewById(R.id.id_sandong);
        }
    }

    public interface PlaylistItemClickListener {
        void onFolderClick(View v, int position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_item, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
        playlistViewHolder.title.setText(this.items.get(position).name);
        // INVISIBLE, not GONE, so rows keep the same height as music rows.
        playlistViewHolder.badge.setVisibility(View.INVISIBLE);
        // The title gets its own action because a TextView with a click listener handles the tap
        // itself, so the container alone would not see taps on the text.
        playlistViewHolder.title.setOnClickListener(new PlaylistRowClickAction(this, playlistViewHolder, position));
        playlistViewHolder.layout.setOnClickListener(new PlaylistRowClickAction(this, playlistViewHolder, position));
    }

    public PlaylistAdapter(List<PlaylistEntry> list) {
        // Keeps the caller's list reference rather than a copy.
        this.items = list;
    }
}
