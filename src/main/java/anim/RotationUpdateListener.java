package anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * Update listener of the scan image's rotation; the animator itself turns the image.
 */
public class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ObjectAnimator animator;

    public RotationUpdateListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
