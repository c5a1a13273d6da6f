/*
 * Shows a two-choice source dialog, high level or close, and presses the button for the current
 * choice taken from the "ST_DataOPT" argument. Each source button carries its index, 0 or 1, as a
 * tag for MixerSourceClickListener, and the cancel button uses CancelClickListener; both listeners
 * receive this fragment.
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

import com.dsp.DL_PA8_10.R;

@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class MixerSourceDialogFragment extends  DialogFragment {
   public Context context;
   public  Button cancelButton;
   // This default lasts only until onCreateView overwrites it from the arguments.
   public int selectedSource = 1;
   public  SourceListener listener;
   public  Button[] sourceButtons = new  Button[2];

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      this.selectedSource = getArguments().getInt("ST_DataOPT");
      context = getActivity();
      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      View view = inflater.inflate(R.layout.clb_dialog_mixer_source, container, false);
      this.sourceButtons[0] = view.findViewById(R.id.id_hi_level);
      this.sourceButtons[1] = view.findViewById(R.id.id_close);
      this.cancelButton = view.findViewById(R.id.id_btn_cancel);
      for (int i = 0; i < this.sourceButtons.length; i++) {
         this.sourceButtons[i].setTag(Integer.valueOf(i));
         this.sourceButtons[i].setOnClickListener(new MixerSourceClickListener(this));
      }
      this.cancelButton.setOnClickListener(new CancelClickListener(this));
      for (Button sourceButton : this.sourceButtons) {
         sourceButton.setTextColor(this.context.getResources().getColor(R.color.white));
         sourceButton.setBackgroundResource(R.drawable.button_style);
      }
      // Values above 1 fall to button 1, so an argument of 3 presses the close button while the
      // field itself keeps 3.
      int val = this.selectedSource;
      if (val > 1)
         val = 1;
      System.out.println("debug val 的值 >>> " + val);

      this.sourceButtons[val].setBackgroundResource(R.drawable.btn_press);
      return view;
   }

   // The interface declares no methods, so the listener field carries no callback contract.
   public interface SourceListener {
   }
}
