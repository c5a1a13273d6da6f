package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dsp.DL_PA8_10.R;

/**
 * Inflates layout_xover_item, a crossover row with a channel name and filter, level and frequency
 * buttons for both high-pass and low-pass. Each lookup goes into a local, so callers reach the
 * views through findViewById.
 */
public class XoverItem extends LinearLayout
{
    public XoverItem(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_xover_item, this);
        LinearLayout layout=findViewById(R.id.ly_xover);
        TextView chNameView=findViewById(R.id.id_b_ch_name);
        Button hpBtn=findViewById(R.id.id_b_hp_filter);
        Button hpLevelBtn=findViewById(R.id.id_b_hp_level);
        Button hpFreqBtn=findViewById(R.id.id_b_hp_freq);
        Button lpBtn=findViewById(R.id.id_b_lp_filter);
        Button lpLevelBtn=findViewById(R.id.id_b_lp_level);
        Button lpFreqBtn=findViewById(R.id.id_b_lp_freq);
    }
}
