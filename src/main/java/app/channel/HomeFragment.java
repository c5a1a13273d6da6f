/*
 * Builds the home screen from the shared ChannelStore state: main and sub volume dials with step
 * buttons, mute, noise and input-source buttons, and six preset buttons. onCreateView finds the
 * views, hands this fragment to each click, step and dial listener, then draws once through
 * refreshView. refreshView redraws every control from ChannelStore.playSettings and bands and does
 * nothing until the views exist. Main volume is setting03 on a 0 to 120 scale shown halved; sub
 * volume is the larger of bands[8] and bands[9], shown divided by ten.
 */
package app.channel;

import CustomView.CirclePicView;
import CustomView.LongClickButton;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.DeviceSettings;
import app.dialog.InputSourceDialog;
import androidx.fragment.app.Fragment;

import app.equalizer.EqualizerUtils;
import com.dsp.DL_PA8_10.R;
import config.AppConfig;
import data.ChannelStore;

import java.io.UnsupportedEncodingException;

public class HomeFragment extends Fragment {
    public Button inputSourceButton;
    public CirclePicView mainVolumeView;
    public LinearLayout muteLayout;
    public ImageView muteButton;
    public Button noiseButton;
    public LongClickButton mainIncButton;
    public LongClickButton mainDecButton;
    public TextView mainVolumeText;
    public CirclePicView subVolumeView;
    public LongClickButton subIncButton;
    public LongClickButton subDecButton;
    public TextView subVolumeText;
    /**
     * Seven slots let presets be indexed by their number 1 to 6; slot 0 is never filled, and every
     * loop here starts at 1 or excludes 0.
     */
    public final Button[] presetButtons = new Button[7];
    public InputSourceDialog inputSourceDialog;
    public DeviceSettings deviceSettings;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        this.muteButton = inflate.findViewById(R.id.id_btn_mute);
        this.muteLayout = inflate.findViewById(R.id.id_ly_mute);
        this.mainVolumeText = inflate.findViewById(R.id.id_txt_main_vol);
        this.presetButtons[1] = inflate.findViewById(R.id.id_user_group_1);
        this.presetButtons[2] = inflate.findViewById(R.id.id_user_group_2);
        this.presetButtons[3] = inflate.findViewById(R.id.id_user_group_3);
        this.presetButtons[4] = inflate.findViewById(R.id.id_user_group_4);
        this.presetButtons[5] = inflate.findViewById(R.id.id_user_group_5);
        this.presetButtons[6] = inflate.findViewById(R.id.id_user_group_6);
        this.mainIncButton = inflate.findViewById(R.id.id_btn_main_inc);
        this.mainDecButton = inflate.findViewById(R.id.id_btn_main_sub);
        this.inputSourceButton = inflate.findViewById(R.id.id_inputsource);
        this.noiseButton = inflate.findViewById(R.id.id_noise);
        this.mainVolumeView =  inflate.findViewById(R.id.id_main_vol);
        // This range matches the 0 to 120 clamp in adjustMainVolume.
        this.mainVolumeView.setMax(120);
        this.subIncButton = inflate.findViewById(R.id.id_sub_inc);
        this.subDecButton = inflate.findViewById(R.id.id_sub_sub);
        this.subVolumeView = inflate.findViewById(R.id.id_sub_volume);
        // The same limit is the upper clamp in adjustSubVolume.
        this.subVolumeView.setMax(AppConfig.subVolumeMax);
        this.subVolumeText = inflate.findViewById(R.id.id_sub_vol);
        this.muteButton.setOnClickListener(new MuteClickListener(this));
        this.noiseButton.setOnClickListener(new NoiseClickListener(this));
        // The mute button and the layout around it each get their own listener, so a tap on either
        // is handled.
        this.muteLayout.setOnClickListener(new MuteClickListener(this));
        this.inputSourceButton.setOnClickListener(new InputSourceClickListener(this));
        this.subVolumeView.setProgressChangeListener(new SubVolumeChangeListener(this));
        // Repeat listener and interval used while the button is held down
        this.subIncButton.repeatListener = new SubIncStepListener(this);
        this.subIncButton.repeatInterval = AppConfig.longClickDelay;
        this.subIncButton.setOnClickListener(new SubIncClickListener(this));
        this.subDecButton.repeatListener = new SubDecStepListener(this);
        this.subDecButton.repeatInterval = AppConfig.longClickDelay;
        this.subDecButton.setOnClickListener(new SubDecClickListener(this));
        this.mainVolumeView.setProgressChangeListener( new MainVolumeChangeListener(this));
        this.mainIncButton.repeatListener = new MainIncStepListener(this);
        this.mainIncButton.repeatInterval = AppConfig.longClickDelay;
        this.mainIncButton.setOnClickListener(new MainIncClickListener(this));
        this.mainDecButton.repeatListener = new MainDecStepListener(this);
        this.mainDecButton.repeatInterval = AppConfig.longClickDelay;
        this.mainDecButton.setOnClickListener(new MainDecClickListener(this));

