// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

import android.graphics.drawable.Drawable;

/** DrawableParent: g() = getDrawable, b() = setDrawable (returns the old one). */
public interface d_2 {
    Drawable g();

    Drawable b(Drawable drawable);
}
