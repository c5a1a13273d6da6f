/*
 * Builds the mixer screen and keeps it in step with ChannelStore. onCreateView binds 24 input rows
 * and 10 output buttons, tags each row widget with its row index and each button with its output
 * index, and hands this fragment to every listener it creates. adjustLevel changes one mixN field
 * of the channel at AppConfig.channelIndex, and refreshLevels repaints every row from that
 * channel. refreshChannels highlights the selected output and then repaints, but only once the
 * view exists. getLevel and setLevel map a row index from 0 to 23 onto the fields mix1 to mix24.
 */
package app.channel;

import CustomView.LongClickButton;

import Item.MixerItem;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dsp.DL_PA8_10.R;

import androidx.fragment.app.Fragment;

import config.AppConfig;
import data.ChannelStore;
import app.bluetooth.EqualizerUtils;

/**
 * Mixer page with 24 input rows of levels from 0 to 100 for the selected output channel, plus 10
 * output-channel buttons. Levels live in ChannelStore.bands[channel].mix1 to mix24.
 */
public class MixerFragment extends Fragment {

    /**
     * The application context, set in onCreateView and used by refreshChannels to look up colours;
     * it is null before the view is built.
     */
    public Context context;

    /**
     * Row i shows input i, so an index into this array is also the row tag and the index that
     * getLevel and setLevel take.
     */
    public MixerItem[] mixerItems;
    public static final int PAGE_COUNT_DEFAULT = 0;

    /**
     * Button i selects output channel i, and refreshChannels highlights the one at
     * AppConfig.channelIndex.
     */
    public Button[] channelButtons;

    /**
     * Only allocates the arrays; every entry stays null until onCreateView fills it, which is what
     * the null check in refreshChannels relies on.
     */
    public MixerFragment() {
        this.mixerItems = new MixerItem[24];
        this.channelButtons = new Button[10];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_mixer, null);

        // The order of these lookups fixes which layout row is index i and so which field it
        // edits: mixerItems[4] is id_mixer_5, which getLevel index 4 maps to mix5.
        this.mixerItems[0] = view.findViewById(R.id.id_mixer_1);
        this.mixerItems[1] = view.findViewById(R.id.id_mixer_2);
        this.mixerItems[2] = view.findViewById(R.id.id_mixer_3);
        this.mixerItems[3] = view.findViewById(R.id.id_mixer_4);
        this.mixerItems[4] = view.findViewById(R.id.id_mixer_5);
        this.mixerItems[5] = view.findViewById(R.id.id_mixer_6);
        this.mixerItems[6] = view.findViewById(R.id.id_mixer_7);
        this.mixerItems[7] = view.findViewById(R.id.id_mixer_8);
        this.mixerItems[8] = view.findViewById(R.id.id_mixer_9);
        this.mixerItems[9] = view.findViewById(R.id.id_mixer_10);
        this.mixerItems[10] = view.findViewById(R.id.id_mixer_11);
        this.mixerItems[11] = view.findViewById(R.id.id_mixer_12);
        this.mixerItems[12] = view.findViewById(R.id.id_mixer_13);
        this.mixerItems[13] = view.findViewById(R.id.id_mixer_14);
        this.mixerItems[14] = view.findViewById(R.id.id_mixer_15);
        this.mixerItems[15] = view.findViewById(R.id.id_mixer_16);
        this.mixerItems[16] = view.findViewById(R.id.id_mixer_17);
        this.mixerItems[17] = view.findViewById(R.id.id_mixer_18);
        this.mixerItems[18] = view.findViewById(R.id.id_mixer_19);
        this.mixerItems[19] = view.findViewById(R.id.id_mixer_20);
        this.mixerItems[20] = view.findViewById(R.id.id_mixer_21);
        this.mixerItems[21] = view.findViewById(R.id.id_mixer_22);
        this.mixerItems[22] = view.findViewById(R.id.id_mixer_23);
        this.mixerItems[23] = view.findViewById(R.id.id_mixer_24);

        channelButtons[0] = view.findViewById(R.id.id_b_channel18_0);
        channelButtons[1] = view.findViewById(R.id.id_b_channel18_1);
        channelButtons[2] = view.findViewById(R.id.id_b_channel18_2);
        channelButtons[3] = view.findViewById(R.id.id_b_channel18_3);
        channelButtons[4] = view.findViewById(R.id.id_b_channel18_4);
        channelButtons[5] = view.findViewById(R.id.id_b_channel18_5);
        channelButtons[6] = view.findViewById(R.id.id_b_channel18_6);
        channelButtons[7] = view.findViewById(R.id.id_b_channel18_7);
        channelButtons[8] = view.findViewById(R.id.id_b_channel18_8);
        channelButtons[9] = view.findViewById(R.id.id_b_channel18_9);

