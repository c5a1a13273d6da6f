// Stand-in for a Fresco (com.facebook.drawee.generic) class that no registry here serves; called members only.
package h.c.f.f;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import h.c.f.e.j_2;
import h.c.f.e.m_2;

/** WrappingUtils: a = the empty drawable; rounding applied to drawables. */
public class e_2 {
    public static final Drawable a = new ColorDrawable(0);

    /** applyRoundingParams. */
    public static void b(j_2 rounded, d_2 params) {
        rounded.j(false);
        rounded.c(params.c == null ? 0F : params.c[0]);
    }

    /** maybeWrapWithRoundedOverlayColor. */
    public static Drawable d(Drawable drawable, d_2 params) {
        if (params == null || params.a != 1) {
            return drawable;
        }
        m_2 rounded = new m_2(drawable);
        b(rounded, params);
        rounded.o = params.d;
        return rounded;
    }

    /** applyLeafRounding. */
    public static Drawable a(Drawable drawable, d_2 params, Resources resources) {
        return drawable;
    }
}
