// Stand-in for Fresco's SimpleDraweeView, which needs Fresco's native image pipeline: an ImageView
// that takes a drawee hierarchy and shows its top-level drawable; called members only.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHierarchy(h.c.f.f.a_2 hierarchy) {
        setImageDrawable(hierarchy.d);
    }
}
