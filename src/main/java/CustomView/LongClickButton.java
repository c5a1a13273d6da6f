package CustomView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * A Button that repeats while held. A tap goes to the OnClickListener as usual; a long press
 * calls repeatListener.onLongPress() at once and then every repeatInterval milliseconds until the
 * finger lifts.
 */
@SuppressLint({"AppCompatCustomView", "ClickableViewAccessibility"})
public class LongClickButton extends Button {

    public interface LongPressListener {
        void onLongPress();
    }

    public LongPressListener repeatListener;
    public long repeatInterval = 100;
    /** True from the long press until the finger lifts. */
    public boolean repeatState = false;

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new RepeatStartListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            repeatState = false;
        }
        return super.onTouchEvent(event);
    }

    /** Starts the repeat; returning true keeps the release from also counting as a tap. */
    public class RepeatStartListener implements OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            repeatState = true;
            post(new RepeatTask());
            return true;
        }
    }

    public class RepeatTask implements Runnable {
        @Override
        public void run() {
            if (repeatState) {
                if (repeatListener != null) {
                    repeatListener.onLongPress();
                }
                postDelayed(this, repeatInterval);
            }
        }
    }
}
