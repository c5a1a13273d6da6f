package CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round knob, left when off and right when on. A tap flips
 * it and reports the new state; setToggleOn/Off only show a state.
 */
public class SwitchButton extends View {
	public boolean toggleOn = false;
	public OnToggleChanged listener;
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public RectF rect = new RectF();

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleOn = !toggleOn;
				invalidate();
				if (listener != null)
					listener.onToggle(toggleOn);
			}
		});
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		this.listener = listener;
	}

	public void setToggleOn(boolean animate) {
		toggleOn = true;
		invalidate();
	}

	public void setToggleOff(boolean animate) {
		toggleOn = false;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		float h = getHeight(), w = getWidth();
		rect.set(0, 0, w, h);
		paint.setColor(toggleOn ? Color.rgb(76, 217, 100) : Color.rgb(160, 160, 160));
		canvas.drawRoundRect(rect, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(toggleOn ? w - h / 2 : h / 2, h / 2, h / 2 - 4, paint);
	}
}
