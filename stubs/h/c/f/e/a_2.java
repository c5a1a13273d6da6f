// Stand-in for a Fresco (com.facebook.drawee.drawable) class that no registry here serves; called members only.
package h.c.f.e;

import android.graphics.drawable.Drawable;

/** An ArrayDrawable's layer as a DrawableParent. */
public class a_2 implements d_2 {
    final b_2 layers;
    final int index;

    public a_2(b_2 layers, int index) {
        this.layers = layers;
        this.index = index;
    }

    public Drawable g() {
        return layers.d[index];
    }

    public Drawable b(Drawable drawable) {
        Drawable old = layers.d[index];
        layers.d[index] = drawable;
        return old;
    }
}
