// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

import android.graphics.drawable.Drawable;

/** MatrixDrawable. */
public class h_2 extends g_2 {
    public h_2(Drawable drawable) {
        super(drawable);
    }
}
