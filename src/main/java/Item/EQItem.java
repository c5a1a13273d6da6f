/*
 * Builds one EQ band column from clb_viewitem_eqitem, holding an ID button, an EQ_SeekBar and
 * gain, Q and frequency buttons. It also has a reset icon inside a reset layout. These are public
 * fields that the owning screen fills in and wires.
 */
package Item;

import CustomView.EQ_SeekBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dsp.DL_PA8_10.R;

public class EQItem extends RelativeLayout
{
    public Button idButton;
    public EQ_SeekBar seekBar;
    public Button gainButton;
    public Button qButton;
    public Button freqButton;
    public ImageView resetIcon;
    public LinearLayout resetLayout;
    
    public EQItem(Context context, AttributeSet attrs)
    {
        // Passes 0 as defStyleAttr, so no default style attribute is applied beyond the XML
        // attributes.
        super(context,attrs,0);
        LayoutInflater.from(context).inflate(R.layout.clb_viewitem_eqitem, this);
        // The outer layout is held only in a local, and callers reach it through findViewById.
        LinearLayout eqLayout=findViewById(R.id.id_llyout_equalizer_one_1);
        idButton=findViewById(R.id.id_tv_id_equalizer_one_1);
        seekBar=findViewById(R.id.id_mvs_equalizer_one_1);
        gainButton=findViewById(R.id.id_tv_gain_equalizer_one_1);
        qButton=findViewById(R.id.id_tv_q_equalizer_one_1);
        freqButton=findViewById(R.id.id_tv_freq_equalizer_one_1);
        resetIcon=findViewById(R.id.id_tv_reset_eqg_one_1);
        resetLayout=findViewById(R.id.id_ly_reset_eqg_one_1);
    }

    public void setCh(int ch)
    {}
}
