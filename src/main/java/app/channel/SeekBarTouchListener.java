package app.channel;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the scrolling parent from taking a drag that starts on a bar; the bar handles the touch.
 */
public final class SeekBarTouchListener implements View.OnTouchListener {
    public static final SeekBarTouchListener INSTANCE = new SeekBarTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
