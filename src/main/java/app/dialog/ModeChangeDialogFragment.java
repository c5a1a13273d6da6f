/*
 * Shows a dialog with a single switch set from ChannelStore.playSettings.modeSel and passes toggle
 * changes to ModeToggleListener.INSTANCE. A touch outside dismisses it, and key events go to
 * PassKeyListener.INSTANCE.
 */
package app.dialog;

import CustomView.SwitchButton;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import data.ChannelStore;

public class ModeChangeDialogFragment extends DialogFragment{

    public static final int defaultMode=0;
    public SwitchButton modeSwitch;

    public ModeChangeDialogFragment(){     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(com.dsp.DL_PA8_10.R.layout.clb_dialog_mode_change, container, false);

       this.modeSwitch = view.findViewById(com.dsp.DL_PA8_10.R.id.id_img_switch);
       // The toggle listener is attached before the initial state is set below.
       this.modeSwitch.setOnToggleChanged( ModeToggleListener.INSTANCE);
       getDialog().setOnKeyListener(PassKeyListener.INSTANCE);

        // Only 0 turns the switch off; any other modeSel, such as 2, turns it on.
        if ( ChannelStore.playSettings.modeSel==0){
           modeSwitch.setToggleOff(true);
        }else {
           modeSwitch.setToggleOn(true);
        }
        return view;
    }
}
