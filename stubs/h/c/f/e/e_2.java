// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

import android.graphics.ColorFilter;

/** DrawableProperties: alpha, colour filter set, colour filter, dither, filter bitmap (-1 = unset). */
public class e_2 {
    public int a = -1;
    public boolean b;
    public ColorFilter c;
    public int d = -1;
    public int e = -1;
}
