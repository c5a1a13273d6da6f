package CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Button for +/- steps: a tap goes to the OnClickListener; held past the long-press time it calls
 * repeatListener.onLongPress() every repeatInterval ms until released.
 */
public class LongClickButton extends Button {
	public boolean repeatState = false; // true while held after a long press
	public LongPressListener repeatListener = null;
	public long repeatInterval = 100;

	public interface LongPressListener {
		void onLongPress();
	}

	public LongClickButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnLongClickListener(new RepeatStarter());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			repeatState = false;
		}
		return super.onTouchEvent(event);
	}

	final class RepeatStarter implements View.OnLongClickListener, Runnable {
		@Override
		public boolean onLongClick(View v) {
			repeatState = true;
			post(this);
			return true;
		}

		@Override
		public void run() {
			if (repeatState && repeatListener != null) {
				repeatListener.onLongPress();
				postDelayed(this, repeatInterval);
			}
		}
	}
}
