// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

/** ScaleTypeCenterInside; b = INSTANCE. */
public class s extends p {
    public static final p b = new s();
}
