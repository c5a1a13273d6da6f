/*
 * Inflates layout_floder_item, a folder entry with a name text and an icon. The looked-up views
 * are held only in locals, so callers reach them through findViewById on the item.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dsp.DL_PA8_10.R;

public class FolderItem extends LinearLayout
{
    public FolderItem(Context context, AttributeSet attrs)
    {
        super(context,attrs,0);
        LayoutInflater.from(context).inflate(R.layout.layout_floder_item, this);
        LinearLayout entryLayout=findViewById(R.id.id_ly);
        TextView nameText=findViewById(R.id.id_folder_name);
        ImageView folderIcon=findViewById(R.id.img_floder);
    }
}
