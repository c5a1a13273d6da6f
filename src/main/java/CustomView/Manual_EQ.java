package CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import config.AppConfig;
import common.EqTables;
import data.BandState;
import app.equalizer.EqualizerUtils;

/**
 * Graph of the manual EQ screen: the high-pass and low-pass frequencies as lines and the 31 bands
 * as points (x: frequency on the 241-point table, y: gain over +/-20 dB), the selected one
 * (scrollType) in orange. A touch moves the selected one: listener gets the table index of the
 * touch as position for a filter, and gain - 400 as position and the table index as freqIndex for
 * a band. The high-pass line stops at the low-pass one and the other way round.
 */
public class Manual_EQ extends View {

	public interface ValueChangeListener {
		void onValueChanged(Manual_EQ eq, int position, int freqIndex, boolean fromUser);
	}

	public ValueChangeListener listener;
	public BandState bandState = new BandState();
	public int scrollType;
	public Paint paint = new Paint();

	public Manual_EQ(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3);
	}

	public void setEqData(BandState bandState, int scrollType) {
		this.bandState = bandState;
		setScrollType(scrollType);
	}

	public void setScrollType(int scrollType) {
		this.scrollType = scrollType;
		invalidate();
	}

	float x(int frequency) {
		return getWidth() * EqualizerUtils.findFrequencyIndex(frequency) / 240f;
	}

	int color(int type) {
		return type == scrollType ? Color.rgb(255, 140, 26) : Color.rgb(30, 136, 229);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float middle = getHeight() / 2f;
		paint.setColor(Color.GRAY);
		canvas.drawLine(0, middle, getWidth(), middle, paint);
		paint.setColor(color(AppConfig.highPassScrollType));
		canvas.drawLine(x(bandState.minFreq), 0, x(bandState.minFreq), getHeight(), paint);
		paint.setColor(color(AppConfig.lowPassScrollType));
		canvas.drawLine(x(bandState.maxFreq), 0, x(bandState.maxFreq), getHeight(), paint);
		for (int i = 0; i < 31; i++) {
			paint.setColor(color(i + AppConfig.bandTagOffset));
			canvas.drawCircle(x(bandState.filters[i].frequency), middle - (bandState.filters[i].gain - 600) * middle / 200f, 8, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int freqIndex = Math.max(0, Math.min(240, Math.round(event.getX() * 240 / getWidth())));
		int position = Math.max(0, Math.min(400, Math.round(400 - event.getY() * 400 / getHeight())));
		if (scrollType == AppConfig.highPassScrollType || scrollType == AppConfig.lowPassScrollType) {
			position = freqIndex;
			while (scrollType == AppConfig.highPassScrollType && position > 0 && EqTables.frequencies[position] > bandState.maxFreq) {
				position--;
			}
			while (scrollType == AppConfig.lowPassScrollType && position < 240 && EqTables.frequencies[position] < bandState.minFreq) {
				position++;
			}
		}
		if (listener != null && event.getAction() != MotionEvent.ACTION_UP) {
			listener.onValueChanged(this, position, freqIndex, true);
		}
		return true;
	}
}
