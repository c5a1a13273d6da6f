// Stand-in for a Fresco (com.facebook.drawee.generic) class that no registry here serves; called members only.
package h.c.f.f;

import android.content.res.Resources;

/** GenericDraweeHierarchyBuilder: a() = build. */
public class b_2 {
    final Resources resources;

    public b_2(Resources resources) {
        this.resources = resources;
    }

    public a_2 a() {
        return new a_2(resources);
    }
}
