/*
 * Hosts the player screen: a ViewPager with a track-info page at index 0 and a folder list page at
 * index 1, plus a track counter and a playlist banner. loadPlaylist rebuilds the shared
 * InfoLogger.playlistEntries list from a text dump, then refreshes both child pages.
 * updatePlaybackUi compares the AppConfig file and saved counts against ChannelStore's track count
 * to decide what is visible. The separate click and page listeners hold this fragment and work
 * through its public fields, so those fields are usable only after onCreateView has run.
 */
package app.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dsp.DL_PA8_10.R;
import com.google.gson.Gson;

import adapters.ChannelPagerAdapter;
import app.equalizer.InfoLogger;
import config.AppConfig;
import config.music.PlaylistEntry;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import state.AppState;
import data.ChannelStore;

import java.util.ArrayList;
import java.util.List;

public class PlayerFragment extends Fragment {

    public TextView currentTextView;
    public List<Fragment> fragments;
    public LinearLayout playlistLayout;
    public ImageView backButton , resetButton;
    public MusicInfoFragment localFragment;

    public FolderListFragment playlistFragment;
    public ViewPager viewPager;
    public  FragmentPagerAdapter pagerAdapter;
    public int playMode = 0;
    public static final int DEFAULT_MODE = 0;

    /**
     * Parses a playlist dump: entries are separated by "-------" and each entry's JSON
     * ends before its last ">>>>>>". Consecutive entries with the same title are kept once.
     *
     * @param dump the raw playlist dump
     */
    public void loadPlaylist(String dump) {
        // Example: "A>>>>>>-------B>>>>>>" gives the JSON texts "A" and "B". Every non-empty
        // segment must contain ">>>>>>", or substring(0, -1) throws. A leading separator yields an
        // empty first segment.
        String[] segments= dump.split("-------");
        String[] jsons=new String[segments.length];
        for(int i=0;i<segments.length;i++){
            // Empty segments leave a null slot in jsons, which the second loop skips.
            if(!segments[i].equals("")){
                jsons[i]=segments[i].substring(0,segments[i].lastIndexOf(">>>>>>"));
            }
        }
        InfoLogger.playlistEntries.clear();
        String lastName="";
        Gson gson = new Gson();
        // Only consecutive duplicate names are dropped: names X, X, Y, X give X, Y, X.
        for(int i=0;i<jsons.length;i++) {
            if (jsons[i]!=null) {
                PlaylistEntry entry = gson.fromJson(jsons[i], PlaylistEntry.class);
                if (!entry.name.equals(lastName)) {
                    lastName=entry.name;
                    InfoLogger.playlistEntries.add(entry);
                }
            }
        }
        // The child pages are null-checked because this can be called before onCreateView creates
        // them.
        if (playlistFragment != null) {
            playlistFragment.refreshFolders();
        }

        if (localFragment != null)
            localFragment.refreshView();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        viewPager =view.findViewById(R.id.id_vpager);
        fragments = new ArrayList<>();
        currentTextView = view.findViewById(R.id.txt_current);
        playlistLayout = view.findViewById(R.id.ly_allID);
        TextView modeTextView = view.findViewById(R.id.txt_play_mode);
        backButton = view.findViewById(R.id.id_back);
        resetButton = view.findViewById(R.id.id_reset);
        playlistFragment = new FolderListFragment();
        localFragment = new MusicInfoFragment();
        fragments.add(localFragment);
        fragments.add(playlistFragment);
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // Starts on the track-info page with the back button hidden.
        viewPager.setCurrentItem(0);
        backButton.setVisibility(View.INVISIBLE);
        resetButton.setOnClickListener(new ResetClickListener(this));
        // Register the page change listener
        viewPager.addOnPageChangeListener(new PlayerPageChangeListener(this));
        backButton.setOnClickListener(new PlaylistToggleClickListener(this));

        updatePlaybackUi();
        return view;
    }
    /**
     * Returns early until onCreateView has set currentTextView, so calls made before the view
     * exists do nothing.
     */
    public final void updatePlaybackUi() { if (currentTextView == null) return;
        // This check runs before savedTrackCount may be updated below, so the layout hides only on a
        // later call once the counts match.
        if (AppConfig.savedTrackCount != ChannelStore.trackInfo.trackCount && AppState.running)
            playlistLayout.setVisibility(View.VISIBLE);
        else
            playlistLayout.setVisibility(View.GONE);

        // Example: fileIndex 5 and trackCount 5 store 5 as savedTrackCount and hide the counter;
        // the banner was still decided with the old saved count.
        if (AppConfig.fileIndex == ChannelStore.trackInfo.trackCount) {
            AppConfig.savedTrackCount = ChannelStore.trackInfo.trackCount;
            currentTextView.setVisibility(View.GONE);
        } else {
            currentTextView.setVisibility(View.VISIBLE);
        }

        // The text is refreshed even when the counter is hidden, so it is current if a later call
        // shows it.
        currentTextView.setText(AppConfig.fileIndex + "/" + ChannelStore.trackInfo.trackCount);
        if (playlistFragment != null)
            playlistFragment.refreshFolders();
        if (localFragment != null)
            localFragment.refreshView();
    }
}
