/*
 * Back button handler for the player: when the folder list already shows its playlist adapter, it
 * returns the pager to the first page. Otherwise it reattaches that adapter with the shared
 * playlist entries and restores the saved scroll position.
 */
package app.channel;

import android.view.View;

import adapters.PlaylistAdapter;
import app.equalizer.InfoLogger;
import config.AppConfig;

public final class PlaylistToggleClickListener implements View.OnClickListener {
    public final PlayerFragment owner;

    public PlaylistToggleClickListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        PlayerFragment fragment = this.owner;
        FolderListFragment folders = fragment.playlistFragment;
        if (folders != null) {
            if (folders.folderAdapter == folders.recyclerView.getAdapter()) {
                fragment.viewPager.setCurrentItem(0);
            } else {
                // Show the playlist again and scroll back to the remembered position
                FolderListFragment current = fragment.playlistFragment;
                PlaylistAdapter adapter = current.folderAdapter;
                // The adapter is given the shared list itself, so later loadPlaylist calls change
                // what it holds.
                adapter.items = InfoLogger.playlistEntries;
                current.recyclerView.setAdapter(adapter);
                fragment.playlistFragment.recyclerView.scrollToPosition(AppConfig.playlistPosition);
            }
        }
    }
}
