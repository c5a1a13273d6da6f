package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dsp.DL_PA8_10.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.dialog.ResetDialog2;
import app.equalizer.InfoLogger;
import config.AppConfig;
import app.storage.FileConstants;
import data.ChannelStore;
import standin.MediaAmplifier;
import testutil.Rig;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {

    /**
     * The file that setUp deletes and that saved() reads; the list walk writes its folder and
     * track entries here.
     */
    static File info() {
        return new File(FileConstants.getRootPath() + "musicology", "musicixDL_PA8_10Info.txt");
    }

    Rig rig;
    MediaAmplifier amp;
    PlayerFragment player;

    @Before
    public void setUp() {
        // A file left by an earlier test would satisfy the wait for c.wav at once, so it is
        // removed before the app starts.
        info().delete();
        // These statics outlive a test within the JVM, so each is put back to its starting value
        // before the activity reads it.
        AppConfig.savedTrackCount = 0;
        AppConfig.fileIndex = 1;
        AppConfig.loadingStep = 0;
        AppConfig.lastFolderName = "";
        AppConfig.lastFileName = "";
        AppConfig.lastTrackIndex = 0;
        InfoLogger.lastEntry = null;
        InfoLogger.playlistEntries.clear();
        ChannelStore.trackInfo = new ChannelStore.TrackInfo();
        // Each array is a folder name followed by its tracks, so tracks are numbered 1 to 3 across
        // folders: b.flac is 2 and c.wav is 3.
        amp = new MediaAmplifier(new String[]{"Rock", "a.mp3", "b.flac"}, new String[]{"Jazz", "c.wav"});
        rig = Rig.start(amp).connect();
        rig.activity.findViewById(R.id.id_tab_player).performClick();
        player = (PlayerFragment) rig.activity.screens[4];
        // c.wav is the last track, so its presence in the file means the whole walk has been
        // saved; run(300) then gives trailing main-looper work real time to finish.
        rig.waitFor("file list walked", () -> saved().contains("c.wav"));
        rig.run(300);
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    /**
     * A missing file reads as "", so contains checks fail instead of throwing, and an IOException
     * is rethrown unchecked.
     */
    static String saved() {
        try {
            return info().exists() ? new String(Files.readAllBytes(info().toPath()), "UTF-8") : "";
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The names the folder/track list shows, after a layout pass. */
    List<String> rows() {
        // Rows become children only after a measure and layout pass; 480 by 800 is large enough
        // for the two to three rows these tests show.
        RecyclerView list = player.playlistFragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Uses the layout pass that rows() runs; a name that is not shown gives index -1 and no row.
     */
    View row(String name) {
        return player.playlistFragment.recyclerView.getChildAt(rows().indexOf(name));
    }

    void click(View v, int id) {
        // The idle afterwards runs the work the click posted, so assertions see its result.
        v.findViewById(id).performClick();
        rig.idle();
    }

    int walks(int from) {
        int count = 0;
        // Only frames from index from onward count, so a test can take a mark and see just the
        // walks that follow it.
        for (int i = from; i < amp.received.size(); i++) {
            byte[] frame = amp.received.get(i);
            // A walk is counted by its request whose byte 8 is 0x83 and whose byte 14 is 1.
            count += frame[8] == (byte) 0x83 && frame[14] == 1 ? 1 : 0;
        }
        return count;
    }

    int image(View v, int id) {
        // The shadow records the resource the drawable came from, so icons can be compared with
        // R.mipmap ids.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theFileListIsWalkedSavedAndShownByFolder() {
        List<Integer> asked = new ArrayList<Integer>();
        for (byte[] frame : amp.received) {
            if (frame[8] == (byte) 0x83) {
                // The index is little-endian in bytes 14 and 15: bytes 3 and 0 give 3 + 0 * 256 =
                // 3.
                asked.add(frame[14] + frame[15] * 256);
            }
        }
        // Exactly one request per track, in order and without repeats.
        assertEquals("[1, 2, 3]", asked.toString());
        assertTrue(saved(), saved().contains("\"name\":\"Rock\"") && saved().contains("\"artist\":\"c.wav\""));

        // The list button moves the pager to page 1, shows the back button and hides
        // playlistLayout.
        click(player.localFragment.getView(), R.id.id_list_activity);
        assertEquals(1, player.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, player.backButton.getVisibility());
        assertEquals(View.GONE, player.playlistLayout.getVisibility());
        assertEquals("[Rock, Jazz]", rows().toString());

        // Tapping a folder row replaces the folder rows with that folder's tracks.
        click(row("Rock"), R.id.ly_music_item);
        assertEquals("[a.mp3, b.flac]", rows().toString());
    }

    @Test
    public void aTappedTrackPlaysAndIsShownAsNowPlaying() {
        // Set before playing starts; a play mode of 2 later shows the clb_play_mode_danqu icon.
        amp.playMode = 2;
        click(player.localFragment.getView(), R.id.id_list_activity);
        click(row("Rock"), R.id.ly_music_item);
        click(row("b.flac"), R.id.ly_music_item);
        // Waits first on the amplifier and then on the label, because the label changes only after
        // the app hears back.
        rig.waitFor("file 2 played", () -> amp.current == 2);
        View info = player.localFragment.getView();
        rig.waitFor("now playing", () -> "b.flac".equals(((TextView) info.findViewById(R.id.id_txt_song_name)).getText().toString()));

        assertEquals("FLAC", ((TextView) info.findViewById(R.id.id_txt_mode)).getText().toString());
        assertEquals("2/3", ((TextView) info.findViewById(R.id.id_txt_song_schedule)).getText().toString());
        assertEquals("00:00:00", ((TextView) info.findViewById(R.id.id_txt_song_start)).getText().toString());
        assertEquals("00:03:05", ((TextView) info.findViewById(R.id.id_txt_song_end)).getText().toString());
        assertEquals(R.mipmap.clb_play_mode_danqu, image(info, R.id.id_play_mode));
        assertEquals(R.mipmap.clb_music_stop, image(info, R.id.id_img_play_mode));
        // Lays the list out again so the now-playing colour and marker are applied before row()
        // looks them up.
        rows();
        TextView playing = row("b.flac").findViewById(R.id.tv_name);
        assertEquals(rig.activity.getResources().getColor(R.color.color_FE0000), playing.getCurrentTextColor());
        assertEquals(View.VISIBLE, row("b.flac").findViewById(R.id.id_sandong).getVisibility());
        assertEquals(View.INVISIBLE, row("a.mp3").findViewById(R.id.id_sandong).getVisibility());

        // Back goes one level at a time: tracks to folders, then folders to pager page 0. The back
        // button then becomes INVISIBLE, not GONE.
        click(player.getView(), R.id.id_back);
        assertEquals("[Rock, Jazz]", rows().toString());
        click(player.getView(), R.id.id_back);
        assertEquals(0, player.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, player.backButton.getVisibility());
    }

    @Test
    public void playPauseNextPreviousAndPlayModeReachTheAmplifier() {
        View info = player.localFragment.getView();
        // The amplifier starts out playing, so the first tap pauses; rig.sync lets status polls
        // pass so the icon follows the amplifier's answer.
        click(info, R.id.id_img_play_mode);
        rig.waitFor("paused", () -> amp.playState == 0);
        rig.sync();
        assertEquals(R.mipmap.clb_music_play, image(info, R.id.id_img_play_mode));
        click(info, R.id.id_img_play_mode);
        rig.waitFor("playing", () -> amp.playState == 1);

        click(info, R.id.id_img_next_song);
        rig.waitFor("next", () -> amp.current == 2);
        click(info, R.id.id_img_last_song);
        rig.waitFor("previous", () -> amp.current == 1);
        // Previous from track 1 wraps to track 3, the last of the three.
        click(info, R.id.id_img_last_song);
        rig.waitFor("previous wraps", () -> amp.current == 3);

        click(info, R.id.id_play_mode);
        rig.waitFor("play mode", () -> amp.playMode == 2);
        rig.sync();
        assertEquals(R.mipmap.clb_play_mode_danqu, image(info, R.id.id_play_mode));
    }

    ResetDialog2 confirm(int id) {
        click(player.getView(), id);
        // The click only commits the dialog transaction, so it is run now to let findFragmentByTag
        // find the dialog.
        rig.activity.getFragmentManager().executePendingTransactions();
        return (ResetDialog2) rig.activity.getFragmentManager().findFragmentByTag("resetDialog2");
    }

    @Test
    public void reloadWalksTheListAgainAfterConfirmOnly() {
        // The mark is taken before the dialog opens, so walks(mark) counts only what the confirm
        // or cancel starts.
        int mark = amp.received.size();
        ResetDialog2 dialog = confirm(R.id.id_reset);
        click(dialog.getView(), R.id.id_b_cancel);
        rig.sync();
        // After cancel no new walk has started, and the saved count still holds the three tracks.
        assertEquals(0, walks(mark));
        assertEquals(3, AppConfig.savedTrackCount);

        dialog = confirm(R.id.id_reset);
        click(dialog.getView(), R.id.id_b_save);
        rig.waitFor("walked again", () -> walks(mark) == 1 && saved().contains("c.wav"));
    }

    @Test
    public void clearDropsTheSavedListAndWalksAgain() {
        int mark = amp.received.size();
        // The reset button on the local screen opens the same "resetDialog2" dialog as the
        // player's button in confirm().
        click(player.localFragment.getView(), R.id.id_reset);
        rig.activity.getFragmentManager().executePendingTransactions();
        ResetDialog2 dialog = (ResetDialog2) rig.activity.getFragmentManager().findFragmentByTag("resetDialog2");
        click(dialog.getView(), R.id.id_b_save);
        // Confirming closes the dialog and empties the file at once, before the new walk fills it
        // again.
        assertFalse(dialog.isAdded());
        assertEquals("", saved());
        rig.waitFor("walked again", () -> walks(mark) == 1 && saved().contains("c.wav"));
        rig.run(300);
        click(player.localFragment.getView(), R.id.id_list_activity);
        assertEquals("[Rock, Jazz]", rows().toString());
    }
}
