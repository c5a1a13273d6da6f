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
        resetButton = view.findViewById(R.id.id_b_eq_reset);
        recoverButton = view.findViewById(R.id.id_b_eq_recover);
        horEqButton = view.findViewById(R.id.id_b_hor_eq);
        eqLine = view.findViewById(R.id.id_eq_eqfilter_page);
        
        // Bind Encryption Panel Views
        encryptButton = view.findViewById(R.id.id_btn_encrypt);
        encryptLayout = view.findViewById(R.id.id_ly_encrypt);
        // Drawable alpha runs from 0 to 255, so 150 is about 59% opaque. getBackground() returns
        // null when the view has no background, so the layout must define one.
        encryptLayout.getBackground().setAlpha(150); // Set background transparency

        // 3. Bind Channel Output Buttons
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

        // 4. Bind All 31 EQ Item UI Groups
        eqItems[0] = view.findViewById(R.id.id_llyout_eq_1);
        eqItems[1] = view.findViewById(R.id.id_llyout_eq_2);
        eqItems[2] = view.findViewById(R.id.id_llyout_eq_3);
        eqItems[3] = view.findViewById(R.id.id_llyout_eq_4);
        eqItems[4] = view.findViewById(R.id.id_llyout_eq_5);
        eqItems[5] = view.findViewById(R.id.id_llyout_eq_6);
        eqItems[6] = view.findViewById(R.id.id_llyout_eq_7);
        eqItems[7] = view.findViewById(R.id.id_llyout_eq_8);
        eqItems[8] = view.findViewById(R.id.id_llyout_eq_9);
        eqItems[9] = view.findViewById(R.id.id_llyout_eq_10);
        eqItems[10] = view.findViewById(R.id.id_llyout_eq_11);
        eqItems[11] = view.findViewById(R.id.id_llyout_eq_12);
        eqItems[12] = view.findViewById(R.id.id_llyout_eq_13);
        eqItems[13] = view.findViewById(R.id.id_llyout_eq_14);
        eqItems[14] = view.findViewById(R.id.id_llyout_eq_15);
        eqItems[15] = view.findViewById(R.id.id_llyout_eq_16);
        eqItems[16] = view.findViewById(R.id.id_llyout_eq_17);
        eqItems[17] = view.findViewById(R.id.id_llyout_eq_18);
        eqItems[18] = view.findViewById(R.id.id_llyout_eq_19);
        eqItems[19] = view.findViewById(R.id.id_llyout_eq_20);
        eqItems[20] = view.findViewById(R.id.id_llyout_eq_21);
        eqItems[21] = view.findViewById(R.id.id_llyout_eq_22);
        eqItems[22] = view.findViewById(R.id.id_llyout_eq_23);
        eqItems[23] = view.findViewById(R.id.id_llyout_eq_24);
        eqItems[24] = view.findViewById(R.id.id_llyout_eq_25);
        eqItems[25] = view.findViewById(R.id.id_llyout_eq_26);
        eqItems[26] = view.findViewById(R.id.id_llyout_eq_27);
        eqItems[27] = view.findViewById(R.id.id_llyout_eq_28);
        eqItems[28] = view.findViewById(R.id.id_llyout_eq_29);
        eqItems[29] = view.findViewById(R.id.id_llyout_eq_30);
        eqItems[30] = view.findViewById(R.id.id_llyout_eq_31);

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
        } else {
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
        bandState.highSlope = activeBandState.highSlope;
        bandState.maxFreq = activeBandState.maxFreq;
        bandState.lowFilterType = activeBandState.lowFilterType;
        bandState.lowSlope = activeBandState.lowSlope;


        // Calculate the high-pass response curve at all table frequencies
        double[] hpResponse = new double[241];
        double[] hpDamping = new double[4];
        double[] hpA0 = new double[4];
        double[] hpA2 = new double[4];
        double[] hpA1 = new double[4];
        double[] hpB1 = new double[4];
        double[] hpB0 = new double[4];
        double[] hpB2 = new double[4];
        
        double hpFreq = (double)bandState.minFreq;
        int hpMode = bandState.highFilterType;
        int hpType = bandState.highSlope;
        
        // Remap the filter type in mode 1
        if (hpMode == 1) {
            // In mode 1 the high-pass types 4 and 6 swap, as do 5 and 7, before the coefficient
            // table is read.
            if (hpType == 4) {
                hpType = 6;
            } else if (hpType == 5) {
                hpType = 7;
            } else if (hpType == 6) {
                hpType = 4;
            } else if (hpType == 7) {
                hpType = 5;
            }
        }
        
        // --- Filter Coefficient Calculation (based on hpType) ---
        switch (hpType) {
            // A type outside 0 to 7 leaves hpDamping all zero, so every section stays unity.
            case 0:
                hpDamping[0] = 1.0;
                break;

            case 1:
                if (hpMode == 0) {
                    hpDamping[0] = 1.0;
                    hpDamping[1] = 0.0;
                    hpDamping[2] = 0.0;
                    hpDamping[3] = 0.0;
                }

                if (hpMode == 2) {
                    hpDamping[0] = 0.70422535;
                    hpDamping[1] = 0.0;
                    hpDamping[2] = 0.0;
                    hpDamping[3] = 0.0;
                }

                if (hpMode == 1) {
                    hpDamping[0] = 0.70422535;
                    hpDamping[1] = 0.0;
                    hpDamping[2] = 0.0;
                    hpDamping[3] = 0.0;

                    // Only mode 1 reshapes hpFreq through TextUtil.power, using a constant that
                    // depends on the type. Modes 0 and 2 use the stored frequency unchanged.
                    hpFreq = TextUtil.power(hpFreq, hpFreq, hpFreq, hpFreq, 1.2683112435);
                }
                break;

            case 2:
                if (hpMode == 0) {
                    hpDamping[0] = 1.0;
                    hpDamping[1] = 0.70422535211;
                    hpDamping[2] = 0.0;
                    hpDamping[3] = 0.0;
                }

                if (hpMode == 2) {
                    hpDamping[0] = 1.0;
                    hpDamping[1] = 0.5;
                    hpDamping[2] = 0.0;
                    hpDamping[3] = 0.0;
                }

                if (hpMode == 1) {
                    hpDamping[0] = 0.756;
                    hpDamping[1] = 0.72463768;
                    hpDamping[2] = 0.0;
                    hpDamping[3] = 0.0;

                    hpFreq = TextUtil.power(hpFreq, hpFreq, hpFreq, hpFreq, 1.2854981442);
                }
                break;

            case 3:
                if (hpMode == 0) {
                    hpDamping[0] = 0.70422535211;
                    hpDamping[1] = 0.70422535211;
                    hpDamping[2] = 0.0;
                    hpDamping[3] = 0.0;
                }
                    if (hpMode == 2) {
                    hpDamping[0] = 0.92592593;
                    hpDamping[1] = 0.38167939;
                    hpDamping[2] = 0.0;
                    hpDamping[3] = 0.0;
                }

                if (hpMode == 1) {
                    hpDamping[0] = 0.96153846;
                    hpDamping[1] = 0.61728395;
                    hpDamping[2] = 0.0;
                    hpDamping[3] = 0.0;

                    hpFreq = TextUtil.power(hpFreq, hpFreq, hpFreq, hpFreq, 1.5006420029);
                }
                break;

            case 4:
                if (hpMode == 0) {
                    hpDamping[0] = 1.0;
                    hpDamping[1] = 0.62;
                    hpDamping[2] = 0.62;
                    hpDamping[3] = 0.0;
                }
                if (hpMode == 2) {
                    hpDamping[0] = 1.0;
                    hpDamping[1] = 0.8064616129;
                    hpDamping[2] = 0.3086417953;
                    hpDamping[3] = 0.0;
                }
                if (hpMode == 1) {
                    hpDamping[0] = 0.6656;
                    hpDamping[1] = 0.8928571428;
                    hpDamping[2] = 0.54347826;
                    hpDamping[3] = 0.0;
                    hpFreq = TextUtil.power(hpFreq, hpFreq, hpFreq, hpFreq, 1.3854981442);
                }
                break;

            case 5:
                if (hpMode == 0) {
                    hpDamping[0] = 1.0;
                    hpDamping[1] = 0.5;
                    hpDamping[2] = 0.5;
                    hpDamping[3] = 0.0;
                }

                if (hpMode == 2) {
                    hpDamping[0] = 0.96153846;
                    hpDamping[1] = 0.70422535211;
                    hpDamping[2] = 0.2590673575;
                    hpDamping[3] = 0.0;
                }

                if (hpMode == 1) {
                    hpDamping[0] = 0.980392156;
                    hpDamping[1] = 0.819672131;
                    hpDamping[2] = 0.490196;
                    hpDamping[3] = 0.0;

                    hpFreq = TextUtil.power(hpFreq, hpFreq, hpFreq, hpFreq, 1.5554981442);
                }
                break;

            case 6:
                if (hpMode == 0) {
                    hpDamping[0] = 1.0;
                    hpDamping[1] = 0.453134315;
                    hpDamping[2] = 0.92592592593;
                    hpDamping[3] = 0.453134315;
                }
                if (hpMode == 2) {
                    hpDamping[0] = 1.0;
                    hpDamping[1] = 0.90909090909;
                    hpDamping[2] = 0.625;
                    hpDamping[3] = 0.2222222222;
                }
                if (hpMode == 1) {
                    hpDamping[0] = 0.5937;
                    hpDamping[1] = 0.943396226415;
                    hpDamping[2] = 0.757575757576;
                    hpDamping[3] = 0.4424778761;
                    hpFreq = TextUtil.power(hpFreq, hpFreq, hpFreq, hpFreq, 1.5554981442);
                }
                break;

            case 7:
                if (hpMode == 0) {
                    hpDamping[0] = 0.92592592593;
                    hpDamping[1] = 0.373134315;
                    hpDamping[2] = 0.92592592593;
                    hpDamping[3] = 0.373134315;
                }

                if (hpMode == 2) {
                    hpDamping[0] = 0.98039216;
                    hpDamping[1] = 0.83333333;
                    hpDamping[2] = 0.55555556;
                    hpDamping[3] = 0.19531250;
                }
                if (hpMode == 1) {
                    hpDamping[0] = 0.98039216;
                    hpDamping[1] = 0.89285714;
                    hpDamping[2] = 0.70422535;
                    hpDamping[3] = 0.40650406;
                    hpFreq = TextUtil.power(hpFreq, hpFreq, hpFreq, hpFreq, 1.679120141);
                }
                break;
        }

        // hpAngle is the normalized angular frequency of the high-pass corner
        double hpAngle = hpFreq * 6.544985e-5;

        // 6.544985e-5 equals 6.2831852 / 96000, the scale the response loop applies to table
        // frequencies. For example, 1000 gives about 0.06545 rad.
        double cosf = Math.cos(hpAngle);
        double sinf = Math.sin(hpAngle);
        double tanf = Math.tan(hpAngle * 0.5f);


        for (int i = 0; i < 4; i++) {
            double alpha = hpDamping[i] * sinf;

            // A zero coefficient marks an unused section. It is filled as a unity biquad (a0 = b0
            // = 1, all others 0), so the response loop can still divide by hpA0 and add its term.
            if (hpDamping[i] == 0) {
                hpA0[i] = 1.0f;
                hpA1[i] = 0.0f;
                hpA2[i] = 0.0f;
                hpB0[i] = 1;
                hpB1[i] = 0;
                hpB2[i] = 0;
                continue;
            }

            // The response loop divides every coefficient by a0. With b0 = b2 = (1 + cos) / 2 and
            // b1 = -2 * b0, each section is a high-pass.
            hpA0[i] = 1 + alpha;
            if (hpA0[i] == 0) {
                // a0 must stay non-zero because every other coefficient is divided by it. 1 + hpDamping
                // * sin is 0 only when hpDamping * sin equals -1.
                hpA0[i] = 1e-10;
            }
            hpA1[i] = -2 * cosf;
            hpA2[i] = 1 - alpha;
            hpB0[i] = (1+cosf) * 0.5;
            hpB1[i] = hpB0[i] * -2;
            hpB2[i] = hpB0[i];
        }

        // For these filter types the first section is first-order
        if (hpType == 2 || hpType == 4 || hpType == 6 || hpType == 0) {
            // This replaces section 0 after the loop has filled it, so it must stay after the
            // loop.
            hpA0[0] = 1 + hpDamping[0] * tanf;
            if (hpA0[0] == 0) {
                hpA0[0] = 1e-10;
            }
            hpA1[0] = hpDamping[0] * tanf - 1;
            hpA2[0] = 0;
            hpB0[0] = 1;
            hpB1[0] = -1;
            hpB2[0] = 0;
        }

        // Calculate the gain (dB) for each frequency based on the biquad coefficients
        for (int i = 0; i < 241; i++) {
            double freq = (double)EqTables.frequencies[i];

            // The angle of each table frequency is taken at 96000 samples per second.
            // EqTables.frequencies must hold at least 241 entries.
            double omega = freq * 6.2831852 / 96000.0;
            double hpSum = 0;

            for (int j = 0; j < 4; j++) {
                double normA1 = hpA1[j]/hpA0[j];
                double normA2 = hpA2[j]/hpA0[j];
                double normB0 = hpB0[j]/hpA0[j];
                double normB1 = hpB1[j]/hpA0[j];
                double normB2 = hpB2[j]/hpA0[j];

                double denReal= TextUtil.combineReal(omega,normA2,Math.cos(omega)+normA1);
                double denImag = TextUtil.combineImag(omega,normA2,Math.sin(omega));
                double numReal = TextUtil.combineReal(omega,normB2,TextUtil.combineReal(omega,normB0,normB1));
                double numImag = TextUtil.combineImag(omega,normB2,normB0*Math.sin(omega));

                hpSum += (20 * Math.log10(Math.sqrt((numReal*numReal+numImag*numImag)/(denReal*denReal+denImag*denImag))));
            }

            // Keep the response unless the high-pass frequency is 20
            if (bandState.minFreq != 20) {
                // At a high-pass frequency of exactly 20, hpResponse keeps Java's default zeros.
                hpResponse[i] = hpSum;
            }
        }

        // Flat response when the high-pass frequency is 20 or the high-pass type is 8
        if (bandState.minFreq == 20 || bandState.highSlope == 8) {
            // Type 8 is flattened only after the full calculation has run, so its curve is
            // computed and then discarded.
            for (int i = 0; i < 241; i++) {
                hpResponse[i] = 0;
            }
        }

        // Update the main response array in the EQLine view
        eqLine.responseMain = hpResponse;

        // --- Calculate Second Response Curve (Low-Pass Filter) ---
        // The following section repeats the calculation for the low-pass filter

        BandState nBandState = eqLine.bandState;
        // nBandState is the same object as bandState, so it already holds the low-pass values
        // copied above.
        double[] lpResponse = new double[241];
        double[] lpDamping = new double[4];
        double[] lpA0 = new double[4];
        double[] lpA2 = new double[4];
        double[] lpA1 = new double[4];
        double[] lpB1 = new double[4];
        double[] lpB0 = new double[4];
        double[] lpB2 = new double[4];
        double[] lpLinearCoeff = new double[4];
        double[] lpConstCoeff = new double[4];

        double lpFreq = (double)nBandState.maxFreq; // Low-pass frequency
        int lpMode = nBandState.lowFilterType; // Low-pass mode
        int lpType = nBandState.lowSlope; // Low-pass type

        // Remap the low-pass type in mode 1
        if (lpMode == 1) {
            // In mode 1 the low-pass remap is a rotation, not a swap: 4 becomes 7, 5 becomes 6, 6
            // becomes 4 and 7 becomes 5.
            switch (lpType) {
                case 4:
                    lpType = 7;
                    break;
                case 5:
                    lpType = 6;
                    break;
                case 6:
                    lpType = 4;
                    break;
                case 7:
                    lpType = 5;
                    break;
                default:
                    break;
            }

            // --- Low-Pass Coefficient Calculation ---
            switch (lpType) {
                // In mode 1, each section's denominator is built in t = tan(w/2): a0 = t² +
                // lpLinearCoeff * t + lpConstCoeff. Sections after the listed ones keep lpLinearCoeff
                // = 0 and become unity.
                case 1:
                    lpFreq = TextUtil.power(lpFreq, lpFreq, lpFreq, lpFreq, 1.3616541287);
                    lpLinearCoeff[0] = 1;
                    lpConstCoeff[0] = 0.3333333333;
                    lpLinearCoeff[1] = 0;
                    lpConstCoeff[1] = 0;
                    lpLinearCoeff[2] = 0;
                    lpConstCoeff[2] = 0;
                    lpLinearCoeff[3] = 0;
                    lpConstCoeff[3] = 0;
                    break;

                case 2:
                    lpFreq = TextUtil.power(lpFreq, lpFreq, lpFreq, lpFreq, 1.75567236868);

                    lpLinearCoeff[0] = 0.5693712514;
                    lpConstCoeff[0] = 0.154812441;
                    lpLinearCoeff[1] = 0.430628846;
                    lpConstCoeff[1] = 0;
                    lpLinearCoeff[2] = 0;
                    lpConstCoeff[2] = 0;
                    lpLinearCoeff[3] = 0;
                    lpConstCoeff[3] = 0;
                    break;

                case 3:
                    lpFreq = TextUtil.power(lpFreq, lpFreq, lpFreq, lpFreq, 2.1139176749);

                    lpLinearCoeff[0] = 0.369;
                    lpConstCoeff[0] = 0.087858766;
                    lpLinearCoeff[1] = 0.6278294896;
                    lpConstCoeff[1] = 0.109408;
                    lpLinearCoeff[2] = 0;
                    lpConstCoeff[2] = 0;
                    lpLinearCoeff[3] = 0;
                    lpConstCoeff[3] = 0;
                    break;

                case 4:
                    lpFreq = TextUtil.power(lpFreq, lpFreq, lpFreq, lpFreq, 1);

                    lpLinearCoeff[0] = 0.6656;
                    lpConstCoeff[0] = 0.0;
                    lpLinearCoeff[1] = 1.1402;
                    lpConstCoeff[1] = 0.4128;
                    lpLinearCoeff[2] = 0.6216;
                    lpConstCoeff[2] = 0.3245;
                    lpLinearCoeff[3] = 0;
                    lpConstCoeff[3] = 0;
                    break;

                case 5:
                    lpFreq = TextUtil.power(lpFreq, lpFreq, lpFreq, lpFreq, 1);

                    lpLinearCoeff[0] = 1.2217;
                    lpConstCoeff[0] = 0.3887;
                    lpLinearCoeff[1] = 0.9686;
                    lpConstCoeff[1] = 0.3505;
                    lpLinearCoeff[2] = 0.5131;
                    lpConstCoeff[2] = 0.2756;
                    lpLinearCoeff[3] = 0;
                    lpConstCoeff[3] = 0;
                    break;

                case 6:
                    lpFreq = TextUtil.power(lpFreq, lpFreq, lpFreq, lpFreq, 1);

                    lpLinearCoeff[0] = 0.5937;
                    lpConstCoeff[0] = 0.0;
                    lpLinearCoeff[1] = 1.0944;
                    lpConstCoeff[1] = 0.3395;
                    lpLinearCoeff[2] = 0.8304;
                    lpConstCoeff[2] = 0.3011;
                    lpLinearCoeff[3] = 0.4332;
                    lpConstCoeff[3] = 0.2381;
                    break;

                case 7:
                    lpFreq = TextUtil.power(lpFreq, lpFreq, lpFreq, lpFreq, 3.17961723751);

                    lpLinearCoeff[0] = 0.117235677;
                    lpConstCoeff[0] = 0.02064747;
                    lpLinearCoeff[1] = 0.226516664;
                    lpConstCoeff[1] = 0.0259273886;
                    lpLinearCoeff[2] = 0.3067559;
                    lpConstCoeff[2] = 0.0294683265;
                    lpLinearCoeff[3] = 0.3494916166;
                    lpConstCoeff[3] = 0.031272257;
                    break;
            }

            // --- Low-pass sections from the bilinear transform ---
            double tanHalf = Math.tan(lpFreq * 6.544985e-5 * 0.5);
            // The numerators below are t², 2t² and t², so every mode-1 section here is a low-pass.
            double tanHalfSq = tanHalf*tanHalf;


            for (int i = 0; i < 4; i++) {
                double linearCoeff = lpLinearCoeff[i];
                double constCoeff = lpConstCoeff[i];

                if(linearCoeff == 0) {
                    lpA0[i] = 1;
                    lpA1[i] = 0;
                    lpA2[i] = 0;
                    lpB0[i] = 1;
                    lpB1[i] = 0;
                    lpB2[i] = 0;
                    continue;
                }

                // This branch uses lpLinearCoeff and lpConstCoeff only; the first-order override
                // further down applies only to modes other than 1.
                lpA0[i] = (tanHalfSq + linearCoeff*tanHalf + constCoeff);
                lpA1[i] = (tanHalfSq * 2.0 - constCoeff * 2.0);
                lpA2[i] = (tanHalfSq - linearCoeff*tanHalf + constCoeff);
                lpB0[i] = (tanHalfSq);
                lpB1[i] = (2 * tanHalfSq);
                lpB2[i] = tanHalfSq;
            }
        } else {
            // --- Low-Pass Coefficients for modes other than 1 ---
            // It calculates the coefficients for various filter types based on lpType.
            switch (lpType) {
                case 0:
                    lpDamping[0] = 1.0;
                    break;

                case 1:
                    if (lpMode == 0) {
                        lpDamping[0] = 1.0;
                        lpDamping[1] = 0.0;
                        lpDamping[2] = 0.0;
                        lpDamping[3] = 0.0;
                    }

                    if (lpMode == 2) {
                        lpDamping[0] = 0.70422535;
                        lpDamping[1] = 0.0;
                        lpDamping[2] = 0.0;
                        lpDamping[3] = 0.0;
                    }
                    break;

                case 2:
                    if (lpMode == 0) {
                        lpDamping[0] = 1.0;
                        lpDamping[1] = 0.70422535211;
                        lpDamping[2] = 0.0;
                        lpDamping[3] = 0.0;
                    }

                    if (lpMode == 2) {
                        lpDamping[0] = 1.0;
                        lpDamping[1] = 0.5;
                        lpDamping[2] = 0.0;
                        lpDamping[3] = 0.0;
                    }
                    break;

                case 3:
                    if (lpMode == 0) {
                        lpDamping[0] = 0.70422535211;
                        lpDamping[1] = 0.70422535211;
                        lpDamping[2] = 0.0;
                        lpDamping[3] = 0.0;
                    }

                    if (lpMode == 2) {
                        lpDamping[0] = 0.92592593;
                        lpDamping[1] = 0.38167939;
                        lpDamping[2] = 0.0;
                        lpDamping[3] = 0.0;
                    }
                    break;

                case 4:
                    if (lpMode == 0) {
                        lpDamping[0] = 1.0;
                        lpDamping[1] = 0.62;
                        lpDamping[2] = 0.62;
                        lpDamping[3] = 0.0;
                    }

                    if (lpMode == 2) {
                        lpDamping[0] = 1.0;
                        lpDamping[1] = 0.8064616129;
                        lpDamping[2] = 0.3086417953;
                        lpDamping[3] = 0.0;
                    }
                    break;

                case 5:
                    if (lpMode == 0) {
                        lpDamping[0] = 1.0;
                        lpDamping[1] = 0.5;
                        lpDamping[2] = 0.5;
                        lpDamping[3] = 0.0;
                    }

                    if (lpMode == 2) {
                        lpDamping[0] = 0.96153846;
                        lpDamping[1] = 0.70422535211;
                        lpDamping[2] = 0.2590673575;
                        lpDamping[3] = 0.0;
                    }
                    break;

                case 6:
                    if (lpMode == 0) {
                        lpDamping[0] = 1.0;
                        lpDamping[1] = 0.453134315;
                        lpDamping[2] = 0.92592592593;
                        lpDamping[3] = 0.453134315;
                    }

                    if (lpMode == 2) {
                        lpDamping[0] = 1.0;
                        lpDamping[1] = 0.90909090909;
                        lpDamping[2] = 0.625;
                        lpDamping[3] = 0.2222222222;
                    }
                    break;

                case 7:
                    if (lpMode == 0) {
                        lpDamping[0] = 0.92592592593;
                        lpDamping[1] = 0.373134315;
                        lpDamping[2] = 0.92592592593;
                        lpDamping[3] = 0.373134315;
                    }

                    if (lpMode == 2) {
                        lpDamping[0] = 0.98039216;
                        lpDamping[1] = 0.83333333;
                        lpDamping[2] = 0.55555556;
                        lpDamping[3] = 0.1953125;
                    }
                    break;
            }

            // lpAngle is the normalized angular frequency of the low-pass corner
            double lpAngle = lpFreq * 6.544985e-5;

            double nCosf = Math.cos(lpAngle);
            double nSinf = Math.sin(lpAngle);
            double nTanf = Math.tan(lpAngle*0.5f);


            for (int i = 0; i < 4; i++) {
                double alpha = lpDamping[i]*nSinf;
                if (lpDamping[i]==0) {
                    lpA0[i]=1;
                    lpA1[i]=0;
                    lpA2[i]=0;
                    lpB0[i]=1;
                    lpB1[i]=0;
                    lpB2[i]=0;
                    continue;}

                lpA0[i]=(1 + alpha);
                if (lpA0[i] == 0) {lpA0[i] = 1e-10;}
                lpA1[i]=-2*nCosf;
                lpA2[i]=1 - alpha;
                // b0 = b2 = (1 - cos) / 2 and b1 = 2 * b0 make these low-pass sections, the mirror
                // of the high-pass set above.
                lpB0[i]=(1 - nCosf) * 0.5;
                lpB1[i]=lpB0[i] * 2.0;
                lpB2[i]=lpB0[i];
            }

            // For these filter types the first section is first-order
            if(lpType == 2 || lpType == 4 || lpType == 6 || lpType == 0){
                // A first-order low-pass: a0 = k + t and a1 = t - k over the numerator t, t.
                lpA0[0] = (lpDamping[0] + nTanf);
                if(lpA0[0] == 0) {lpA0[0] = 1e-10;}
                lpA1[0] = (nTanf - lpDamping[0]);
                lpA2[0] = 0;
                lpB0[0] = nTanf;
                lpB1[0] = nTanf;
                lpB2[0] = 0;
            }


        }


        // Calculate the gain (dB) for each frequency for the second filter
        for (int i = 0; i<241; i++){
            double freq = (double) EqTables.frequencies[i];

            double omega = freq * 6.2831852 / 96000.0; // omega (frequency rad)
            double lpSum = 0;

            // Sum the magnitudes (dB) of all biquad sections
            for (int j = 0; j<4; j++){
                double normA1 = lpA1[j]/lpA0[j];
                double normA2 = lpA2[j]/lpA0[j];
                double normB0 = lpB0[j]/lpA0[j];
                double normB1 = lpB1[j]/lpA0[j];
                double normB2 = lpB2[j]/lpA0[j];

                // H(z) = (b0 + b1*z^-1 + b2*z^-2) / (1 + a1*z^-1 + a2*z^-2)
                double denReal = TextUtil.combineReal(omega,normA2,Math.cos(omega)+normA1);
                double denImag = TextUtil.combineImag(omega,normA2,Math.sin(omega));

                double numReal = TextUtil.combineReal(omega,normB2,TextUtil.combineReal(omega,normB0,normB1));
                double numImag = TextUtil.combineImag(omega,normB2,normB0*Math.sin(omega));

                // 20 * log10(sqrt(x)) is 10 * log10 of the power ratio. Adding the dB of the four
                // sections gives the response of the sections in cascade.
                lpSum += (20*Math.log10(Math.sqrt((numReal*numReal+numImag*numImag)/(denReal*denReal+denImag*denImag))));
            }
            // Keep the response unless the low-pass frequency is 20000
            if (nBandState.maxFreq!=20000) {
                // At a low-pass frequency of exactly 20000, lpResponse keeps Java's default zeros, and the
                // block below also flattens type 8.
                lpResponse[i] = lpSum;
            }
        }

        // Flat response when the low-pass frequency is 20000 or the low-pass type is 8
        if (nBandState.maxFreq==20000||nBandState.lowSlope==8) {
            for (int i = 0; i < 241; i++) {
                lpResponse[i] = 0;
            }
        }

        // Update the second response array in the EQLine view
        eqLine.responseSecond = lpResponse;

        // --- Calculate the Response Curve of each of the 31 Bands ---

        for (int i = 0; i < 31; i++) {
            // This clamp writes only to the copy in eqLine.bandState, so ChannelStore keeps any q
            // above 291. At the cap the width factor octaves below is 291 * 0.01 + 0.05 = 2.96.
            if (eqLine.bandState.filters[i].bandwidth > 291)
                eqLine.bandState.filters[i].bandwidth = 291;

            // nearestIndex ends as the table index nearest the band frequency. It takes the first entry at
            // or above the frequency, then steps back one only when the entry below is strictly
            // closer, so a tie goes to the upper entry. With neighbours 100 and 125 and a band at
            // 110, the 100 entry wins. A frequency at or below the first entry gives 0, and one
            // above every entry gives 240.
            int nearestIndex = -1;
            double bandFreq = eqLine.bandState.filters[i].frequency;

            // Find the closest frequency index in the fixed frequency array
            for (int k = 0; k < 241; k++) {
                if ((double) EqTables.frequencies[k] >= bandFreq) {
                    nearestIndex = k;
                    if (nearestIndex == 0) {
                        break;
                    }
                    if (bandFreq - (double) EqTables.frequencies[nearestIndex - 1] < (double) EqTables.frequencies[nearestIndex] - bandFreq) {
                        nearestIndex--;
                    }
                    break;
                }
                if (k == 240) {
                    // No table frequency is high enough: use the last one
                    nearestIndex = k;
                    break;
                }
            }
            // The curve is centred on this table frequency rather than on the band's own value, so
            // a band lying between grid points is drawn at the nearest one.
            double centreFreq = EqTables.frequencies[nearestIndex];  // 选中频率

            // Raw EQ gain value relative to 600
            int overZero = eqLine.bandState.filters[i].gain - 600;
            // Only gainDb, the result of TextUtil.power, reaches the curve; overZero is not used after
            // this.
            double gainDb = TextUtil.power(overZero, overZero, overZero, overZero, 10);

            double q = (double) eqLine.bandState.filters[i].bandwidth;
            // octaves grows linearly with q: q = 100 gives 1.05, and q = 0 still gives 0.05.
            double octaves = q * 0.01 + 0.05;

            // Loop through all 241 frequency points for the current band's response curve
            for (int j = 0; j < 241; j++) {
                double sampleFreq = (double) EqTables.frequencies[j];
                double omega = sampleFreq * 6.2831852 / 96000.0;  // 采样点角速度

                // The centre uses the same 2π/96000 scale as omega, so centre and sample angles are
                // directly comparable.
                double centreOmega = centreFreq * 6.544985E-5;  // 中心点角速度
                // When gainDb is 0, amplitude is 1 and alphaOverAmp equals alphaTimesAmp. Then normB0
                // is 1, normB2 equals normA2 and b1 equals a1, so numerator and denominator get the
                // same coefficients.
                double amplitude = Math.pow(10.0d, gainDb / 40.0d);
                double sinCentre = Math.sin(centreOmega);
                double sinhTerm = Math.sinh(0.34657359 * octaves * centreOmega / sinCentre);
                double alpha = sinCentre * sinhTerm;
                double alphaOverAmp = alpha / amplitude;
                double cosCentre = Math.cos(centreOmega);
                double a1 = cosCentre * -2.0d;
                double alphaTimesAmp = alpha * amplitude;
                double b1 = -2.0d * cosCentre;
                double invA0 = 1.0d / (alphaOverAmp + 1.0d);
                double normB0 = (1.0d + alphaTimesAmp) * invA0;
                double cosPlusA1 = (a1 * invA0) + Math.cos(omega);
                double normA2 = (1.0d - alphaOverAmp) * invA0;
                double normB2 = (1.0d - alphaTimesAmp) * invA0;
                double denReal = TextUtil.combineReal(omega, normA2, cosPlusA1);  // 传递函数的分母实部
                double denImag = TextUtil.combineImag(omega, normA2, Math.sin(omega));
                double numRealPart = TextUtil.combineReal(omega, normB0, invA0 * b1);
                double numImag = TextUtil.combineImag(omega, normB2, normB0 * Math.sin(omega));
                double numReal = TextUtil.combineReal(omega, normB2, numRealPart);
                double response = (20.0d * Math.log10(Math.sqrt(((numImag * numImag) + (numReal * numReal)) / ((denImag * denImag) + (denReal * denReal)))));
                // responseGrid holds one row per band and 241 columns, indexed the same way as
                // EqTables.frequencies.
                eqLine.responseGrid[i][j] = response;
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
                eqItems[i].gainButton.setText(EqualizerUtils.formatAttenuation(ChannelStore.savedBands[AppConfig.channelIndex].filters[i].gain - 400));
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
                eqItems[i].gainButton.setText(EqualizerUtils.formatAttenuation(ChannelStore.bands[AppConfig.channelIndex].filters[i].gain - 400));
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