        for (int preset = 1; preset < this.presetButtons.length; preset++) {
            // Each preset view carries its number 1 to 6 as an Integer tag, and each gets its own
            // GroupDialogClickListener built with this fragment.
            this.presetButtons[preset].setTag(Integer.valueOf(preset));
            this.presetButtons[preset].setOnClickListener(new GroupDialogClickListener(this));
        }
        // Draws the stored state into the new views before they are returned.
        refreshView();
        return inflate;
    }

    public void refreshView() {
        // mainVolumeText is set only in onCreateView, so a call before the view is created returns
        // without touching any view.
        if (this.mainVolumeText == null) {
            return;
        }
        updateMainVolumeDisplay();
        updateInputSourceText();
        // setting05 selects the mute look; see updateMuteIcon for the values.
        updateMuteIcon(ChannelStore.playSettings.setting05);
        for (int preset = 1; preset <= 6; preset = preset + 1) {
            String name;
            // A preset with any non-zero entry in presetNames shows its stored name. An all-zero
            // preset falls back to the localized Preset label plus its number, for example
            // "Preset3".
            if (EqualizerUtils.hasNonZero(ChannelStore.playSettings.presetNames[preset])) {
                // Preset name is stored as GBK bytes; zero entries are skipped
                Button button = this.presetButtons[preset];
                // storedName must hold at least 16 entries, since both loops below read indexes 0
                // to 15.
                int[] storedName = ChannelStore.playSettings.presetNames[preset];
                byte[] buffer = new byte[16];
                name = null;
                int length = 0;
                for (int i = 0; i < 16; i++) {
                    buffer[i] = 0;
                }
                // Each non-zero entry is copied to its own index and counted, then only the first
                // length bytes are decoded, so a name packed at the front decodes whole. Example:
                // entries 80 and 49 followed by zeros give length 2 and a two-byte GBK string. The
                // byte cast keeps only the low 8 bits of each int.
                for (int i = 0; i < 16; i++) {
                    if (storedName[i] != 0) {
                        buffer[i] = (byte) storedName[i];
                        length++;
                    }
                }
                try {
                    byte[] nameBytes = new byte[length];
                    System.arraycopy(buffer, 0, nameBytes, 0, length);
                    // If GBK is unavailable, the exception is printed and name stays null, which
                    // is still passed to setText.
                    name = new String(nameBytes, "GBK");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                button.setText(name);
            } else {
                this.presetButtons[preset].setText(getResources().getString(R.string.Preset) + preset);
            }
        }
        // Every button first gets the plain background. The corner buttons then take shaped ones:
        // 1 top-left, 3 top-right, 4 bottom-left and 6 bottom-right, while 2 and 5 keep the plain
        // one.
        for (int preset = 1; preset <= 6; preset = preset + 1) {
            this.presetButtons[preset].setBackgroundResource(R.drawable.user_status);
            if (preset != 1) {
                if (preset != 6) {
                    if (preset != 3) {
                        if (preset == 4) {
                            this.presetButtons[preset].setBackgroundResource(R.drawable.user_status_bl);
                        }
                    } else {
                        this.presetButtons[preset].setBackgroundResource(R.drawable.user_status_tr);
                    }
                } else {
                    this.presetButtons[preset].setBackgroundResource(R.drawable.user_status_br);
                }
            } else {
                this.presetButtons[preset].setBackgroundResource(R.drawable.user_status_tl);
            }
        }
        // A selectedPreset of 0 or above 6 highlights nothing. Otherwise the selected button takes
        // the pressed look of the same shape, so 3 gets user_press_tr and 2 or 5 get
        // user_press_matrix.
        if (!(ChannelStore.playSettings.selectedPreset == 0 || ChannelStore.playSettings.selectedPreset > this.presetButtons.length - 1)) {
            this.presetButtons[ChannelStore.playSettings.selectedPreset].setBackgroundResource(R.drawable.user_press_matrix);
            if (ChannelStore.playSettings.selectedPreset != 1) {
                if (ChannelStore.playSettings.selectedPreset != 6) {
                    if (ChannelStore.playSettings.selectedPreset != 3) {
                        if (ChannelStore.playSettings.selectedPreset == 4) {
                            this.presetButtons[ChannelStore.playSettings.selectedPreset].setBackgroundResource(R.drawable.user_press_bl);
                        }
                    } else {
                        this.presetButtons[ChannelStore.playSettings.selectedPreset].setBackgroundResource(R.drawable.user_press_tr);
                    }
                } else {
                    this.presetButtons[ChannelStore.playSettings.selectedPreset].setBackgroundResource(R.drawable.user_press_br);
                }
            } else {
                this.presetButtons[ChannelStore.playSettings.selectedPreset].setBackgroundResource(R.drawable.user_press_tl);
            }
        }
        updateNoiseText();
        updateSubVolumeDisplay();
    }


    /**
     * Steps setting03 by one and clamps it to 0 to 120, so 120 raised stays 120 and 0 lowered
     * stays 0.
     */
    public final void adjustMainVolume(boolean raise) {
        int volume = 120;
        if (raise) {
            int raised = ChannelStore.playSettings.setting03 + 1;
            volume = 120;
            if (raised <= volume) {
                volume = raised;
            }
        } else {
            volume = ChannelStore.playSettings.setting03 - 1;
            if (volume < 0) {
                volume = 0;
            }
        }
        // Both values are set on every step, even when clamping leaves the volume unchanged.
        AppConfig.volumeTouched = true;
        AppConfig.volumeHoldCount = 0;
        ChannelStore.playSettings.setting03 = volume;
        // Redraws the whole screen, not just the main volume.
        refreshView();
    }


    /**
     * The sub volume lives in both bands[8] and bands[9]. A step starts from the larger
     * of the two, clamps to 0..600 and writes the result to both, which also makes them equal
     * again. Example: levels 40 and 55 raised give 56 in both.
     */
    public final void adjustSubVolume(boolean raise) {
        int level;
        // Equal levels pick bands[9], which holds the same value.
        int current = (ChannelStore.bands[8].volume > ChannelStore.bands[9].volume ? ChannelStore.bands[8] : ChannelStore.bands[9]).volume;
        System.out.println("BUG 嘻嘻>>." + current);
        if (raise) {
            level = current + 1;
            if (level > AppConfig.subVolumeMax) {
              level = AppConfig.subVolumeMax;
            }
        } else {
            level = current - 1;
            if (level < 0) {
                level = 0;
            }
        }
        ChannelStore.bands[8].volume = level;
        ChannelStore.bands[9].volume = level;
        // Only the sub dial and its text are redrawn, not the rest of the screen.
        updateSubVolumeDisplay();
    }


    /**
     * Shows column 1 of the row whose index equals the input source (setting01). An index outside the table leaves
     * the old text.
     */
    public void updateInputSourceText() {
        for (int source = 0; source < AppConfig.channelPairs.length; source = source + 1) {
            if (ChannelStore.playSettings.setting01 == source) {
                // Each row of channelPairs needs at least two columns, since column 1 is read.
                this.inputSourceButton.setText(AppConfig.channelPairs[source][1]);
            }
        }
    }


    /**
     * The dial gets the raw step while the text shows half of it, so 75 shows as 37.5 and 120 as
     * 60.0.
     */
    public void updateMainVolumeDisplay() {
        this.mainVolumeView.setProgress(ChannelStore.playSettings.setting03);
        this.mainVolumeText.setText(String.valueOf(ChannelStore.playSettings.setting03 / 2.0d));
    }


    /**
     * noiseType 0 shows the off label and 1 to 9 show noise1 to noise9; any other value returns
     * early and leaves the old text.
     */
    public final void updateNoiseText() {
        Button button;
        int textId;
        switch (ChannelStore.playSettings.noiseType) {
            case 0:
                button = this.noiseButton;
                textId = R.string.off;
                break;
            case 1:
                button = this.noiseButton;
                textId = R.string.noise1;
                break;
            case 2:
                button = this.noiseButton;
                textId = R.string.noise2;
                break;
            case 3:
                button = this.noiseButton;
                textId = R.string.noise3;
                break;
            case 4:
                button = this.noiseButton;
                textId = R.string.noise4;
                break;
            case 5:
                button = this.noiseButton;
                textId = R.string.noise5;
                break;
            case 6:
                button = this.noiseButton;
                textId = R.string.noise6;
                break;
            case 7:
                button = this.noiseButton;
                textId = R.string.noise7;
                break;
            case 8:
                button = this.noiseButton;
                textId = R.string.noise8;
                break;
            case 9:
                button = this.noiseButton;
                textId = R.string.noise9;
                break;
            default:
                return;
        }
        button.setText(textId);
    }


    /**
     * A state of 1 shows the normal icon and background; any other value, including 0, shows the
     * pressed pair.
     */
    public final void updateMuteIcon(int state) {
        LinearLayout linearLayout;
        int background;
        if (state == 1) {
            this.muteButton.setImageResource(R.mipmap.output_mute_normal);
            linearLayout = this.muteLayout;
            background = R.drawable.btn_normal;
        } else {
            this.muteButton.setImageResource(R.mipmap.output_mute_press);
            linearLayout = this.muteLayout;
            background = R.drawable.btn_press;
        }
        linearLayout.setBackgroundResource(background);
    }


    /**
     * Like adjustSubVolume, this reads the larger of the two bands. The dial gets the raw level
     * and the text a tenth of it, so 355 shows as 35.5.
     */
    public void updateSubVolumeDisplay() {
        int level = (ChannelStore.bands[8].volume > ChannelStore.bands[9].volume ? ChannelStore.bands[8] : ChannelStore.bands[9]).volume;
        this.subVolumeView.setProgress(level);
        this.subVolumeText.setText(String.valueOf(level / 10.0d));
    }
}
