/*
 * Builds a manual EQ row from layout_manual_eq_item, exposing its title, frequency, level and
 * bandwidth buttons and their container as fields.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dsp.DL_PA8_10.R;

public class ManualEQItem extends LinearLayout
{
    public LinearLayout layout;
    public Button titleBtn;
    public Button freqBtn;
    public Button levelBtn;
    public Button bwidthBtn;
    
    public ManualEQItem(Context context, AttributeSet attrs)
    {
        super(context, attrs,0 );
        // The lookups below depend on the layout being attached to this view first.
        LayoutInflater.from(context).inflate(R.layout.layout_manual_eq_item, this);
        layout=findViewById(R.id.id_ly_manual_eq);
        titleBtn=findViewById(R.id.id_btn_title_name);
        freqBtn=findViewById(R.id.id_btn_freq);
        levelBtn=findViewById(R.id.id_btn_level);
        bwidthBtn=findViewById(R.id.id_btn_bw);
    }
}
