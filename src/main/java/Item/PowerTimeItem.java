/*
 * Builds a power time row from layout_power_time_item, with a time seek bar, a value button and
 * long-press step buttons, all exposed for the owning screen.
 */
package Item;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dsp.DL_PA8_10.R;

public class PowerTimeItem extends LinearLayout
{
    public LinearLayout layout;
    public HorizontalProgressSeekBar timeBar;
    public Button valueButton;
    public LongClickButton incButton;
    public LongClickButton subButton;
    
    public PowerTimeItem(Context context, AttributeSet attrs)
    {
        super(context,attrs,0 );
        // The layout is attached to this view, so each lookup below must follow the inflate.
        LayoutInflater.from(context).inflate(R.layout.layout_power_time_item, this);
        layout=findViewById(R.id.id_ly);
        timeBar=findViewById(R.id.id_power_time);
        valueButton = findViewById(R.id.id_b_val);
        subButton = findViewById(R.id.id_b_dialog_sub);
        incButton=findViewById(R.id.id_b_dialog_inc);
    }
}
