// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

/** TransformCallback. */
public interface b0 {
}
