/*
 * Shows the current track from ChannelStore.trackInfo: its name, the file extension as a format
 * label, index and count, elapsed and total time with a seek bar, and the play-state and play-mode
 * icons. onCreateView finds the views, gives each transport button a listener built with this
 * fragment, and draws once through refreshView. refreshView recomputes every view from trackInfo
 * and returns early until the views exist. Positions and durations are split as seconds and
 * printed as zero-padded hh:mm:ss.
 */
package app.channel;

import CustomView.LongClickButton;
import CustomView.MusicSeekBar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dsp.DL_PA8_10.R;
import config.AppConfig;
import common.text.format.helper.TextUtil;
import data.ChannelStore;
import androidx.fragment.app.Fragment;

public class MusicInfoFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;
    public ImageView playModeButton;
    public ImageView playPauseButton;
    public TextView songNameText;
    public TextView modeText;
    public TextView hiResText;
    public TextView trackCounterText;
    public MusicSeekBar seekBar;
    public TextView startTimeText;
    public TextView endTimeText;
    public ImageView resetButton;
    public Context context;
    public ImageView playlistButton;
    public LongClickButton lastSongButton;
    public LongClickButton nextSongButton;
    public boolean isActive;
    /**
     * These six fields keep the padded time parts written by the last refreshView; the constructor
     * starts them empty.
     */
    public String startHourText;
    public String startMinuteText;
    public String startSecondText;
    public String endHourText;
    public String endMinuteText;
    public String endSecondText;

    public MusicInfoFragment() {
        isActive = false;
        this.startHourText = "";
        this.startMinuteText = "";
        this.startSecondText = "";
        this.endHourText = "";
        this.endMinuteText = "";
        this.endSecondText = "";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The application context is kept rather than the activity itself.
        context = getActivity().getApplicationContext();
        View inflate = layoutInflater.inflate(R.layout.fragment_music_info, viewGroup, false);
        this.songNameText = inflate.findViewById(R.id.id_txt_song_name);
        TextView singer = inflate.findViewById(R.id.id_txt_singer);
        TextView singerName = inflate.findViewById(R.id.id_txt_singer_name);
        this.hiResText = inflate.findViewById(R.id.id_txt_hi_rex);
        this.modeText = inflate.findViewById(R.id.id_txt_mode);
        this.startTimeText = inflate.findViewById(R.id.id_txt_song_start);
        this.endTimeText = inflate.findViewById(R.id.id_txt_song_end);
        this.lastSongButton = inflate.findViewById(R.id.id_img_last_song);
        this.nextSongButton = inflate.findViewById(R.id.id_img_next_song);
        this.playModeButton = inflate.findViewById(R.id.id_play_mode);
        this.playPauseButton = inflate.findViewById(R.id.id_img_play_mode);
        this.trackCounterText = inflate.findViewById(R.id.id_txt_song_schedule);
        this.seekBar = inflate.findViewById(R.id.id_time_sb_val);
        this.playlistButton = inflate.findViewById(R.id.id_list_activity);
        this.resetButton = inflate.findViewById(R.id.id_reset);

        playModeButton.setOnClickListener(new PlayModeClickListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        lastSongButton.setOnClickListener(new PrevSongClickListener(this));
        lastSongButton.setOnClickListener(new PrevSongClickListener(this));
        // Repeat listener and interval used while the button is held down
        lastSongButton.repeatListener = new PrevSongRepeatListener(this);
        lastSongButton.repeatInterval = AppConfig.longClickDelay;
        nextSongButton.setOnClickListener(new NextSongClickListener(this));
        nextSongButton.repeatListener = new NextSongRepeatListener(this);
        nextSongButton.repeatInterval = AppConfig.longClickDelay;
        playlistButton.setOnClickListener(new PlaylistClickListener(this));
        resetButton.setOnClickListener(new ResetClickListener(this));
        refreshView();
        return inflate;
    }

    public void refreshView() {
        String extension = "";
        // songNameText is only set in onCreateView, so this returns before any view is touched
        // until then.
        if (this.songNameText == null) {
            return;
        }
        // A name at or above maxTitleLength characters is replaced by a fixed placeholder. The
        // replacement is written back to trackInfo, so later reads see it too. mediaName must not
        // be null here.
        if (ChannelStore.trackInfo.mediaName.length() >= AppConfig.maxTitleLength){
            ChannelStore.trackInfo.mediaName = "未知";
        }
        this.songNameText.setText(String.valueOf(ChannelStore.trackInfo.mediaName));
        // The label is the text after the last dot, upper-cased: "song.flac" gives FLAC, and a
        // name with no dot gives an empty label.
        if (ChannelStore.trackInfo.mediaName.contains(".")) {
            extension = ChannelStore.trackInfo.mediaName.substring(ChannelStore.trackInfo.mediaName.lastIndexOf(".") + 1);
        }
        this.modeText.setText(String.valueOf(extension.toUpperCase()));
        // Prints the index over the count, for example 3/12.
        this.trackCounterText.setText(TextUtil.newBuilder("").append(ChannelStore.trackInfo.currentIndex).append("/").append(ChannelStore.trackInfo.trackCount).toString());
        if (this.songNameText != null) {
            // The maximum comes from duration and is set before the position is applied.
            this.seekBar.setProgressMax(ChannelStore.trackInfo.duration);
            // Splits the position into parts: 3725 gives 1 hour, 2 minutes and 5 seconds, printed
            // as 01:02:05. Values up to 9 get a leading zero, and hours above 99 keep all their
            // digits.
            int hours = ChannelStore.trackInfo.position / 3600;
            int minutes = (ChannelStore.trackInfo.position % 3600) / 60;
            int seconds = ChannelStore.trackInfo.position % 60;
            this.startHourText = hours <= 9 ? TextUtil.newBuilder("0").append(String.valueOf(hours)).toString() : String.valueOf(hours);
            this.startMinuteText = minutes <= 9 ? TextUtil.newBuilder("0").append(String.valueOf(minutes)).toString() : String.valueOf(minutes);
            this.startSecondText = seconds <= 9 ? TextUtil.newBuilder("0").append(String.valueOf(seconds)).toString() : String.valueOf(seconds);
            this.startTimeText.setText(this.startHourText + ":" + this.startMinuteText + ":" + this.startSecondText);
            // The same split is applied to the total length, so 245 prints as 00:04:05.
            int totalHours = ChannelStore.trackInfo.duration / 3600;
            int totalMinutes = (ChannelStore.trackInfo.duration % 3600) / 60;
            int totalSeconds = ChannelStore.trackInfo.duration % 60;
            this.endHourText = totalHours <= 9 ? TextUtil.newBuilder("0").append(String.valueOf(totalHours)).toString() : String.valueOf(totalHours);
            this.endMinuteText = totalMinutes <= 9 ? TextUtil.newBuilder("0").append(String.valueOf(totalMinutes)).toString() : String.valueOf(totalMinutes);
            this.endSecondText = totalSeconds <= 9 ? TextUtil.newBuilder("0").append(String.valueOf(totalSeconds)).toString() : String.valueOf(totalSeconds);
            this.endTimeText.setText(this.endHourText + ":" + this.endMinuteText + ":" + this.endSecondText);
            this.seekBar.setProgress(ChannelStore.trackInfo.position);
        }
        updatePlayPauseIcon();
        updatePlayModeIcon();
        // The quality label always shows the same fixed text, background and white colour,
        // whatever the track.
        this.hiResText.setBackgroundResource(R.drawable.btn_output_bg_normal);
        this.hiResText.setTextColor(getResources().getColor(R.color.white));
        this.hiResText.setText("Hi-Fi");
        this.seekBar.setProgressMax(ChannelStore.trackInfo.duration);
    }

    /**
     * playMode values 1 to 4 each pick their own icon; any other value leaves the current icon
     * unchanged.
     */
    public final void updatePlayModeIcon() {
        int mode = ChannelStore.trackInfo.playMode;
        if (mode == 1) {
            this.playModeButton.setImageResource(R.mipmap.clb_play_mode_xunhuan);
        } else if (mode == 2) {
            this.playModeButton.setImageResource(R.mipmap.clb_play_mode_danqu);
        } else if (mode == 3) {
            this.playModeButton.setImageResource(R.mipmap.clb_play_mode_foldersunxu);
        } else if (mode != 4) {
        } else {
            this.playModeButton.setImageResource(R.mipmap.clb_play_mode_suiji);
        }
    }


    /**
     * A playState of 1 shows the stop image; any other value shows the play image.
     */
    public final void updatePlayPauseIcon() {
        if (ChannelStore.trackInfo.playState == 1) {
            this.playPauseButton.setImageResource(R.mipmap.clb_music_stop);
        } else {
            this.playPauseButton.setImageResource(R.mipmap.clb_music_play);
        }
    }
}
