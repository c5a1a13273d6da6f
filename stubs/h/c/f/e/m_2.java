// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

import android.graphics.drawable.Drawable;

/** RoundedCornersDrawable: o = overlay colour. */
public class m_2 extends g_2 implements j_2 {
    public int o;
    public boolean circle;
    public float radius;

    public m_2(Drawable drawable) {
        super(drawable);
    }

    public void j(boolean circle) {
        this.circle = circle;
    }

    public void c(float radius) {
        this.radius = radius;
    }

    public void a(int color, float width) {
    }

    public void l(float padding) {
    }

    public void i(boolean scaleDownInsideBorders) {
    }
}
