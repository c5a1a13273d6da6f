// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

import android.graphics.drawable.Drawable;

/** ArrayDrawable: d = layers, a(i) = getDrawable(i). */
public abstract class b_2 extends Drawable {
    public Drawable[] d = new Drawable[0];

    public Drawable a(int index) {
        return d[index];
    }
}
