// Stand-in for a Fresco (com.facebook.drawee.generic) class that no registry here serves; called members only.
package h.c.f.f;

/** RoundingParams: a = rounding method (1 overlay colour, 2 bitmap only), c = corner radii, d = overlay colour. */
public class d_2 {
    public int a = 2;
    public float[] c;
    public int d;
}
