// Stand-in for a Fresco (com.facebook.drawee.generic) class that no registry here serves; called members only.
package h.c.f.f;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import h.c.f.e.b_2;
import h.c.f.e.g_2;

/** GenericDraweeHierarchy: b = resources, c = rounding, d = top-level drawable, e = its layers. */
public class a_2 {
    public Resources b;
    public d_2 c;
    public b_2 e = new b_2(new Drawable[0]);
    public g_2 d = new g_2(e);

    a_2(Resources resources) {
        b = resources;
    }
}
