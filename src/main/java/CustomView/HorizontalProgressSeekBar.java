/*
 * Draws a horizontal slider: a rounded track centred vertically and inset by one thumb width at
 * each end, a fill growing from the track's left end, and a thumb centred on the end of the fill.
 * onMeasure derives the track rectangle and the fill width from the view size, progress and max.
 * onTouchEvent maps drags that start on the thumb to a progress from 0 to max and reports each
 * step to the listener. setProgress and setProgressMax change the state from code, and max must be
 * non-zero before layout or any progress change.
 */
package CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dsp.DL_PA8_10.R;

public class HorizontalProgressSeekBar extends View {
	
	public Context context = null;
	public AttributeSet attrs = null;
	public Drawable thumb = null;
	public int thumbHeight = 0;
	public int thumbWidth = 0;
	public float thumbLeft = 0;
	/**
	 * Decided on ACTION_DOWN by the thumb hit test. It is returned for every event, so a miss
	 * stops the rest of the gesture from reaching this view.
	 */
	public Boolean touching = false;
	public float max = 0;

	public Paint trackPaint = null;				// 底层背景的画笔
	public Paint fillPaint = null;		// 进度画笔
	public RectF backgroundRect = null;
	public RectF progressRect = null;
	public int trackWidth = 0;
	public int cornerRadius = 0;
	public int strokeWidth = 0;
	public float progressWidth = 0;
	public int viewHeight = 0;
	public int viewWidth = 0;
	public int top;
	public int right;
	public int bottom;
	public int left;
	public int progress = 0;
	public HorizontalSeekBarListener listener = null;

	public interface HorizontalSeekBarListener {
		void onProgressChanged(View v, int p);
	}

	/**
	 * 设置监听器
	 */
	public void setOnSeekBarChangeListener(HorizontalSeekBarListener listener) {
		this.listener = listener;
	}

	public HorizontalProgressSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attrs = attrs;

		// 获取自定义属性和默认值
		TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dsp.hy.R.styleable.horizontal_seekbar);
		
		thumb = typedArray.getDrawable(0);
		thumbWidth = thumb.getIntrinsicWidth();
		thumbHeight = thumb.getIntrinsicHeight();
		strokeWidth = (int) (typedArray.getDimension(2, 5));
		cornerRadius = (int) (typedArray.getDimension(5, 4));
		int trackColor = typedArray.getColor(1, getResources().getColor(R.color.white));
		int fillColor = typedArray.getColor(3, getResources().getColor(R.color.white));
		// max defaults to 60 when the attribute is absent.
		max = typedArray.getInteger(4, 60);
		trackPaint = new Paint();
		trackPaint.setColor(trackColor);
		trackPaint.setAntiAlias(true);
		trackPaint.setStrokeWidth(strokeWidth);
		
		fillPaint = new Paint();
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);
		fillPaint.setStrokeWidth(strokeWidth);
		
		typedArray.recycle(); //自定义view，释放内存为array分配的内存空间


	}

	public int getProgress() {
		return progress;
	}

	
	@Override
	public void onDraw(Canvas canvas) {
		/**
		 * @ 滑动时画背景
		 */
		
		progressRect = new RectF(left, top, (int) (progressWidth + thumbWidth), bottom);
		// The whole track is drawn with trackPaint and the filled part on top of it with
		// fillPaint.
		canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, trackPaint);	
		// The fill's right edge is progressWidth + thumbWidth, which is the track's left inset
		// plus the fill width.
		canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, fillPaint);

		// The thumb's left edge sits at thumbLeft, and the thumb is centred vertically in the
		// view.
		thumb.setBounds((int) (progressWidth + thumbWidth / 2), viewHeight / 2 - thumbHeight / 2, (int) (progressWidth + thumbWidth / 2) + thumbWidth, viewHeight / 2 - thumbHeight / 2 + thumbHeight);
		// With progressWidth 60 and thumbWidth 30, the thumb spans 75 to 105, so its centre lies
		// on the fill's end at 90.
		thumb.draw(canvas);

		super.onDraw(canvas);
	}

	
	@Override /** 在 onMeasure 之中设置view的宽高 */
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int height = View.getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
		int width = View.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);

		setMeasuredDimension(width, height);                   //  给当前View设置宽高
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = width;
		viewHeight = height;
		int centerY = viewHeight / 2 ;
		// For example, width 300 and thumbWidth 30 give trackWidth 240, with the track running
		// from x 30 to x 270.
		trackWidth = viewWidth - (thumbWidth * 2);
		left = thumbWidth;
		top = centerY - strokeWidth / 2;
		right = thumbWidth + trackWidth;

		bottom = centerY + strokeWidth / 2;
		// max is a float, so the division is not truncated. With trackWidth 240, max 60 and
		// progress 15, the fill is 60 px wide and thumbLeft is 75.
		progressWidth = trackWidth / max * progress;
		thumbLeft = progressWidth + thumbWidth / 2;
		backgroundRect = new RectF(left, top, right, bottom);
		progressRect = new RectF(left, top, progressWidth, bottom);
	}
	
	
	/**
	 * 触摸事件
	 */
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// thumbWidth / 4 uses integer division, so this and the shift below each remove a whole
		// number of pixels.
		float currentX = event.getX() - thumbWidth / 4;
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				currentX = currentX - thumbWidth / 4;
				if (true == touching) {
					// The position is measured from the view's left edge. For example, currentX
					// 120 with trackWidth 240 and max 60 gives progress 30. At exactly
					// strokeWidth/4 or trackWidth, progress is left unchanged.
					if (currentX > strokeWidth / 4 && currentX < trackWidth) {
						progress = (int) (max * currentX / trackWidth);
					} else if (currentX > trackWidth) {
						progress = (int) max;
					} else if (currentX < strokeWidth / 4) {
						progress = 0;
					}
					if (null != listener) {
						// Called on every move while touching, even when progress did not change.
						listener.onProgressChanged(this, progress);
					}
					progressWidth = trackWidth / max * progress;
					thumbLeft = progressWidth + thumbWidth / 2;
					invalidate();
				}
				break;
			case MotionEvent.ACTION_DOWN:
				// Because currentX + thumbWidth/4 is roughly the raw x, the hit window runs from
				// thumbLeft to about thumbLeft + 1.25 thumb widths.
				touching = (currentX + thumbWidth / 4) > thumbLeft && (currentX - thumbWidth) < thumbLeft;
				break;
		}
		return touching;
	}

	
	/**
	 * 设置进度值
	 */
	public void setProgress(int value) {
		// The value is stored as given and scales the fill linearly. The listener is not called.
		this.progress = value;
		progressWidth = trackWidth / max * value;
		thumbLeft = progressWidth + thumbWidth / 2;
		invalidate();
	}

	
	/**
	 * 设置最大值
	 */
	public void setProgressMax(int max) {
		// Only stores the value. The fill is recomputed on the next setProgress, drag or measure.
		this.max = max;
	}

}
