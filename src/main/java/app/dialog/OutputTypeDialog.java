/*
 * Works out which output types the current channel (AppConfig.channelIndex) may still take, then
 * shows 27 type buttons with only those enabled. It refills AppConfig.outputTypes with identity
 * values, loads settings through EqualizerUtils, and for each other channel among the first 10
 * with a positive setting it blocks that type, every member of a group whose master matches it,
 * and the master of any group with a used member. The results live in static AppConfig arrays and
 * stay there after the dialog closes.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import config.AppConfig;
import app.bluetooth.EqualizerUtils;

import com.dsp.DL_PA8_10.R;

@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
public class OutputTypeDialog extends DialogFragment {
    // marks an output type that cannot be selected
    private static final int TYPE_NONE = 238;

    public OutputTypeListener listener;
    public TextView titleView;
    public Context context;
    public Button[] typeButtons = new Button[27];
    public Button exitButton;
    // Compared with each button's label at the end; the matching button gets btn_press. When it is
    // null, no button matches.
    public String selectedText;

    public interface OutputTypeListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        context = getActivity();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_output_type, container, false);

        typeButtons[0] = view.findViewById(R.id.id_type_0);
        typeButtons[1] = view.findViewById(R.id.id_type_1);
        typeButtons[2] = view.findViewById(R.id.id_type_2);
        typeButtons[3] = view.findViewById(R.id.id_type_3);
        typeButtons[4] = view.findViewById(R.id.id_type_4);
        typeButtons[5] = view.findViewById(R.id.id_type_5);
        typeButtons[6] = view.findViewById(R.id.id_type_6);
        typeButtons[7] = view.findViewById(R.id.id_type_7);
        typeButtons[8] = view.findViewById(R.id.id_type_8);
        typeButtons[9] = view.findViewById(R.id.id_type_9);
        typeButtons[10] = view.findViewById(R.id.id_type_10);
        typeButtons[11] = view.findViewById(R.id.id_type_11);
        typeButtons[12] = view.findViewById(R.id.id_type_12);
        typeButtons[13] = view.findViewById(R.id.id_type_13);
        typeButtons[14] = view.findViewById(R.id.id_type_14);
        typeButtons[15] = view.findViewById(R.id.id_type_15);
        typeButtons[16] = view.findViewById(R.id.id_type_16);
        typeButtons[17] = view.findViewById(R.id.id_type_17);
        typeButtons[18] = view.findViewById(R.id.id_type_18);
        typeButtons[19] = view.findViewById(R.id.id_type_19);
        typeButtons[20] = view.findViewById(R.id.id_type_20);
        typeButtons[21] = view.findViewById(R.id.id_type_21);
        typeButtons[22] = view.findViewById(R.id.id_type_22);
        typeButtons[23] = view.findViewById(R.id.id_type_23);
        typeButtons[24] = view.findViewById(R.id.id_type_24);
        typeButtons[25] = view.findViewById(R.id.id_type_25);
        typeButtons[26] = view.findViewById(R.id.id_type_26);

        // Read once so that the loop below skips only the channel being edited, which keeps its
        // own current type selectable.
        int channel = AppConfig.channelIndex;
        // Every slot but the last gets its own index, so before filtering a value doubles as a
        // button index. Example: for a length of 5, slots 0 to 3 hold 0 to 3 and slot 4 holds
        // TYPE_NONE.
        for (int i = 0; i <= AppConfig.outputTypes.length - 2; i++) {
            AppConfig.outputTypes[i] = i;
        }
        AppConfig.outputTypes[AppConfig.outputTypes.length - 1] = TYPE_NONE;
        EqualizerUtils.loadInputSettings();

        // Cleared on each opening so that types recorded earlier block nothing now; each
        // qualifying channel then records its type at its own index.
        for (int i = 0; i < AppConfig.usedTypes.length; i++) {
            AppConfig.usedTypes[i] = 0;
        }
        // Only channels 0 to 9 are checked, and a setting of 0 or less is skipped and blocks
        // nothing.
        for (int index = 0; index < 10; index++) {
            if (index != channel) {
                if (AppConfig.settingValues[index] > 0) {
                    AppConfig.usedTypes[index] = AppConfig.settingValues[index];
                    // Blocking is by value. A used type of 3 clears whichever slot still holds 3,
                    // and the last slot is skipped because it is already TYPE_NONE.
                    for (int slot = 0; slot < AppConfig.outputTypes.length - 1; slot++) {
                        if (AppConfig.outputTypes[slot] == AppConfig.usedTypes[index]) {
                            AppConfig.outputTypes[slot] = TYPE_NONE;
                        }
                    }
                    int type = AppConfig.usedTypes[index];
                    // Rebuilt for every channel so that matches found for an earlier channel do
                    // not carry over; negative entries mean no match.
                    AppConfig.groupMatches = new int[]{-1, -1, -1, -1, -1, -2, -1, -2, -1, -2, -1, -1, -1};
                    int masterPos = -1;
                    int j;
                    // Each group whose master equals this type stores its own index. masterPos
                    // serves only as a flag that at least one group matched.
                    for (j = 0; j < AppConfig.groupMasterTypes.length; j++) {
                        if (AppConfig.groupMasterTypes[j] == type) {
                            AppConfig.groupMatches[j] = j;
                            masterPos = j;
                        }
                    }
                    if (masterPos >= 0) {
                        // For every matched group all member types are blocked, so a channel using
                        // a master type removes that whole group.
                        for (j = 0; j < AppConfig.groupMatches.length; j++) {
                            if (AppConfig.groupMatches[j] >= 0) {
                                int memberTypes[] = AppConfig.groupMemberTypes[AppConfig.groupMatches[j]];
                                for (int value : memberTypes) {
                                    if (AppConfig.outputTypes[value] != TYPE_NONE)
                                        AppConfig.outputTypes[value] = TYPE_NONE;
                                }
                            }
                        }
                    }
                    // Reverse direction: a group with any member present in usedTypes, including
                    // types recorded for earlier channels in this pass, loses its master type. The
                    // search stops at the first member found.
                    for (int i = 0; i < AppConfig.groupMemberTypes.length; i++) {
                        int[] groupMembers = AppConfig.groupMemberTypes[i];
                        boolean memberUsed = false;
                        int m = 0;
                        while (m < groupMembers.length) {
                            for (int n = 0; n < AppConfig.usedTypes.length; n++) {
                                if (AppConfig.usedTypes[n] == groupMembers[m]) {
                                    memberUsed = true;
                                    break;
                                }
                            }
                            if (memberUsed) {
                                break;
                            }
                            m++;
                        }
                        if (memberUsed) {
                            int masterType = AppConfig.groupMasterTypes[i];
                            // position of the group's master type in the output type list
                            int masterSlot = -1;
                            // The search is by value. A master that was already replaced by
                            // TYPE_NONE is not found, so masterSlot stays -1 and nothing changes.
                            for (int n = 0; n < AppConfig.outputTypes.length; n++) {
                                if (AppConfig.outputTypes[n] == masterType) {
                                    masterSlot = n;
                                    break;
                                }
                            }
                            if (masterSlot != -1 && AppConfig.outputTypes[masterSlot] != TYPE_NONE) {
                                AppConfig.outputTypes[masterSlot] = TYPE_NONE;
                            }
                        }
                    }
                }
            }
        }

        titleView = view.findViewById(R.id.id_title);
        // The channel number is shown 1-based, so channelIndex 0 gives "CH1".
        String title = getContext().getResources().getString(R.string.select) +
                " CH" + (AppConfig.channelIndex + 1) + " " +
                getContext().getResources().getString(R.string.channel_type);
        titleView.setText(title);

        // Every button starts disabled and grey; only the types that survived filtering are
        // enabled again below.
        for (int i = 0; i < typeButtons.length; i++) {
            typeButtons[i].setEnabled(false);
            typeButtons[i].setTextColor(context.getResources().getColor(R.color.color_7e7e7e));
        }

        for (int i = 0; i < AppConfig.outputTypes.length; i++) {
            // Because of the identity fill, an unblocked value equals its slot, so the button
            // enabled and the button recoloured are the same one.
            if (AppConfig.outputTypes[i] != TYPE_NONE) {
                typeButtons[AppConfig.outputTypes[i]].setEnabled(true);
                typeButtons[i].setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        exitButton = view.findViewById(R.id.id_oct_exit);
        exitButton.setOnClickListener(new CancelClickListener(this));

        // Disabled buttons still get a tag and a listener, but Android delivers no clicks to
        // disabled views, so only enabled types respond.
        for (int i = 0; i < typeButtons.length; i++) {
            typeButtons[i].setTag(i);
            typeButtons[i].setOnClickListener(new OutputTypeClickListener(this));
        }

        for (int i = 0; i < typeButtons.length; i++) {
            if (typeButtons[i].getText().equals(selectedText)) {
                typeButtons[i].setBackgroundResource(R.drawable.btn_press);
            }
        }

        return view;
    }
}
