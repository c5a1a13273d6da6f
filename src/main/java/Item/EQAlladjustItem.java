/*
 * Builds an EQ adjust row from clb_viewitem_eqallitem, with a title, a value text, a
 * VerticalSeekBarView and step buttons, all exposed for the owning screen.
 */
package Item;

import CustomView.LongClickButton;
import CustomView.VerticalSeekBarView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dsp.DL_PA8_10.R;

public class EQAlladjustItem extends RelativeLayout
{
    public TextView titleText;
    public TextView valText;
    /**
     * When a listener is set, this bar's Integer tag decides whether its drag edits gain, Q or
     * frequency.
     */
    public VerticalSeekBarView mSeekBar;
    public LongClickButton subbt;
    public LongClickButton incbt;
    
    public EQAlladjustItem(Context context, AttributeSet attrs)
    {
        super(context,attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.clb_viewitem_eqallitem, this);
        mSeekBar=findViewById(R.id.id_mvs_equalizer_one_1);
        titleText=findViewById(R.id.id_tv_title);
        valText=findViewById(R.id.id_txt_eq_val);
        incbt=findViewById(R.id.id_b_inc);
        subbt=findViewById(R.id.id_b_sub);
    }
}
