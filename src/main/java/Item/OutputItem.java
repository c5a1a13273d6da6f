/*
 * Inflates layout_output_item, an output channel row with a volume bar, a channel button and a
 * value text. It also has mute and polarity buttons, step buttons, a channel type button and a
 * phase tuning button. Every lookup goes into a local, so callers reach these views through
 * findViewById on the item.
 */
package Item;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dsp.DL_PA8_10.R;

public class OutputItem extends LinearLayout
{
    public OutputItem(Context context, AttributeSet attrs)
    {
        super(context, attrs,0);
        // Passing this as the root attaches the inflated views here, which lets findViewById below
        // locate them.
        LayoutInflater.from(context).inflate(R.layout.layout_output_item, this);
        HorizontalProgressSeekBar outputSeekBar =findViewById(R.id.id_output_volume);
        Button channelButton=findViewById(R.id.id_b_ch);
        LinearLayout entryLayout=findViewById(R.id.id_ly);
        // On this layout id_b_val is read as a TextView, while other rows read it as a Button.
        TextView valueView = findViewById(R.id.id_b_val);
        Button muteBtn =findViewById(R.id.id_b_mute);
        Button polarButton =findViewById(R.id.id_b_polar);
        LinearLayout muteEntryLayout=findViewById(R.id.id_ly_mute);
        LongClickButton incButton=findViewById(R.id.id_b_inc);
        LongClickButton subButton=findViewById(R.id.id_b_sub);
        Button channelTypeButton=findViewById(R.id.id_ch_type);
        Button phaseTuningButton=findViewById(R.id.id_phase_tuning);
    }
}
