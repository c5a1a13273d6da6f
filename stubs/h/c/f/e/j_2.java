// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

/** Rounded: j = setCircle, c = setRadius, a = setBorder, l = setPadding, i = setScaleDownInsideBorders. */
public interface j_2 {
    void j(boolean circle);

    void c(float radius);

    void a(int color, float width);

    void l(float padding);

    void i(boolean scaleDownInsideBorders);
}
