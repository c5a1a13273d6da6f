// Stand-in for a Fresco (com.facebook.common.internal) class that no registry here serves; called members only.
package h.c.c.d;

/** Preconditions: j = checkArgument. */
public class e_2 {
    public static void j(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
