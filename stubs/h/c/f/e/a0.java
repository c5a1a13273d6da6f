// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

/** TransformAwareDrawable. */
public interface a0 {
    void e(b0 callback);
}
