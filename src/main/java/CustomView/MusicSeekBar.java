/*
 * Draws a display-only horizontal progress bar: a full-width rounded track centred vertically, and
 * a fill from the left edge to progress/max of the width. The view handles no touch events, so
 * progress changes only through setProgress, which clamps it to 0..max. onMeasure recomputes the
 * track and the fill from the measured width, so a value set before layout appears once the view
 * is measured.
 */
package CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dsp.DL_PA8_10.R;

public class MusicSeekBar extends View {
	
	public Context context = null;
	public AttributeSet attrs = null;
	public Drawable thumb = null;
	public float max = 0;
	public float progressWidth = 0;

	public Paint trackPaint = null;				// 底层背景的画笔
	public Paint fillPaint = null;		// 进度画笔
	public RectF backgroundRect = null;
	public RectF progressRect = null;
	public float viewWidth = 0;
	public int strokeWidth = 0;
	public int cornerRadius = 0;
	/**
	 * Right edge of the fill in pixels. It is set from progress in both setProgress and onMeasure.
	 */
	public float progressX = 0;
	public int top = 0;
	public int right = 0;
	public int bottom = 0;
	public int progress = 0;

	public interface MusicSeekBarListener {

	}

	public void setOnSeekBarChangeListener(MusicSeekBarListener listener) {
	}

	public MusicSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attrs = attrs;

		// 获取自定义属性和默认值
		TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dsp.hy.R.styleable.music_seekbar);
		
		// The thumb attribute must be set, because its intrinsic size is read here even though no
		// thumb is drawn.
		thumb = typedArray.getDrawable(0);
		int thumbWidth = thumb.getIntrinsicWidth() / 2;
		int thumbHeight = thumb.getIntrinsicHeight() / 2;
		strokeWidth = (int) (typedArray.getDimension(5, 5));
		cornerRadius = (int) (typedArray.getDimension(4, 4));
		int trackColor = typedArray.getColor(1, getResources().getColor(R.color.white));
		int fillColor = typedArray.getColor(2, getResources().getColor(R.color.white));
		// max defaults to 60 when the attribute is absent, and it must stay non-zero because
		// positions are divided by it.
		max = typedArray.getInteger(3, 60);
		trackPaint = new Paint();
		trackPaint.setColor(trackColor);
		trackPaint.setAntiAlias(true);
		
		fillPaint = new Paint();
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);
		
		typedArray.recycle(); //自定义view，释放内存为array分配的内存空间
	}

	
	@Override
	public void onDraw(Canvas canvas) {
		/**
		 * @ 滑动时画背景
		 */
		progressRect = new RectF(0, top,(int) progressX, bottom);
		// The full track uses trackPaint and the fill uses fillPaint.
		canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, trackPaint);	
		// The fill runs from x 0 to progressX and is drawn over the full track.
		canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, fillPaint);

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
		int centerY = height / 2;
		// The bar is strokeWidth tall and centred vertically. For example, height 40 and
		// strokeWidth 6 give top 17 and bottom 23.
		top = centerY - strokeWidth / 2;
		right = (int) viewWidth;
		bottom = height / 2 + strokeWidth / 2;
		// For example, width 400, max 80 and progress 20 give a fill 100 px wide.
		progressX = progressWidth = viewWidth / max * progress;
		backgroundRect = new RectF(0, top, right, bottom);
		progressRect = new RectF(0, top, progressWidth, bottom);
	}

	/**
	 * 设置进度值
	 */
	public void setProgress(int value) {
		// Clamping keeps the fill inside the track. For example, 90 with max 60 becomes 60, which
		// gives a full-width fill.
		if (value > max) {
			value = (int) max;
		}
		if (value < 0) {
			value = 0;
		}
		progress = value;
		// Example: width 300, max 60, progress 20 gives 100. Before layout viewWidth is 0; the
		// next measure sets the fill.
		progressX = viewWidth / max * progress;
		invalidate();
	}

	
	/**
	 * 设置最大值
	 */
	public void setProgressMax(int max) {
		// Only stores the value. The fill uses it on the next setProgress or measure, so set it
		// first.
		this.max = max;
	}

}
