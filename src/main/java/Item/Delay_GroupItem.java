/*
 * Builds one delay-group row by inflating clb_delay_group_item into this layout. The row shows the
 * delay in ms, cm and inch, a seek bar with step buttons, an output channel button and ten group
 * buttons. Its children are exposed as public fields, so the owning screen fills them in and
 * attaches the behavior.
 */
package Item;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dsp.DL_PA8_10.R;

public class Delay_GroupItem extends LinearLayout
{
    public TextView msText;
    public TextView cmText;
    public TextView inchText;
    public Button outputChannelButton;
    public LinearLayout linkGroupLayout;
    public HorizontalProgressSeekBar delaySeekBar;
    public Button typeNameButton;
    public LongClickButton subButton;
    public LongClickButton incButton;
    public Button [] groupButtons;
    
    public Delay_GroupItem(Context context, AttributeSet attrs)
    {
        super(context, attrs,0);
        // Ten slots: index 0 holds btn_delay_group_1 through index 9 holding btn_delay_group_10.
        groupButtons = new Button[10];
        // The layout is attached to this view, so each lookup below must follow the inflate.
        LayoutInflater.from(context).inflate(R.layout.clb_delay_group_item, this);
        outputChannelButton=findViewById(R.id.id_btn_outputchannel);
        msText=findViewById(R.id.id_txt_ms);
        cmText=findViewById(R.id.id_txt_cm);
        inchText=findViewById(R.id.id_txt_inch);
        delaySeekBar=findViewById(R.id.id_seek_delay_group);
        linkGroupLayout=findViewById(R.id.id_rlyout_link_group);
        typeNameButton=findViewById(R.id.txt_type_name);
        // The dropdown layout is held only in a local, so callers reach it through findViewById.
        RelativeLayout dropdownLayout=findViewById(R.id.ly_xiala);
        subButton=findViewById(R.id.id_sub_sub);
        incButton=findViewById(R.id.id_inc_inc);
        groupButtons[0]=findViewById(R.id.btn_delay_group_1);
        groupButtons[1]=findViewById(R.id.btn_delay_group_2);
        groupButtons[2]=findViewById(R.id.btn_delay_group_3);
        groupButtons[3]=findViewById(R.id.btn_delay_group_4);
        groupButtons[4]=findViewById(R.id.btn_delay_group_5);
        groupButtons[5]=findViewById(R.id.btn_delay_group_6);
        groupButtons[6]=findViewById(R.id.btn_delay_group_7);
        groupButtons[7]=findViewById(R.id.btn_delay_group_8);
        groupButtons[8]=findViewById(R.id.btn_delay_group_9);
        groupButtons[9]=findViewById(R.id.btn_delay_group_10);
    }
}
