/*
 * Shows one speaker slot for each channel assigned in AppConfig.settingValues, labelled with that
 * channel's delay in the unit chosen by unitType. onCreateView looks up the 25 slot views into
 * four arrays that share one index, wires the listeners, then draws. refreshChannels runs again on
 * every resume. Drawing hides all slots, then shows and labels the slot
 * EqualizerUtils.getPresetGroup returns for each assigned channel from 0 to 9. The unit buttons
 * and the slot listeners each receive this fragment.
 */
package app.channel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dsp.DL_PA8_10.R;

import data.ChannelStore;
import config.AppConfig;
import app.equalizer.EqualizerUtils;

public class SpeakerDelayFragment extends Fragment {

    /**
     * This field is static, so all instances share it, and it is set in onCreateView. updateLabels
     * and updateUnitButtons read it, so they need onCreateView to have run first.
     */
    public static Context appContext;
    public Button msButton;
    public Button cmButton;
    public Button inchButton;
    public Button linkGroupButton;
    public LinearLayout encryptLayout;
    public Button encryptButton;

    /**
     * Sizes the four parallel arrays. Index i in each one must refer to the same slot, so changing
     * this needs matching lookups in onCreateView.
     */
    public int HORN_NUM = 25;
    /**
     * The arrays are allocated when the fragment is built, so every element is null until
     * onCreateView fills it. Changing HORN_NUM later would not resize these arrays.
     */
    public Button[] hornButton = new Button[HORN_NUM];
    public ImageView[] hornImg = new ImageView[HORN_NUM];
    public LinearLayout[] hornLayout = new LinearLayout[HORN_NUM];
    public TextView[] hornName = new TextView[HORN_NUM];

