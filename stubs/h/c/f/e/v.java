// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

/** ScaleTypeFitEnd; b = INSTANCE. */
public class v extends p {
    public static final p b = new v();
}
