/*
 * Builds a mixer row from layout_mixer_item: a volume seek bar, a channel label, a value button
 * and long-press step buttons, all public for the owning screen.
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

public class MixerItem extends LinearLayout
{
    public HorizontalProgressSeekBar volumeBar;
    public TextView channelText;
    public Button valueButton;
    public LongClickButton subButton;
    public LongClickButton incButton;
    
    public MixerItem(Context context, AttributeSet attrs)
    {
        super(context,attrs,0);
        LayoutInflater.from(context).inflate(R.layout.layout_mixer_item, this);
        // The entry layout is held only in a local, so it is not reachable through a field.
        LinearLayout entry=findViewById(R.id.id_ly);
        volumeBar = findViewById(R.id.id_output_volume);
        channelText=findViewById(R.id.id_b_ch);
        valueButton=findViewById(R.id.id_b_val);
        // Step buttons are LongClickButton, a custom view whose code is not in this document.
        subButton = findViewById(R.id.id_b_dialog_sub);
        incButton=findViewById(R.id.id_b_dialog_inc);
    }
}