    //单位：1 cm,2 ms,3 inch
    public int unitType = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context, not the activity, is what gets stored here, and the colour and
        // string lookups below use it.
        appContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.clb_fragment_delay, container, false);

        encryptButton = view.findViewById(R.id.id_btn_encrypt);
        encryptLayout = view.findViewById(R.id.id_ly_encrypt);
        linkGroupButton = view.findViewById(R.id.id_link_group);

        // Slot i is the index getPresetGroup returns, so the order of these lookups decides which
        // view each preset group value selects.
        hornButton[0] = view.findViewById(R.id.id_b_horn_1);
        hornButton[1] = view.findViewById(R.id.id_b_horn_2_4_5_6);
        hornButton[2] = view.findViewById(R.id.id_b_horn_3);
        hornButton[3] = view.findViewById(R.id.id_b_horn_7);
        hornButton[4] = view.findViewById(R.id.id_b_horn_8_10_11_12);
        hornButton[5] = view.findViewById(R.id.id_b_horn_9);
        hornButton[6] = view.findViewById(R.id.id_b_horn_13);
        hornButton[7] = view.findViewById(R.id.id_b_horn_14_15);
        hornButton[8] = view.findViewById(R.id.id_b_horn_16);
        hornButton[9] = view.findViewById(R.id.id_b_horn_17_18);
        hornButton[10] = view.findViewById(R.id.id_b_horn_19);
        hornButton[11] = view.findViewById(R.id.id_b_horn_20_21);
        hornButton[12] = view.findViewById(R.id.id_b_horn_22);
        hornButton[13] = view.findViewById(R.id.id_b_horn_23);
        hornButton[14] = view.findViewById(R.id.id_b_horn_24);
        hornButton[15] = view.findViewById(R.id.id_b_horn_25);
        hornButton[16] = view.findViewById(R.id.id_b_horn_26);
        hornButton[17] = view.findViewById(R.id.id_b_horn_27);
        hornButton[18] = view.findViewById(R.id.id_b_horn_28);
        hornButton[19] = view.findViewById(R.id.id_b_horn2);
        hornButton[20] = view.findViewById(R.id.id_b_horn_8);
        hornButton[21] = view.findViewById(R.id.id_b_horn_l_surround);
        hornButton[22] = view.findViewById(R.id.id_b_horn_r_surround);
        hornButton[23] = view.findViewById(R.id.id_b_horn_l_surrounds);
        hornButton[24] = view.findViewById(R.id.id_b_horn_r_surrounds);

        // The image, layout and name lookups follow the same slot order as hornButton. A shift in
        // any one list would show or label the wrong slot.
        hornImg[0] = view.findViewById(R.id.id_img_horn_1);
        hornImg[1] = view.findViewById(R.id.id_img_horn_2_4_5_6);
        hornImg[2] = view.findViewById(R.id.id_img_horn_3);
        hornImg[3] = view.findViewById(R.id.id_img_horn_7);
        hornImg[4] = view.findViewById(R.id.id_img_horn_8_10_11_12);
        hornImg[5] = view.findViewById(R.id.id_img_horn_9);
        hornImg[6] = view.findViewById(R.id.id_img_horn_13);
        hornImg[7] = view.findViewById(R.id.id_img_horn_14_15);
        hornImg[8] = view.findViewById(R.id.id_img_horn_16);
        hornImg[9] = view.findViewById(R.id.id_img_horn_17_18);
        hornImg[10] = view.findViewById(R.id.id_img_horn_19);
        hornImg[11] = view.findViewById(R.id.id_img_horn_20_21);
        hornImg[12] = view.findViewById(R.id.id_img_horn_22);
        hornImg[13] = view.findViewById(R.id.id_img_horn_23);
        hornImg[14] = view.findViewById(R.id.id_img_horn_24);
        hornImg[15] = view.findViewById(R.id.id_img_horn_25);
        hornImg[16] = view.findViewById(R.id.id_img_horn_26);
        hornImg[17] = view.findViewById(R.id.id_img_horn_27);
        hornImg[18] = view.findViewById(R.id.id_img_horn_28);
        hornImg[19] = view.findViewById(R.id.id_img_horn2);
        hornImg[20] = view.findViewById(R.id.id_img_horn_8);
        hornImg[21] = view.findViewById(R.id.id_img_horn_l_surround);
        hornImg[22] = view.findViewById(R.id.id_img_horn_r_surround);
        hornImg[23] = view.findViewById(R.id.id_img_horn_l_surrounds);
        hornImg[24] = view.findViewById(R.id.id_img_horn_r_surrounds);

        hornLayout[0] = view.findViewById(R.id.id_ly_horn_1);
        hornLayout[1] = view.findViewById(R.id.id_ly_horn_2_4_5_6);
        hornLayout[2] = view.findViewById(R.id.id_ly_horn_3);
        hornLayout[3] = view.findViewById(R.id.id_ly_horn_7);
        hornLayout[4] = view.findViewById(R.id.id_ly_horn_8_10_11_12);
        hornLayout[5] = view.findViewById(R.id.id_ly_horn_9);
        hornLayout[6] = view.findViewById(R.id.id_ly_horn_13);
        hornLayout[7] = view.findViewById(R.id.id_ly_horn_14_15);
        hornLayout[8] = view.findViewById(R.id.id_ly_horn_16);
        hornLayout[9] = view.findViewById(R.id.id_ly_horn_17_18);
        hornLayout[10] = view.findViewById(R.id.id_ly_horn_19);
        hornLayout[11] = view.findViewById(R.id.id_ly_horn_20_21);
        hornLayout[12] = view.findViewById(R.id.id_ly_horn_22);
        hornLayout[13] = view.findViewById(R.id.id_ly_horn_23);
        hornLayout[14] = view.findViewById(R.id.id_ly_horn_24);
        hornLayout[15] = view.findViewById(R.id.id_ly_horn_25);
        hornLayout[16] = view.findViewById(R.id.id_ly_horn_26);
        hornLayout[17] = view.findViewById(R.id.id_ly_horn_27);
        hornLayout[18] = view.findViewById(R.id.id_ly_horn_28);
        hornLayout[19] = view.findViewById(R.id.id_ly_horn2);
        hornLayout[20] = view.findViewById(R.id.id_ly_horn_8);
        hornLayout[21] = view.findViewById(R.id.id_ly_horn_l_surround);
        hornLayout[22] = view.findViewById(R.id.id_ly_horn_r_surround);
        hornLayout[23] = view.findViewById(R.id.id_ly_horn_l_surrounds);
        hornLayout[24] = view.findViewById(R.id.id_ly_horn_r_surrounds);

        hornName[0] = view.findViewById(R.id.id_txt_1);
        hornName[1] = view.findViewById(R.id.id_txt_2_4_5_6);
        hornName[2] = view.findViewById(R.id.id_txt_3);
        hornName[3] = view.findViewById(R.id.id_txt_7);
        hornName[4] = view.findViewById(R.id.id_txt_8_10_11_12);
        hornName[5] = view.findViewById(R.id.id_txt_9);
        hornName[6] = view.findViewById(R.id.id_txt_13);
        hornName[7] = view.findViewById(R.id.id_txt_14_15);
        hornName[8] = view.findViewById(R.id.id_txt_16);
        hornName[9] = view.findViewById(R.id.id_txt_17_18);
        hornName[10] = view.findViewById(R.id.id_txt_19);
        hornName[11] = view.findViewById(R.id.id_txt_20_21);
        hornName[12] = view.findViewById(R.id.id_txt_22);
        hornName[13] = view.findViewById(R.id.id_txt_23);
        hornName[14] = view.findViewById(R.id.id_txt_24);
        hornName[15] = view.findViewById(R.id.id_txt_25);
        hornName[16] = view.findViewById(R.id.id_txt_26);
        hornName[17] = view.findViewById(R.id.id_txt_27);
        hornName[18] = view.findViewById(R.id.id_txt_28);
        hornName[19] = view.findViewById(R.id.id_txt_2);
        hornName[20] = view.findViewById(R.id.id_txt_8);
        hornName[21] = view.findViewById(R.id.id_txt_l_surround);
        hornName[22] = view.findViewById(R.id.id_txt_r_surround);
        hornName[23] = view.findViewById(R.id.id_txt_l_surrounds);
        hornName[24] = view.findViewById(R.id.id_txt_r_surrounds);

        cmButton = view.findViewById(R.id.id_b_cm);
        msButton = view.findViewById(R.id.id_b_ms);
        inchButton = view.findViewById(R.id.id_b_inch);

        // bindListeners tags and sets listeners on all 25 entries of each array, so it can only
        // run after every lookup above. A null entry would throw there.
        bindListeners();
        bindListeners();
        // The first draw happens once all views and listeners are in place, and onResume draws
        // again after it.
        this.refreshChannels();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws each time the fragment resumes, so the slots follow the current settingValues
        // and delays.
        refreshChannels();
    }

    //刷新喇叭界面
    public void refreshChannels() {
        // The arrays exist from construction but hold null until onCreateView runs, so a null
        // first button means the views were never looked up.
        if (hornButton[0] == null) {
            // UI hasn't been loaded at all, this is an extra redraw event
            return;
        }

        // The encrypt row is shown only when isDecryptMode is true. Otherwise it is set to GONE,
        // so it takes no space.
        if (AppConfig.isDecryptMode == true) {
            encryptLayout.setVisibility(View.VISIBLE);
        } else {
            encryptLayout.setVisibility(View.GONE);
        }

        //设置按键文字
        updateLabels();

        //先隐藏全部喇叭，再显示已分配通道的喇叭
        for (int i = 0; i < HORN_NUM; i++) {
            hornLayout[i].setVisibility(View.INVISIBLE);
        }
        // Covers channels 0 to 9 only. A settingValues value of 0 means no speaker is assigned, and
        // that slot stays hidden.
        for (int i = 0; i < 10; i++) {
            if (AppConfig.settingValues[i] != 0) hornLayout[EqualizerUtils.getPresetGroup(AppConfig.settingValues[i])].setVisibility(View.VISIBLE);
        }

        // The unit buttons are restyled on every redraw, so their highlight follows unitType.
        updateUnitButtons();
    }

    //更新单位按键状态
    public void updateUnitButtons() {
        // All three buttons are reset to their normal look first, then at most one is highlighted.
        // A unitType outside 1 to 3 leaves none highlighted.
        cmButton.setTextColor(ContextCompat.getColor(appContext,R.color.white));
        msButton.setTextColor(ContextCompat.getColor(appContext,R.color.white));
        inchButton.setTextColor(ContextCompat.getColor(appContext,R.color.white));
        cmButton.setBackgroundResource(R.drawable.btn_normal_l);
        msButton.setBackgroundResource(R.drawable.user_normal_matrix);
        inchButton.setBackgroundResource(R.drawable.btn_normal_r);

        // unitType starts at 2, so the ms button is highlighted until something changes it.
        switch (unitType) {
            case 1:
                cmButton.setBackgroundResource(R.drawable.btn_press_l);
                break;

            case 2:
                msButton.setBackgroundResource(R.drawable.user_press_matrix);
                break;

            case 3:
                inchButton.setBackgroundResource(R.drawable.btn_press_r);
                break;
        }
    }

    //更新标签文字
    public void updateLabels() {
        // Labels each assigned channel's slot with its delay, converted by formatDistanceForMode
        // for unitType, and names it CH plus the one-based channel number, so index 2 reads CH-3.
        // Channels run in order, so when two map to the same slot, the text of the higher channel
        // is what remains.
        for (int i = 0; i < 10; i++) {
            if (AppConfig.settingValues[i] != 0) {
                hornButton[EqualizerUtils.getPresetGroup(AppConfig.settingValues[i])].setText(String.valueOf(EqualizerUtils.formatDistanceForMode(unitType,ChannelStore.bands[i].delay)));
                hornName[EqualizerUtils.getPresetGroup(AppConfig.settingValues[i])].setText(appContext.getResources().getString(R.string.CH) + "-" + (i + 1));
            }
        }
    }

    //设置按键动作
    public void bindListeners() {
        // The encrypt and link-group views share single INSTANCE listeners, while each slot gets
        // new listener objects that hold this fragment.
        encryptButton.setOnClickListener(EncryptClickListener.INSTANCE);
        encryptLayout.setOnClickListener(EncryptLayoutClickListener.INSTANCE);
        linkGroupButton.setOnClickListener(LinkGroupClickListener.INSTANCE);
        for (int i = 0; i < HORN_NUM; i++) {
            // Button and layout both carry the slot index i as an Integer tag, the same index
            // refreshChannels uses to show that slot.
            hornLayout[i].setTag(i);
            hornButton[i].setTag(i);
            hornButton[i].setOnClickListener(new ChannelClickListener(this));
            hornLayout[i].setOnClickListener(new EqDelayClickListener(this));
        }

        // Each unit button gets its own listener holding this fragment, which owns unitType and
        // the redraw methods.
        cmButton.setOnClickListener(new CmButtonClickListener(this));
        msButton.setOnClickListener(new MsButtonClickListener(this));
        inchButton.setOnClickListener(new InchButtonClickListener(this));
    }
}
