/*
 * Builds a manual frequency row from layout_manual_freq_item, exposing its title, frequency,
 * octave and filter buttons and their container as fields.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dsp.DL_PA8_10.R;

public class ManualFreqEQItem extends LinearLayout
{
    public LinearLayout layout;
    public Button titleBtn;
    public Button freqBtn;
    public Button octBtn;
    public Button filterBtn;
    
    public ManualFreqEQItem(Context context, AttributeSet attrs)
    {
        super(context, attrs,0);
        // The lookups below depend on this inflate, which attaches the layout to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_manual_freq_item, this);
        layout=findViewById(R.id.id_ly_manual_freq);
        titleBtn=findViewById(R.id.id_btn_title_name);
        freqBtn=findViewById(R.id.id_btn_freq);
        filterBtn=findViewById(R.id.id_btn_filter);
        octBtn=findViewById(R.id.id_btn_oct);
    }
}
