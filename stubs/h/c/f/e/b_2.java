// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** ArrayDrawable: d = layers, e = their parents, a(i) = getDrawable(i). */
public class b_2 extends ColorDrawable {
    public Drawable[] d;
    public d_2[] e;

    public b_2(Drawable[] layers) {
        d = layers;
        e = new d_2[layers.length];
    }

    public Drawable a(int index) {
        return d[index];
    }
}
