// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

import android.graphics.drawable.Drawable;

/** ScaleTypeDrawable. */
public abstract class n_2 extends Drawable implements d_2 {
}
