// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** ForwardingDrawable: b = current drawable, n() = setCurrent (returns the old one). */
public class g_2 extends ColorDrawable implements d_2 {
    public Drawable b;

    public g_2(Drawable drawable) {
        b = drawable;
    }

    public Drawable n(Drawable drawable) {
        Drawable old = b;
        b = drawable;
        return old;
    }

    public Drawable g() {
        return b;
    }

    public Drawable b(Drawable drawable) {
        return n(drawable);
    }
}