        // A counted loop over the 24 rows; it ends when i reaches 24.
        int i = 0;
        while (true) {
            if (i >= 24) {
                break;
            }
            // Each widget in row i carries Integer i as its tag, the same index used by getLevel
            // and setLevel.
            this.mixerItems[i].setTag(Integer.valueOf(i));
            // AppConfig.channelNames needs at least 24 entries (the output buttons read the first
            // 10), or these loops throw ArrayIndexOutOfBoundsException.
            this.mixerItems[i].channelText.setText(AppConfig.channelNames[i]);
            this.mixerItems[i].volumeBar.setTag(Integer.valueOf(i));
            // A range of 0 to 100 matches the clamp in adjustLevel, so a level always fits the
            // bar.
            this.mixerItems[i].volumeBar.setProgressMax(100);
            this.mixerItems[i].channelText.setTag(Integer.valueOf(i));
            this.mixerItems[i].valueButton.setTag(Integer.valueOf(i));
            this.mixerItems[i].subButton.setTag(Integer.valueOf(i));
            this.mixerItems[i].incButton.setTag(Integer.valueOf(i));
            i++;
        }
        for (int channel = 0; channel < 10; channel++) {
            channelButtons[channel].setTag(Integer.valueOf(channel));
            channelButtons[channel].setText(AppConfig.channelNames[channel]);
        }
        for (int channel = 0; channel < 10; channel++) {
            // The tag is the output index that becomes AppConfig.channelIndex, so it must stay
            // within 0 to 9.
            channelButtons[channel].setTag(Integer.valueOf(channel));
            // Each button gets its own listener instance, and each listener holds this fragment.
            channelButtons[channel].setOnClickListener(new MixerChannelClickListener(this));
        }

