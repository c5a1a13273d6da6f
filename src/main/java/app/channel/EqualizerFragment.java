package app.channel;

import CustomView.EQLine;

import Item.EQItem;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dsp.DL_PA8_10.R;

import app.dialog.AlterDialog;
import app.dialog.EqSeekDialog;
import androidx.fragment.app.Fragment;
import data.ChannelStore;
import data.BandState;
import common.text.format.helper.TextUtil;
import config.AppConfig;
import common.EqTables;
import app.equalizer.EqualizerUtils;

/**
 * EQ page for one of 10 channels. It shows 31 bands, each with gain, frequency and q controls, and
 * draws high-pass, low-pass and per-band curves on a 241-point grid in EQLine.
 */
public class EqualizerFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    // UI Components
    public Button encryptButton;
    public LinearLayout encryptLayout;
    public EQLine eqLine;
    public Button resetButton;
    public Button horEqButton;
    public Button recoverButton;

    // State & Dependencies
    public AlterDialog alertDialog;
    public Context context;

    // Equalizer Controls
    public EQItem[] eqItems = new EQItem[31];
    public Button[] channelButtons = new Button[10]; // 10 channels/outputs

    public boolean eqModified = false;
    public EqSeekDialog presetHolder = null;


    /**
     * Binds 31 band groups and 10 channel buttons by layout ID, then calls refreshUi before
     * attaching listeners, so the stored state is shown before the first click.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 1. Initialize Context and View
        View view = inflater.inflate(R.layout.fragment_eq, container, false);
        context = getActivity();

        // 2. Bind Main UI Buttons
        resetButton = (Button) view.findViewById(R.id.id_b_eq_reset);
        recoverButton = (Button) view.findViewById(R.id.id_b_eq_recover);
        horEqButton = (Button) view.findViewById(R.id.id_b_hor_eq);
        eqLine = (EQLine) view.findViewById(R.id.id_eq_eqfilter_page);
        
        // Bind Encryption Panel Views
        encryptButton = (Button) view.findViewById(R.id.id_btn_encrypt);
        encryptLayout = (LinearLayout) view.findViewById(R.id.id_ly_encrypt);
        // Drawable alpha runs from 0 to 255, so 150 is about 59% opaque. getBackground() returns
        // null when the view has no background, so the layout must define one.
        encryptLayout.getBackground().setAlpha(150); // Set background transparency

        // 3. Bind Channel Output Buttons
        channelButtons[0] = (Button) view.findViewById(R.id.id_b_channel18_0);
        channelButtons[1] = (Button) view.findViewById(R.id.id_b_channel18_1);
        channelButtons[2] = (Button) view.findViewById(R.id.id_b_channel18_2);
        channelButtons[3] = (Button) view.findViewById(R.id.id_b_channel18_3);
        channelButtons[4] = (Button) view.findViewById(R.id.id_b_channel18_4);
        channelButtons[5] = (Button) view.findViewById(R.id.id_b_channel18_5);
        channelButtons[6] = (Button) view.findViewById(R.id.id_b_channel18_6);
        channelButtons[7] = (Button) view.findViewById(R.id.id_b_channel18_7);
        channelButtons[8] = (Button) view.findViewById(R.id.id_b_channel18_8);
        channelButtons[9] = (Button) view.findViewById(R.id.id_b_channel18_9);

        // 4. Bind All 31 EQ Item UI Groups
        eqItems[0] = (EQItem) view.findViewById(R.id.id_llyout_eq_1);
        eqItems[1] = (EQItem) view.findViewById(R.id.id_llyout_eq_2);
        eqItems[2] = (EQItem) view.findViewById(R.id.id_llyout_eq_3);
        eqItems[3] = (EQItem) view.findViewById(R.id.id_llyout_eq_4);
        eqItems[4] = (EQItem) view.findViewById(R.id.id_llyout_eq_5);
        eqItems[5] = (EQItem) view.findViewById(R.id.id_llyout_eq_6);
        eqItems[6] = (EQItem) view.findViewById(R.id.id_llyout_eq_7);
        eqItems[7] = (EQItem) view.findViewById(R.id.id_llyout_eq_8);
        eqItems[8] = (EQItem) view.findViewById(R.id.id_llyout_eq_9);
        eqItems[9] = (EQItem) view.findViewById(R.id.id_llyout_eq_10);
        eqItems[10] = (EQItem) view.findViewById(R.id.id_llyout_eq_11);
        eqItems[11] = (EQItem) view.findViewById(R.id.id_llyout_eq_12);
        eqItems[12] = (EQItem) view.findViewById(R.id.id_llyout_eq_13);
        eqItems[13] = (EQItem) view.findViewById(R.id.id_llyout_eq_14);
        eqItems[14] = (EQItem) view.findViewById(R.id.id_llyout_eq_15);
        eqItems[15] = (EQItem) view.findViewById(R.id.id_llyout_eq_16);
        eqItems[16] = (EQItem) view.findViewById(R.id.id_llyout_eq_17);
        eqItems[17] = (EQItem) view.findViewById(R.id.id_llyout_eq_18);
        eqItems[18] = (EQItem) view.findViewById(R.id.id_llyout_eq_19);
        eqItems[19] = (EQItem) view.findViewById(R.id.id_llyout_eq_20);
        eqItems[20] = (EQItem) view.findViewById(R.id.id_llyout_eq_21);
        eqItems[21] = (EQItem) view.findViewById(R.id.id_llyout_eq_22);
        eqItems[22] = (EQItem) view.findViewById(R.id.id_llyout_eq_23);
        eqItems[23] = (EQItem) view.findViewById(R.id.id_llyout_eq_24);
        eqItems[24] = (EQItem) view.findViewById(R.id.id_llyout_eq_25);
        eqItems[25] = (EQItem) view.findViewById(R.id.id_llyout_eq_26);
        eqItems[26] = (EQItem) view.findViewById(R.id.id_llyout_eq_27);
        eqItems[27] = (EQItem) view.findViewById(R.id.id_llyout_eq_28);
        eqItems[28] = (EQItem) view.findViewById(R.id.id_llyout_eq_29);
        eqItems[29] = (EQItem) view.findViewById(R.id.id_llyout_eq_30);
        eqItems[30] = (EQItem) view.findViewById(R.id.id_llyout_eq_31);

        // Assign Tags to EQItem Views (to identify them in ClickListeners)
        for (int i = 0; i < eqItems.length; i++) {
            // Tags carry the 0-based band index, while the visible label is i + 1.
            eqItems[i].setTag(i);
            eqItems[i].idButton.setTag(i);
            eqItems[i].gainButton.setTag(i);
            eqItems[i].freqButton.setTag(i);
            eqItems[i].qButton.setTag(i);
            eqItems[i].resetIcon.setTag(i);
            eqItems[i].resetLayout.setTag(i);

            eqItems[i].idButton.setText(String.valueOf(i + 1));
            // With a maximum of 400 and progress = gain - 400, raw gains 400 to 800 fit the bar.
            // The flat value 600 sits at 200, the centre.
            eqItems[i].seekBar.setProgressMax(400);
        }

        // Set background and label of the Channel Output Buttons
        for (int i = 0; i < channelButtons.length; i++) {
            channelButtons[i].setBackgroundResource(R.color.transparent);
            // AppConfig.channelNames needs at least 10 entries.
            channelButtons[i].setText(AppConfig.channelNames[i]);
        }

        // 5. Restore UI state from global config/channel state
        refreshUi();

        // 6. Setup Listeners

        // Encrypt Button and Layout
        encryptButton.setOnClickListener(EncryptClickListener.INSTANCE);
        encryptLayout.setOnClickListener(EncryptLayoutClickListener.INSTANCE);
                
        // Channel (Output) Selection Listeners
        for (int i = 0; i < 10; i++) {
            // The tag is the channel index 0 to 9, matching the channelButtons slot.
            channelButtons[i].setTag(i);
            channelButtons[i].setOnClickListener(new ChannelButtonClickListener(this));
        }
        
        // EQ Band Control Listeners (applies to all 31 bands)
        for (int i = 0; i < 31; i++) {
            // SeekBar Listener (Gain adjustment)
            eqItems[i].seekBar.setProgressMax(400);
            eqItems[i].seekBar.setTag(i);
            eqItems[i].seekBar.setOnTouchListener(SeekBarTouchListener.INSTANCE);

            eqItems[i].seekBar.setOnSeekBarChangeListener(new ChannelEqSeekListener(this));
            
            // Gain button listener
            eqItems[i].gainButton.setTag(i);
            eqItems[i].gainButton.setOnClickListener(new GainClickListener(this));
            
            // Q (Bandwidth) button listener
            eqItems[i].qButton.setTag(i);
            eqItems[i].qButton.setOnClickListener(new QualityClickListener(this));

            // Frequency button listener
            eqItems[i].freqButton.setTag(i);
            eqItems[i].freqButton.setOnClickListener(new FrequencyClickListener(this));
            
            // Band reset listener
            eqItems[i].resetLayout.setOnClickListener(new EqBandClickListener(this)); 
        }
        
        // Main Control Buttons
        resetButton.setOnClickListener(new ResetEqClickListener(this));
        
        recoverButton.setOnClickListener(new BypassEqClickListener(this));
        
        horEqButton.setOnClickListener(new HorEqClickListener(this));

        return view;
    }

    /**
     * Called when the fragment's UI is visible to the user. 
     * Refreshes all UI elements to reflect the current global configuration.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
    }
    
    /**
     * Checks if any of the 31 bands have custom gain (non-default 0dB) to determine
     * the button's text and functionality (ByPass vs. Restore).
     */
    public final void updateResetButton() {
        boolean hasCustomEq = false;
        
        // Check if any band is set to a non-default gain (i.e., not 600 in raw value)
        for (int i = 0; i < 31; ++i) {
            // 600 is the flat value. Any other value on any of the 31 bands marks the channel as
            // modified, and the loop does not stop early.
            if (ChannelStore.bands[AppConfig.channelIndex].filters[i].gain != 600) {
                hasCustomEq = true;
            }
        }
        
        eqModified = hasCustomEq;
        
        // The button offers Bypass only when some band differs from 600; otherwise it offers
        // Restore.
        if (hasCustomEq) {
            recoverButton.setText(R.string.Bypass_EQ);
            recoverButton.setBackgroundResource(R.drawable.btn_press_r);
        } else if(!hasCustomEq) {
            recoverButton.setText(R.string.Restore_EQ);
            recoverButton.setBackgroundResource(R.drawable.btn_normal_r);
        }
    }

    /**
     * Applies the current active equalizer settings (gain, Q, frequency) of 
     * all 31 bands to the main response graph in the EQLine view.
     */
    public final void applyEqSettings() {
        // This runs first, so eqModified and the button reflect the store before the curves are
        // rebuilt.
        updateResetButton();

        // Copy the config values from the active channel to the graph object
        BandState bandState = eqLine.bandState;
        // The graph gets its own copy of every field, so the q clamp below changes only what is
        // drawn.
        BandState activeBandState = ChannelStore.bands[AppConfig.channelIndex];

        // Copy all 31 bands
        for (int i = 0; i < 31; i++) {
            bandState.filters[i].frequency = activeBandState.filters[i].frequency;
            bandState.filters[i].gain = activeBandState.filters[i].gain;
            bandState.filters[i].bandwidth = activeBandState.filters[i].bandwidth;
            bandState.filters[i].filterType = activeBandState.filters[i].filterType;
            bandState.filters[i].enabled = activeBandState.filters[i].enabled;
        }

        // Copy the high-pass and low-pass settings
        bandState.minFreq = activeBandState.minFreq;
        bandState.highFilterType = activeBandState.highFilterType;
        bandState.shape = activeBandState.shape;
        bandState.maxFreq = activeBandState.maxFreq;
        bandState.lowFilterType = activeBandState.lowFilterType;
        bandState.filterType = activeBandState.filterType;


        // Calculate the high-pass response curve at all table frequencies
        double[] A = new double[241];
        double[] k11 = new double[4];
        double[] k12 = new double[4];
        double[] k21 = new double[4];
        double[] k22 = new double[4];
        double[] k31 = new double[4];
        double[] k32 = new double[4];
        double[] k33 = new double[4];
        
        double dB = (double)bandState.minFreq;
        int eqMode = bandState.highFilterType;
        int filterType = bandState.shape;
        
        // Remap the filter type in mode 1
        if (eqMode == 1) {
            // In mode 1 the high-pass types 4 and 6 swap, as do 5 and 7, before the coefficient
            // table is read.
            if (filterType == 4) {
                filterType = 6;
            } else if (filterType == 5) {
                filterType = 7;
            } else if (filterType == 6) {
                filterType = 4;
            } else if (filterType == 7) {
                filterType = 5;
            }
        }
        
        // --- Filter Coefficient Calculation (based on filterType) ---
        switch (filterType) {
            // A type outside 0 to 7 leaves k11 all zero, so every section stays unity.
            case 0:
                k11[0] = 1.0;
                break;

            case 1:
                if (eqMode == 0) {
                    k11[0] = 1.0;
                    k11[1] = 0.0;
                    k11[2] = 0.0;
                    k11[3] = 0.0;
                }

                if (eqMode == 2) {
                    k11[0] = 0.70422535;
                    k11[1] = 0.0;
                    k11[2] = 0.0;
                    k11[3] = 0.0;
                }

                if (eqMode == 1) {
                    k11[0] = 0.70422535;
                    k11[1] = 0.0;
                    k11[2] = 0.0;
                    k11[3] = 0.0;

                    // Only mode 1 reshapes dB through TextUtil.power, using a constant that
                    // depends on the type. Modes 0 and 2 use the stored frequency unchanged.
                    dB = TextUtil.power(dB, dB, dB, dB, 1.2683112435);
                }
                break;

            case 2:
                if (eqMode == 0) {
                    k11[0] = 1.0;
                    k11[1] = 0.70422535211;
                    k11[2] = 0.0;
                    k11[3] = 0.0;
                }

                if (eqMode == 2) {
                    k11[0] = 1.0;
                    k11[1] = 0.5;
                    k11[2] = 0.0;
                    k11[3] = 0.0;
                }

                if (eqMode == 1) {
                    k11[0] = 0.756;
                    k11[1] = 0.72463768;
                    k11[2] = 0.0;
                    k11[3] = 0.0;

                    dB = TextUtil.power(dB, dB, dB, dB, 1.2854981442);
                }
                break;

            case 3:
                if (eqMode == 0) {
                    k11[0] = 0.70422535211;
                    k11[1] = 0.70422535211;
                    k11[2] = 0.0;
                    k11[3] = 0.0;
                }
                    if (eqMode == 2) {
                    k11[0] = 0.92592593;
                    k11[1] = 0.38167939;
                    k11[2] = 0.0;
                    k11[3] = 0.0;
                }

                if (eqMode == 1) {
                    k11[0] = 0.96153846;
                    k11[1] = 0.61728395;
                    k11[2] = 0.0;
                    k11[3] = 0.0;

                    dB = TextUtil.power(dB, dB, dB, dB, 1.5006420029);
                }
                break;

            case 4:
                if (eqMode == 0) {
                    k11[0] = 1.0;
                    k11[1] = 0.62;
                    k11[2] = 0.62;
                    k11[3] = 0.0;
                }
                if (eqMode == 2) {
                    k11[0] = 1.0;
                    k11[1] = 0.8064616129;
                    k11[2] = 0.3086417953;
                    k11[3] = 0.0;
                }
                if (eqMode == 1) {
                    k11[0] = 0.6656;
                    k11[1] = 0.8928571428;
                    k11[2] = 0.54347826;
                    k11[3] = 0.0;
                    dB = TextUtil.power(dB, dB, dB, dB, 1.3854981442);
                }
                break;

            case 5:
                if (eqMode == 0) {
                    k11[0] = 1.0;
                    k11[1] = 0.5;
                    k11[2] = 0.5;
                    k11[3] = 0.0;
                }

                if (eqMode == 2) {
                    k11[0] = 0.96153846;
                    k11[1] = 0.70422535211;
                    k11[2] = 0.2590673575;
                    k11[3] = 0.0;
                }

                if (eqMode == 1) {
                    k11[0] = 0.980392156;
                    k11[1] = 0.819672131;
                    k11[2] = 0.490196;
                    k11[3] = 0.0;

                    dB = TextUtil.power(dB, dB, dB, dB, 1.5554981442);
                }
                break;

            case 6:
                if (eqMode == 0) {
                    k11[0] = 1.0;
                    k11[1] = 0.453134315;
                    k11[2] = 0.92592592593;
                    k11[3] = 0.453134315;
                }
                if (eqMode == 2) {
                    k11[0] = 1.0;
                    k11[1] = 0.90909090909;
                    k11[2] = 0.625;
                    k11[3] = 0.2222222222;
                }
                if (eqMode == 1) {
                    k11[0] = 0.5937;
                    k11[1] = 0.943396226415;
                    k11[2] = 0.757575757576;
                    k11[3] = 0.4424778761;
                    dB = TextUtil.power(dB, dB, dB, dB, 1.5554981442);
                }
                break;

            case 7:
                if (eqMode == 0) {
                    k11[0] = 0.92592592593;
                    k11[1] = 0.373134315;
                    k11[2] = 0.92592592593;
                    k11[3] = 0.373134315;
                }

                if (eqMode == 2) {
                    k11[0] = 0.98039216;
                    k11[1] = 0.83333333;
                    k11[2] = 0.55555556;
                    k11[3] = 0.19531250;
                }
                if (eqMode == 1) {
                    k11[0] = 0.98039216;
                    k11[1] = 0.89285714;
                    k11[2] = 0.70422535;
                    k11[3] = 0.40650406;
                    dB = TextUtil.power(dB, dB, dB, dB, 1.679120141);
                }
                break;
        }

        // uF1 is the normalized angular frequency of the high-pass corner
        double uF1 = (double) (dB * 6.544985e-5);

        // 6.544985e-5 equals 6.2831852 / 96000, the scale the response loop applies to table
        // frequencies. For example, 1000 gives about 0.06545 rad.
        double cosf = Math.cos(uF1);
        double sinf = Math.sin(uF1);
        double tanf = Math.tan(uF1 * 0.5f);


        for (int i = 0; i < 4; i++) {
            double sinfk1 = k11[i] * sinf;

            // A zero coefficient marks an unused section. It is filled as a unity biquad (a0 = b0
            // = 1, all others 0), so the response loop can still divide by k12 and add its term.
            if (k11[i] == 0) {
                k12[i] = 1.0f;
                k22[i] = 0.0f;
                k21[i] = 0.0f;
                k32[i] = 1;
                k31[i] = 0;
                k33[i] = 0;
                continue;
            }

            // Per section, k12 = a0, k22 = a1, k21 = a2, k32 = b0, k31 = b1 and k33 = b2, and the
            // response loop divides all of them by a0. With b0 = b2 = (1 + cos) / 2 and b1 = -2 *
            // b0, each section is a high-pass.
            k12[i] = 1 + sinfk1;
            if (k12[i] == 0) {
                // a0 must stay non-zero because every other coefficient is divided by it. 1 + k11
                // * sin is 0 only when k11 * sin equals -1.
                k12[i] = (double)(1e-10);
            }
            k22[i] = -2 * cosf;
            k21[i] = 1 - sinfk1;
            k32[i] = (1+cosf) * 0.5;
            k31[i] = k32[i] * -2;
            k33[i] = k32[i];
        }

        // For these filter types the first section is first-order
        if (filterType == 2 || filterType == 4 || filterType == 6 || filterType == 0) {
            // This replaces section 0 after the loop has filled it, so it must stay after the
            // loop.
            k12[0] = 1 + k11[0] * tanf;
            if (k12[0] == 0) {
                k12[0] = (double)(1e-10);
            }
            k22[0] = k11[0] * tanf - 1;
            k21[0] = 0;
            k32[0] = 1;
            k31[0] = -1;
            k33[0] = 0;
        }

        // Calculate the gain (dB) for each frequency based on the biquad coefficients
        for (int i = 0; i < 241; i++) {
            double freq = (double)EqTables.frequencies[i];

            // The angle of each table frequency is taken at 96000 samples per second.
            // EqTables.frequencies must hold at least 241 entries.
            double dotUReal1 = (double)(freq * 6.2831852 / 96000.0);
            double Sum = 0;

            for (int j = 0; j < 4; j++) {
                double UReal1 = k22[j]/k12[j];
                double UImage1 = k21[j]/k12[j];
                double UReal2 = k32[j]/k12[j];
                double UImage2 = k31[j]/k12[j];
                double UReal3 = k33[j]/k12[j];

                double BReal1= TextUtil.combineReal(dotUReal1,UImage1,Math.cos(dotUReal1)+UReal1);
                double BImage1 = TextUtil.combineImag(dotUReal1,UImage1,Math.sin(dotUReal1));
                double BReal2 = TextUtil.combineReal(dotUReal1,UReal3,TextUtil.combineReal(dotUReal1,UReal2,UImage2));
                double BImage2 = TextUtil.combineImag(dotUReal1,UReal3,UReal2*Math.sin(dotUReal1));

                Sum += (20 * Math.log10(Math.sqrt((BReal2*BReal2+BImage2*BImage2)/(BReal1*BReal1+BImage1*BImage1))));
            }

            // Keep the response unless the high-pass frequency is 20
            if (bandState.minFreq != 20) {
                // At a high-pass frequency of exactly 20, A keeps Java's default zeros.
                A[i] = Sum;
            }
        }

        // Flat response when the high-pass frequency is 20 or the high-pass type is 8
        if (bandState.minFreq == 20 || bandState.shape == 8) {
            // Type 8 is flattened only after the full calculation has run, so its curve is
            // computed and then discarded.
            for (int i = 0; i < 241; i++) {
                A[i] = 0;
            }
        }

        // Update the main response array in the EQLine view
        eqLine.responseMain = A;

        // --- Calculate Second Response Curve (Low-Pass Filter) ---
        // The following section repeats the calculation for the low-pass filter

        BandState nBandState = eqLine.bandState;
        // nBandState is the same object as bandState, so it already holds the low-pass values
        // copied above.
        double[] nA = new double[241];
        double[] nk11 = new double[4];
        double[] nk12 = new double[4];
        double[] nk21 = new double[4];
        double[] nk22 = new double[4];
        double[] nk31 = new double[4];
        double[] nk32 = new double[4];
        double[] nk33 = new double[4];
        double[] k13 = new double[4];
        double[] k23 = new double[4];

        double HE = (double)nBandState.maxFreq; // Low-pass frequency
        int B2E = nBandState.lowFilterType; // Low-pass mode
        int AE = nBandState.filterType; // Low-pass type

        // Remap the low-pass type in mode 1
        if (B2E == 1) {
            // In mode 1 the low-pass remap is a rotation, not a swap: 4 becomes 7, 5 becomes 6, 6
            // becomes 4 and 7 becomes 5.
            switch (AE) {
                case 4:
                    AE = 7;
                    break;
                case 5:
                    AE = 6;
                    break;
                case 6:
                    AE = 4;
                    break;
                case 7:
                    AE = 5;
                    break;
                default:
                    break;
            }

            // --- Low-Pass Coefficient Calculation ---
            switch (AE) {
                // In mode 1, each section's denominator is built in t = tan(w/2): a0 = t² + k13 *
                // t + k23. Sections after the listed ones keep k13 = 0 and become unity.
                case 1:
                    HE = TextUtil.power(HE, HE, HE, HE, 1.3616541287);
                    k13[0] = 1;
                    k23[0] = 0.3333333333;
                    k13[1] = 0;
                    k23[1] = 0;
                    k13[2] = 0;
                    k23[2] = 0;
                    k13[3] = 0;
                    k23[3] = 0;
                    break;

                case 2:
                    HE = TextUtil.power(HE, HE, HE, HE, 1.75567236868);

                    k13[0] = 0.5693712514;
                    k23[0] = 0.154812441;
                    k13[1] = 0.430628846;
                    k23[1] = 0;
                    k13[2] = 0;
                    k23[2] = 0;
                    k13[3] = 0;
                    k23[3] = 0;
                    break;

                case 3:
                    HE = TextUtil.power(HE, HE, HE, HE, 2.1139176749);

                    k13[0] = 0.369;
                    k23[0] = 0.087858766;
                    k13[1] = 0.6278294896;
                    k23[1] = 0.109408;
                    k13[2] = 0;
                    k23[2] = 0;
                    k13[3] = 0;
                    k23[3] = 0;
                    break;

                case 4:
                    HE = TextUtil.power(HE, HE, HE, HE, 1);

                    k13[0] = 0.6656;
                    k23[0] = 0.0;
                    k13[1] = 1.1402;
                    k23[1] = 0.4128;
                    k13[2] = 0.6216;
                    k23[2] = 0.3245;
                    k13[3] = 0;
                    k23[3] = 0;
                    break;

                case 5:
                    HE = TextUtil.power(HE, HE, HE, HE, 1);

                    k13[0] = 1.2217;
                    k23[0] = 0.3887;
                    k13[1] = 0.9686;
                    k23[1] = 0.3505;
                    k13[2] = 0.5131;
                    k23[2] = 0.2756;
                    k13[3] = 0;
                    k23[3] = 0;
                    break;

                case 6:
                    HE = TextUtil.power(HE, HE, HE, HE, 1);

                    k13[0] = 0.5937;
                    k23[0] = 0.0;
                    k13[1] = 1.0944;
                    k23[1] = 0.3395;
                    k13[2] = 0.8304;
                    k23[2] = 0.3011;
                    k13[3] = 0.4332;
                    k23[3] = 0.2381;
                    break;

                case 7:
                    HE = TextUtil.power(HE, HE, HE, HE, 3.17961723751);

                    k13[0] = 0.117235677;
                    k23[0] = 0.02064747;
                    k13[1] = 0.226516664;
                    k23[1] = 0.0259273886;
                    k13[2] = 0.3067559;
                    k23[2] = 0.0294683265;
                    k13[3] = 0.3494916166;
                    k23[3] = 0.031272257;
                    break;
            }

            // --- Low-pass sections from the bilinear transform ---
            double tF1 = Math.tan(HE * 6.544985e-5 * 0.5);
            // The numerators below are t², 2t² and t², so every mode-1 section here is a low-pass.
            double tF2 = tF1*tF1;


            for (int i = 0; i < 4; i++) {
                double q13j = k13[i];
                double q23j = k23[i];

                if(q13j == 0) {
                    nk12[i] = 1;
                    nk22[i] = 0;
                    nk21[i] = 0;
                    nk32[i] = 1;
                    nk31[i] = 0;
                    nk33[i] = 0;
                    continue;
                }

                // This branch uses k13 and k23 only; the first-order override further down applies
                // only to modes other than 1.
                nk12[i] = (tF2 + q13j*tF1 + q23j);
                nk22[i] = (tF2 * 2.0 - q23j * 2.0);
                nk21[i] = (tF2 - q13j*tF1 + q23j);
                nk32[i] = (tF2);
                nk31[i] = (2 * tF2);
                nk33[i] = tF2;
            }
        } else {
            // --- Low-Pass Coefficients for modes other than 1 ---
            // It calculates the coefficients for various filter types based on AE.
            switch (AE) {
                case 0:
                    nk11[0] = 1.0;
                    break;

                case 1:
                    if (B2E == 0) {
                        nk11[0] = 1.0;
                        nk11[1] = 0.0;
                        nk11[2] = 0.0;
                        nk11[3] = 0.0;
                    }

                    if (B2E == 2) {
                        nk11[0] = 0.70422535;
                        nk11[1] = 0.0;
                        nk11[2] = 0.0;
                        nk11[3] = 0.0;
                    }
                    break;

                case 2:
                    if (B2E == 0) {
                        nk11[0] = 1.0;
                        nk11[1] = 0.70422535211;
                        nk11[2] = 0.0;
                        nk11[3] = 0.0;
                    }

                    if (B2E == 2) {
                        nk11[0] = 1.0;
                        nk11[1] = 0.5;
                        nk11[2] = 0.0;
                        nk11[3] = 0.0;
                    }
                    break;

                case 3:
                    if (B2E == 0) {
                        nk11[0] = 0.70422535211;
                        nk11[1] = 0.70422535211;
                        nk11[2] = 0.0;
                        nk11[3] = 0.0;
                    }

                    if (B2E == 2) {
                        nk11[0] = 0.92592593;
                        nk11[1] = 0.38167939;
                        nk11[2] = 0.0;
                        nk11[3] = 0.0;
                    }
                    break;

                case 4:
                    if (B2E == 0) {
                        nk11[0] = 1.0;
                        nk11[1] = 0.62;
                        nk11[2] = 0.62;
                        nk11[3] = 0.0;
                    }

                    if (B2E == 2) {
                        nk11[0] = 1.0;
                        nk11[1] = 0.8064616129;
                        nk11[2] = 0.3086417953;
                        nk11[3] = 0.0;
                    }
                    break;

                case 5:
                    if (B2E == 0) {
                        nk11[0] = 1.0;
                        nk11[1] = 0.5;
                        nk11[2] = 0.5;
                        nk11[3] = 0.0;
                    }

                    if (B2E == 2) {
                        nk11[0] = 0.96153846;
                        nk11[1] = 0.70422535211;
                        nk11[2] = 0.2590673575;
                        nk11[3] = 0.0;
                    }
                    break;

                case 6:
                    if (B2E == 0) {
                        nk11[0] = 1.0;
                        nk11[1] = 0.453134315;
                        nk11[2] = 0.92592592593;
                        nk11[3] = 0.453134315;
                    }

                    if (B2E == 2) {
                        nk11[0] = 1.0;
                        nk11[1] = 0.90909090909;
                        nk11[2] = 0.625;
                        nk11[3] = 0.2222222222;
                    }
                    break;

                case 7:
                    if (B2E == 0) {
                        nk11[0] = 0.92592592593;
                        nk11[1] = 0.373134315;
                        nk11[2] = 0.92592592593;
                        nk11[3] = 0.373134315;
                    }

                    if (B2E == 2) {
                        nk11[0] = 0.98039216;
                        nk11[1] = 0.83333333;
                        nk11[2] = 0.55555556;
                        nk11[3] = 0.1953125;
                    }
                    break;
            }

            // uHE1 is the normalized angular frequency of the low-pass corner
            double uHE1 = (double) (HE * 6.544985e-5);

            double nCosf = Math.cos(uHE1);
            double nSinf = Math.sin(uHE1);
            double nTanf = Math.tan(uHE1*0.5f);


            for (int i = 0; i < 4; i++) {
                double sinfk1 = nk11[i]*nSinf;
                if (nk11[i]==0) {
                    nk12[i]=1;
                    nk22[i]=0;
                    nk21[i]=0;
                    nk32[i]=1;
                    nk31[i]=0;
                    nk33[i]=0;
                    continue;}

                nk12[i]=(1 + sinfk1);
                if (nk12[i] == 0) {nk12[i] = (double) (1e-10);}
                nk22[i]=-2*nCosf;
                nk21[i]=1 - sinfk1;
                // b0 = b2 = (1 - cos) / 2 and b1 = 2 * b0 make these low-pass sections, the mirror
                // of the high-pass set above.
                nk32[i]=(1 - nCosf) * 0.5;
                nk31[i]=nk32[i] * 2.0;
                nk33[i]=nk32[i];
            }

            // For these filter types the first section is first-order
            if(AE == 2 || AE == 4 || AE == 6 || AE == 0){
                // A first-order low-pass: a0 = k + t and a1 = t - k over the numerator t, t.
                nk12[0] = (nk11[0] + nTanf);
                if(nk12[0] == 0) {nk12[0] = (double) 1e-10;}
                nk22[0] = (nTanf - nk11[0]);
                nk21[0] = 0;
                nk32[0] = nTanf;
                nk31[0] = nTanf;
                nk33[0] = 0;
            }


        }


        // Calculate the gain (dB) for each frequency for the second filter
        for (int i = 0; i<241; i++){
            double freq = (double) EqTables.frequencies[i];

            double dotUReal1 = (double)(freq * 6.2831852 / 96000.0); // uReal1 (frequency rad)
            double nSum = 0;

            // Sum the magnitudes (dB) of all biquad sections
            for (int j = 0; j<4; j++){
                double uReal1 = (double)(nk22[j]/nk12[j]);
                double uImage1 = (double)(nk21[j]/nk12[j]);
                double uReal2 = (double)(nk32[j]/nk12[j]);
                double uImage2 = (double)(nk31[j]/nk12[j]);
                double uReal3 = (double)(nk33[j]/nk12[j]);

                // H(z) = (b0 + b1*z^-1 + b2*z^-2) / (1 + a1*z^-1 + a2*z^-2)
                double bReal1 = TextUtil.combineReal(dotUReal1,uImage1,Math.cos(dotUReal1)+uReal1);
                double bImage1 = TextUtil.combineImag(dotUReal1,uImage1,Math.sin(dotUReal1));

                double bReal2 = TextUtil.combineReal(dotUReal1,uReal3,TextUtil.combineReal(dotUReal1,uReal2,uImage2));
                double bImage2 = TextUtil.combineImag(dotUReal1,uReal3,uReal2*Math.sin(dotUReal1));

                // 20 * log10(sqrt(x)) is 10 * log10 of the power ratio. Adding the dB of the four
                // sections gives the response of the sections in cascade.
                nSum += (20*Math.log10(Math.sqrt((bReal2*bReal2+bImage2*bImage2)/(bReal1*bReal1+bImage1*bImage1))));
            }
            // Keep the response unless the low-pass frequency is 20000
            if (nBandState.maxFreq!=20000) {
                // At a low-pass frequency of exactly 20000, nA keeps Java's default zeros, and the
                // block below also flattens type 8.
                nA[i] = nSum;
            }
        }

        // Flat response when the low-pass frequency is 20000 or the low-pass type is 8
        if (nBandState.maxFreq==20000||nBandState.filterType==8) {
            for (int i = 0; i < 241; i++) {
                nA[i] = 0;
            }
        }

        // Update the second response array in the EQLine view
        eqLine.responseSecond = nA;

        // --- Calculate the Response Curve of each of the 31 Bands ---

        for (int i = 0; i < 31; i++) {
            // This clamp writes only to the copy in eqLine.bandState, so ChannelStore keeps any q
            // above 291. At the cap the width factor M below is 291 * 0.01 + 0.05 = 2.96.
            if (eqLine.bandState.filters[i].bandwidth > 291)
                eqLine.bandState.filters[i].bandwidth = 291;

            // k2 ends as the table index nearest the band frequency. It takes the first entry at
            // or above the frequency, then steps back one only when the entry below is strictly
            // closer, so a tie goes to the upper entry. With neighbours 100 and 125 and a band at
            // 110, the 100 entry wins. A frequency at or below the first entry gives 0, and one
            // above every entry gives 240.
            int k2 = -1;
            double d3 = eqLine.bandState.filters[i].frequency;

            // Find the closest frequency index in the fixed frequency array
            for (int k = 0; k < 241; k++) {
                if ((double) EqTables.frequencies[k] >= d3) {
                    k2 = k;
                    if (k2 == 0) {
                        break;
                    }
                    if (d3 - (double) EqTables.frequencies[k2 - 1] < (double) EqTables.frequencies[k2] - d3) {
                        k2--;
                    }
                    break;
                }
                if (k == 240) {
                    // No table frequency is high enough: use the last one
                    k2 = k;
                    break;
                }
            }
            // The curve is centred on this table frequency rather than on the band's own value, so
            // a band lying between grid points is drawn at the nearest one.
            double u = EqTables.frequencies[k2];  // 选中频率

            // Raw EQ gain value relative to 600
            int overZero = eqLine.bandState.filters[i].gain - 600;
            // Only N, the result of TextUtil.power, reaches the curve; overZero is not used after
            // this.
            double N = TextUtil.power(overZero, overZero, overZero, overZero, 10);  // N是增益

            double dValue = (double) eqLine.bandState.filters[i].bandwidth;
            // M grows linearly with q: q = 100 gives 1.05, and q = 0 still gives 0.05.
            double M = dValue * 0.01 + 0.05;

            // Loop through all 241 frequency points for the current band's response curve
            for (int i2 = 0; i2 < 241; i2++) {
                double d5 = (double) EqTables.frequencies[i2];
                double d6 = (double) (d5 * 6.2831852 / 96000.0);  // 采样点角速度

                // The centre uses the same 2π/96000 scale as d6, so centre and sample angles are
                // directly comparable.
                double d8 = u * 6.544985E-5;  // 中心点角速度
                // When N is 0, pow is 1 and d13 equals d15. Then d18 is 1, d20 equals d19 and d16
                // equals d14, so numerator and denominator get the same coefficients.
                double pow = Math.pow(10.0d, N / 40.0d);
                double sinDouble = Math.sin(d8);
                double sinhDouble = Math.sinh(0.34657359 * M * d8 / sinDouble);
                double d12 = sinDouble * sinhDouble;
                double d13 = d12 / pow;
                double cos2Double = Math.cos(d8);
                double d14 = cos2Double * -2.0d;
                double d15 = d12 * pow;
                double cos3Double = Math.cos(d8);
                double d16 = -2.0d * cos3Double;
                double d17 = 1.0d / (d13 + 1.0d);
                double d18 = (1.0d + d15) * d17;
                double cos1Double = (d14 * d17) + Math.cos(d6);
                double d19 = (1.0d - d13) * d17;
                double d20 = (1.0d - d15) * d17;
                double realCombination5 = TextUtil.combineReal(d6, d19, cos1Double);  // 传递函数的分母实部
                double imagCombination5 = TextUtil.combineImag(d6, d19, Math.sin(d6));
                double realCombination6 = TextUtil.combineReal(d6, d18, d17 * d16);
                double imagCombination6 = TextUtil.combineImag(d6, d20, d18 * Math.sin(d6));
                double realCombination7 = TextUtil.combineReal(d6, d20, realCombination6);
                double imagCombination7 = imagCombination6;
                double d21 = (20.0d * Math.log10(Math.sqrt(((imagCombination7 * imagCombination7) + (realCombination7 * realCombination7)) / ((imagCombination5 * imagCombination5) + (realCombination5 * realCombination5)))));
                // responseGrid holds one row per band and 241 columns, indexed the same way as
                // EqTables.frequencies.
                eqLine.responseGrid[i][i2] = d21;
            }
        }

        // Request a redraw of the EQLine view
        eqLine.invalidate();

    }

    // Responsible for updating the visual icons next to each of the 31 EQ bands
    public final void updateBandIcons() {
        // The pressed icon marks any band whose gain is not 600.
        for (int i = 0; i < eqItems.length; i++) {
            if (ChannelStore.bands[AppConfig.channelIndex].filters[i].gain == 600) {
                eqItems[i].resetIcon.setImageResource(R.mipmap.chs_eq_resetg_normal);
            } else {
                eqItems[i].resetIcon.setImageResource(R.mipmap.chs_eq_resetg_press);
            }
        }
    }
    
    /**
     * Main UI refresh method, called on onResume or when the UI state needs to be synchronized
     * with the underlying AppConfig/ChannelStore data.
     */
    public void refreshUi() {
        // 1. Update EQ Controls and Encryption Visibility
        if(AppConfig.isDecryptMode) {
            // Show encryption overlay and update values from the encrypted channel store
            encryptLayout.setVisibility(View.VISIBLE);
            // While encrypted, the sliders and labels read savedBands, but applyEqSettings
            // and updateBandIcons below still read ChannelStore.bands.
            for (int i = 0; i < eqItems.length; i++) {
                // Set SeekBar progress: raw gain - 400
                eqItems[i].seekBar.setProgress(ChannelStore.savedBands[AppConfig.channelIndex].filters[i].gain - 400);
                // Update button texts
                eqItems[i].gainButton.setText(String.valueOf(EqualizerUtils.formatAttenuation(ChannelStore.savedBands[AppConfig.channelIndex].filters[i].gain - 400)));
                eqItems[i].qButton.setText(EqualizerUtils.formatCoefficient(ChannelStore.savedBands[AppConfig.channelIndex].filters[i].bandwidth));
                eqItems[i].freqButton.setText(String.valueOf(ChannelStore.savedBands[AppConfig.channelIndex].filters[i].frequency) + "Hz");
            }
        } else {
            // Hide encryption overlay and update values from the channel store
            encryptLayout.setVisibility(View.GONE);
            for (int i = 0; i < eqItems.length; i++) {
                // Set SeekBar progress
                eqItems[i].seekBar.setProgress(ChannelStore.bands[AppConfig.channelIndex].filters[i].gain - 400);
                // Update button texts
                eqItems[i].gainButton.setText(String.valueOf(EqualizerUtils.formatAttenuation(ChannelStore.bands[AppConfig.channelIndex].filters[i].gain - 400)));
                eqItems[i].qButton.setText(EqualizerUtils.formatCoefficient(ChannelStore.bands[AppConfig.channelIndex].filters[i].bandwidth));
                eqItems[i].freqButton.setText(String.valueOf(ChannelStore.bands[AppConfig.channelIndex].filters[i].frequency) + "Hz");
            }
        }
        
        // Reset cached band gains
        for (int i = 0; i < 31; i++) {
            // Every refresh resets the current channel's cached gains to 600, the flat value.
            AppConfig.savedGains[AppConfig.channelIndex][i] = 600;
        }
        
        // 2. Update Channel Button States (Text and Background)
        for (int i = 0; i < channelButtons.length; i++) {
            // Inside the loop the current channel is set to black text on every pass. The block
            // after the loop replaces that with white when the current channel is unlinked.
            channelButtons[i].setTextColor(context.getResources().getColor(R.color.white));

            // Unlinked channels get the normal output background
            if (ChannelStore.bands[i].linkGroup == AppConfig.unlinkedGroup) {
                channelButtons[i].setBackgroundResource(R.drawable.btn_output_bg_normal);
            }

            // Set the current channel button text to the active color
            channelButtons[AppConfig.channelIndex].setTextColor(context.getResources().getColor(R.color.black));
        }

        // Highlight the current channel when it is unlinked
        if (ChannelStore.bands[AppConfig.channelIndex].linkGroup == AppConfig.unlinkedGroup) {
            // An unlinked current channel gets white text on the press background.
            channelButtons[AppConfig.channelIndex].setTextColor(context.getResources().getColor(R.color.white));
            channelButtons[AppConfig.channelIndex].setBackgroundResource(R.drawable.btn_output_bg_press);
        }

        // 3. Update Link Button Icons (based on each channel's link group)
        int[] resetColorSelect = {R.drawable.btn_link_one_press, R.drawable.btn_link_two_press, R.drawable.btn_link_three_press, R.drawable.btn_link_four_press, R.drawable.btn_link_five_press, R.drawable.btn_link_six_press};
        
        // Link groups 0 to 5 map to the six backgrounds and override the ones set above. Any other
        // group value keeps the earlier background.
        for (int k = 0; k < 10; k++) {
            for (int k2 = 0; k2 < 6; k2++) {
                if (ChannelStore.bands[k].linkGroup == k2) {
                    channelButtons[k].setBackgroundResource(resetColorSelect[k2]);
                }
            }
        }

        // 4. Update global UI states
        applyEqSettings(); // Recalculate and draw EQ curves
        updateBandIcons(); // Update reset icons
    }
}
