/*
 * Shows the folder list from InfoLogger.playlistEntries, and on a folder tap or a pending refresh,
 * swaps the same RecyclerView over to a track list. onCreateView must run first, because it builds
 * both adapters and the track layout manager that refreshFolders and onFolderClick reuse. A track
 * tap stores its row in AppConfig.selectedIndex and sends the item's file index through
 * EqualizerUtils.sendPlayerCommand.
 */
package app.channel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dsp.DL_PA8_10.R;

import adapters.MusicListAdapter;
import adapters.PlaylistAdapter;
import app.equalizer.InfoLogger;
import config.AppConfig;
import config.music.MusicItem;
import data.ChannelStore;
import app.bluetooth.EqualizerUtils;

import java.util.List;

//显示文件夹界面
public class FolderListFragment extends androidx.fragment.app.Fragment implements PlaylistAdapter.PlaylistItemClickListener {
    public RecyclerView recyclerView;
    public PlaylistAdapter folderAdapter;
    public MusicListAdapter trackAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Row of the playing track inside the list findSelectedList returned. refreshFolders scrolls
     * to it, and it stays 0 when nothing matches.
     */
    public int selectedPosition = 0;
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_folder_list, container, false);
        recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        folderAdapter = new PlaylistAdapter(InfoLogger.playlistEntries);
        recyclerView.setAdapter(folderAdapter);
        folderAdapter.listener = this;

        // This second manager is kept apart from the folder view's and is set on the RecyclerView
        // each time it switches to tracks.
        layoutManager = new LinearLayoutManager(context);
        trackAdapter = new MusicListAdapter(context, InfoLogger.entryList);

        return view;
    }

    //刷新文件夹列表
    public void refreshFolders() {
        if (folderAdapter == null) {
            // UI hasn't been loaded at all, this is an extra redraw event
            return;
        }

        // Both adapters are notified, even though only one is attached to the RecyclerView at a
        // time.
        folderAdapter.notifyDataSetChanged();
        folderAdapter.listener = this;
        trackAdapter.notifyDataSetChanged();

        // Only a refresh flagged with folderRefreshPending equal to 1 goes on. The flag is cleared
        // only when the source check below also passes, so a flagged refresh with another source
        // stays pending.
        if (AppConfig.folderRefreshPending != 1) return;

        //当前播放源与显示列表一致时，刷新界面
        if (AppConfig.listSource == ChannelStore.playSettings.setting01) {
            AppConfig.folderRefreshPending = 0;

            if (findSelectedList() != null) {
                trackAdapter = new MusicListAdapter(context, findSelectedList());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(trackAdapter);
                recyclerView.scrollToPosition(selectedPosition);

                trackAdapter.listener = new MusicListAdapter.MusicItemClickListener() {
                    @Override
                    public void onItemClick(View view, int fileIndex, int position) {
                        AppConfig.selectedIndex = position;
                        // The device receives the file's index, while selectedIndex stores the
                        // row's position in the adapter.
                        EqualizerUtils.sendPlayerCommand(0xA1, fileIndex);
                        trackAdapter.notifyDataSetChanged();
                    }
                };
            }
        }
    }

    @Override
    public void onFolderClick(View v, int position) {
        // Here selectedIndex takes the folder's position, and a later track tap overwrites it with
        // a row position.
        AppConfig.selectedIndex = position;

        List<MusicItem> musicItemList = InfoLogger.playlistEntries.get(position).musicList;
        // The shared track list now points at this folder's items, so other readers of
        // InfoLogger.entryList see the opened folder.
        InfoLogger.entryList = musicItemList;
        trackAdapter = new MusicListAdapter(context, musicItemList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(trackAdapter);

        trackAdapter.listener = new MusicListAdapter.MusicItemClickListener() {
            @Override
            public void onItemClick(View view, int fileIndex, int position) {
                AppConfig.selectedIndex = position;
                EqualizerUtils.sendPlayerCommand(0xA1, fileIndex);
                trackAdapter.notifyDataSetChanged();
            }
        };
    }

    //寻找当前播放文件所在的文件夹
    public final List<MusicItem> findSelectedList() {
        // Scans folders in order and returns the first folder holding an item whose bandIndex
        // equals ChannelStore.trackInfo.currentIndex. Example: with folder A of 3 items and folder
        // B of 2, a match on B's second item sets selectedPosition to 1 and returns B's list.
        selectedPosition = 0;

        for (int i = 0; i < InfoLogger.playlistEntries.size(); i++) {
            for (int j = 0; j < InfoLogger.playlistEntries.get(i).musicList.size(); j++) {
                if (ChannelStore.trackInfo.currentIndex == (InfoLogger.playlistEntries.get(i).musicList.get(j).bandIndex)) {
                    selectedPosition = j;
                    return InfoLogger.playlistEntries.get(i).musicList;
                }
            }
        }

        // With no folders or no match, the result is null, and refreshFolders then leaves the
        // current view as it is.
        return null;
    }
}