        // Every row gets fresh listener instances that hold this fragment, while the touch
        // listener is one shared INSTANCE for all 24 bars.
        for (i = 0; i < 24; i++) {
            this.mixerItems[i].volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));

            this.mixerItems[i].volumeBar.setOnTouchListener(SeekBarTouchListener.INSTANCE);

            this.mixerItems[i].subButton.setOnClickListener(new SubClickListener(this));

            // Repeat listener and interval used while the button is held down
            LongClickButton subButton = this.mixerItems[i].subButton;
            subButton.repeatListener = new SubLongClickListener(this);
            // The interval is copied once, when the view is created, so later changes to
            // AppConfig.repeatInterval do not reach buttons that already exist.
            subButton.repeatInterval = AppConfig.repeatInterval;

            this.mixerItems[i].incButton.setOnClickListener(new IncClickListener(this));

            LongClickButton incButton = this.mixerItems[i].incButton;
            incButton.repeatListener = new IncLongClickListener(this);
            incButton.repeatInterval = AppConfig.repeatInterval;
        }

        // Runs after all rows are bound, using the application context stored above.
        EqualizerUtils.loadInputLabels(context);
        return view;
    }

    /**
     * mixerItems[0] stays null until the view is built, so calls that arrive earlier do nothing.
     * AppConfig.channelIndex must be 0 to 9.
     */
    public void refreshChannels() {
        if (this.mixerItems[0] == null) {
            return;
        }
        // All ten buttons are reset first and only then is the selected one marked; in the reverse
        // order the reset would wipe the highlight.
        for (int i = 0; i < this.channelButtons.length; i++) {
            this.channelButtons[i].setTextColor(this.context.getResources().getColor(R.color.white));
            this.channelButtons[i].setBackgroundResource(R.drawable.btn_output_bg_normal);
        }
        this.channelButtons[AppConfig.channelIndex].setTextColor(this.context.getResources().getColor(R.color.white));
        this.channelButtons[AppConfig.channelIndex].setBackgroundResource(R.drawable.btn_output_bg_press);
        if (AppConfig.isLinked) {
        }
        // Repaints the rows from the channel that is now selected.
        refreshLevels();
    }

    /**
     * Has no null guard, so it must only run after onCreateView. Each row reads its level twice,
     * once for the text and once for the bar.
     */
    public final void refreshLevels() {
        for (int i = 0; i < 24; i++) {
            this.mixerItems[i].valueButton.setText(String.valueOf(getLevel(AppConfig.channelIndex, i)));
            this.mixerItems[i].volumeBar.setProgress(getLevel(AppConfig.channelIndex, i));
        }
    }

    public final void adjustLevel(boolean isAdd, int index) {
        // Steps by one and clamps to the range 0 to 100. For example, 100 plus one gives 101,
        // which becomes 100, and 0 minus one gives -1, which becomes 0. setLevel itself stores any
        // value it is given.
        int level = getLevel(AppConfig.channelIndex, index);
        if (isAdd) {
            level++;
            if (level > 100) {
                level = 100;
            }
        } else {
            level--;
            if (level < 0) {
                level = 0;
            }
        }
        // Writes the value back and then repaints all 24 rows, not only the one that changed.
        setLevel(AppConfig.channelIndex, level, index);
        refreshLevels();
    }

    /**
     * channel indexes ChannelStore.bands without a range check. Any index outside 0 to 23 reads
     * nothing and yields 0.
     */
    public final int getLevel(int channel, int index) {
        switch (index) {
            case 0:
                return ChannelStore.bands[channel].mix1;
            case 1:
                return ChannelStore.bands[channel].mix2;
            case 2:
                return ChannelStore.bands[channel].mix3;
            case 3:
                return ChannelStore.bands[channel].mix4;
            case 4:
                return ChannelStore.bands[channel].mix5;
            case 5:
                return ChannelStore.bands[channel].mix6;
            case 6:
                return ChannelStore.bands[channel].mix7;
            case 7:
                return ChannelStore.bands[channel].mix8;
            case 8:
                return ChannelStore.bands[channel].mix9;
            case 9:
                return ChannelStore.bands[channel].mix10;
            case 10:
                return ChannelStore.bands[channel].mix11;
            case 11:
                return ChannelStore.bands[channel].mix12;
            case 12:
                return ChannelStore.bands[channel].mix13;
            case 13:
                return ChannelStore.bands[channel].mix14;
            case 14:
                return ChannelStore.bands[channel].mix15;
            case 15:
                return ChannelStore.bands[channel].mix16;
            case 16:
                return ChannelStore.bands[channel].mix17;
            case 17:
                return ChannelStore.bands[channel].mix18;
            case 18:
                return ChannelStore.bands[channel].mix19;
            case 19:
                return ChannelStore.bands[channel].mix20;
            case 20:
                return ChannelStore.bands[channel].mix21;
            case 21:
                return ChannelStore.bands[channel].mix22;
            case 22:
                return ChannelStore.bands[channel].mix23;
            case 23:
                return ChannelStore.bands[channel].mix24;
            default:
                return 0;
        }
    }

    /**
     * The argument order is channel, level, index, unlike getLevel(channel, index). An index
     * outside 0 to 23 is ignored, and level is stored without a range check.
     */
    public final void setLevel(int channel, int level, int index) {
        switch (index) {
            case 0:
                ChannelStore.bands[channel].mix1 = level;
                return;
            case 1:
                ChannelStore.bands[channel].mix2 = level;
                return;
            case 2:
                ChannelStore.bands[channel].mix3 = level;
                return;
            case 3:
                ChannelStore.bands[channel].mix4 = level;
                return;
            case 4:
                ChannelStore.bands[channel].mix5 = level;
                return;
            case 5:
                ChannelStore.bands[channel].mix6 = level;
                return;
            case 6:
                ChannelStore.bands[channel].mix7 = level;
                return;
            case 7:
                ChannelStore.bands[channel].mix8 = level;
                return;
            case 8:
                ChannelStore.bands[channel].mix9 = level;
                return;
            case 9:
                ChannelStore.bands[channel].mix10 = level;
                return;
            case 10:
                ChannelStore.bands[channel].mix11 = level;
                return;
            case 11:
                ChannelStore.bands[channel].mix12 = level;
                return;
            case 12:
                ChannelStore.bands[channel].mix13 = level;
                return;
            case 13:
                ChannelStore.bands[channel].mix14 = level;
                return;
            case 14:
                ChannelStore.bands[channel].mix15 = level;
                return;
            case 15:
                ChannelStore.bands[channel].mix16 = level;
                return;
            case 16:
                ChannelStore.bands[channel].mix17 = level;
                return;
            case 17:
                ChannelStore.bands[channel].mix18 = level;
                return;
            case 18:
                ChannelStore.bands[channel].mix19 = level;
                return;
            case 19:
                ChannelStore.bands[channel].mix20 = level;
                return;
            case 20:
                ChannelStore.bands[channel].mix21 = level;
                return;
            case 21:
                ChannelStore.bands[channel].mix22 = level;
                return;
            case 22:
                ChannelStore.bands[channel].mix23 = level;
                return;
            case 23:
                ChannelStore.bands[channel].mix24 = level;
                return;
            default:
                return;
        }
    }
}
