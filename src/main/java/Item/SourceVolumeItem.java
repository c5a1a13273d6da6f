/*
 * Builds a source volume row from layout_source_volume_item. It has a volume seek bar, a channel
 * label, a value button and long-press step buttons, all public for the owning screen.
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

public class SourceVolumeItem extends LinearLayout
{
    public LinearLayout layout;
    public HorizontalProgressSeekBar volumeBar;
    public TextView channelText;
    public LongClickButton subButton;
    public LongClickButton incButton;
    public Button valueButton;
    
    public SourceVolumeItem(Context context, AttributeSet attrs)
    {
        super(context, attrs,0);
        // Inflating with this as root makes the row's views children of this layout, so the
        // lookups below resolve only after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_source_volume_item, this);
        layout=findViewById(R.id.id_ly);
        volumeBar=findViewById(R.id.id_output_volume);
        // channelText is bound to id_b_ch, the channel label. The value itself is valueButton on
        // id_b_val.
        channelText=findViewById(R.id.id_b_ch);
        valueButton = findViewById(R.id.id_b_val);
        // Step buttons use the dialog sub and inc IDs, not id_b_sub and id_b_inc.
        subButton = findViewById(R.id.id_b_dialog_sub);
        incButton=findViewById(R.id.id_b_dialog_inc);
    }
}
