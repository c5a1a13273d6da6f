/*
 * Draws a vertical equalizer slider: a rounded bar filled from the thumb down to the bottom of the
 * view, and a thumb drawable that the user drags up or down. onMeasure lays out the track from the
 * view size and the current progress. onTouchEvent turns vertical drags into a progress from 0 to
 * max, where the top of the track means max. On each drag step the value becomes the gain of the
 * band named by the view's tag in the current channel, and the equalizer fragment is refreshed.
 * setProgressMax must be called before layout, because every position is scaled by trackHeight /
 * max.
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

import app.channel.ChannelEqSeekListener;
import app.channel.EqualizerFragment;
import app.equalizer.EqualizerUtils;
import com.dsp.DL_PA8_10.R;
import config.AppConfig;
import data.BandFilter;
import data.ChannelStore;

public class EQ_SeekBar extends View {

	public Context context = null;
	public AttributeSet attrs = null;
	public Drawable thumb = null;
	public int thumbHeight = 0;
	public int thumbWidth = 0;
	public float max = 0;

	public Paint trackPaint = null;                    // 底层背景的画笔
	public Paint fillPaint = null;				// 进度画笔
	public RectF rect = null;
	public int viewHeight = 0;
	public int viewWidth = 0;
	public int centerX = 0;
	public int left = 0;
	public int trackTop = 0;
	public int right = 0;
	public int bottom = 0;
	public int barWidth = 0;
	public int cornerRadius = 0;
	public float trackHeight = 0;
	/**
	 * Top of the thumb in view pixels. It is 0 at progress max and trackHeight at progress 0, and
	 * thumbY is always set to the same value.
	 */
	public float progressY = 0;
	public float thumbX = 0;
	public float thumbY = 0;
	public int progress = 0;
	/**
	 * dragging is set only when ACTION_DOWN lands near the thumb. moved is set only after the
	 * finger travels more than touchSlop vertically, and both must hold before progress changes.
	 */
	public boolean dragging = false;
	public boolean moved = false;
	public float touchDownY = 0;
	public float touchDownX = 0;
	public float touchSlop = 15;
	public EqSeekBarListener listener = null;

	public interface EqSeekBarListener {

	}

	/**
	 * 设置监听器
	 */
	public void setOnSeekBarChangeListener(EqSeekBarListener listener) {
		this.listener = listener;
	}

	public EQ_SeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attrs = attrs;

		// 获取自定义属性和默认值
		TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dsp.hy.R.styleable.eq_seekbar);

		// The thumb attribute must be set, because its intrinsic size is read at once and drives
		// both hit testing and layout.
		thumb = typedArray.getDrawable(1);
		thumbWidth = thumb.getIntrinsicWidth();
		thumbHeight = thumb.getIntrinsicHeight();
		barWidth = (int) (typedArray.getDimension(5, 5));
		cornerRadius = (int) (typedArray.getDimension(4, 4));
		int trackColor = typedArray.getColor(2, getResources().getColor(R.color.white));
		int fillColor = typedArray.getColor(3, getResources().getColor(R.color.white));
		trackPaint = new Paint();
		trackPaint.setColor(trackColor);
		trackPaint.setAntiAlias(true);                        // 设置抗锯齿

		fillPaint = new Paint();
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);

		typedArray.recycle(); //自定义view，释放内存为array分配的内存空间
	}

	@Override
	public void onDraw(Canvas canvas) {
		/**
		 * @ 画背景
		 */
		rect = new RectF(left, (int) (progressY + thumbHeight / 2), right, bottom);
		// The bar starts at the thumb's vertical centre and runs to the bottom of the view, so a
		// higher thumb shows a longer bar.
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

		thumb.setBounds((int) thumbX, (int) thumbY, (int) (thumbX + thumbWidth), (int) (thumbY + thumbHeight));
		thumb.draw(canvas);
		super.onDraw(canvas); 
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The hit area is larger than the thumb: from one thumb height above it to two
				// below, and half a thumb width on each side. A miss returns false, so the rest of
				// the gesture is not delivered to this view.
				if (thumbY + thumbHeight * 2 > y && thumbY - thumbHeight < y) {
					if (thumbX + thumbWidth * 3 / 2 > x && thumbX - thumbWidth / 2 < x) {
						dragging = true;
						touchDownY = y;
						touchDownX = x;
						moved = false;
						break;
					}
				}
				dragging = false;
				return false;
			case MotionEvent.ACTION_UP:
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchDownY + touchSlop < y || touchDownY - touchSlop > y) {
					moved = true;
				}
				// A sideways move of more than 20 px, made before any vertical move past
				// touchSlop, gives up the gesture and returns false.
				if (touchDownX + 20 < x || touchDownX - 20 > x) {
					if (!moved) {
						moved = false;
						dragging = false;
						return false;
					}
				}
				if (moved && dragging) {
					// Offsetting y by half the thumb height aims the thumb's centre at the finger.
					// For example, with max 60 and trackHeight 300, currentY 100 gives 100*60/300
					// = 20, so progress is 40.
					float currentY = (y - thumbHeight / 2);
					if (true == dragging) {
						// At exactly barWidth/4 (integer division) or exactly trackHeight, none of
						// the branches runs, and progress keeps its previous value.
						if (currentY > barWidth / 4 && currentY < trackHeight) {
							progress = (int) (max - (int) (currentY * max / trackHeight));
						} else if (currentY > trackHeight) {
							progress = 0;
						} else if (currentY < barWidth / 4) {
							progress = (int) max;
						}
						if (null != listener) {

							// The listener must be a ChannelEqSeekListener, because it is cast to
							// reach its fragment.
							ChannelEqSeekListener channelEqSeekListener = (ChannelEqSeekListener) listener;
							EqualizerFragment fragment = channelEqSeekListener.fragment;
							// 保存当前频段增益并刷新显示
							AppConfig.bandIndex = (Integer) getTag();
							BandFilter[] bands = ChannelStore.bands[AppConfig.channelIndex].filters;
							int band = AppConfig.bandIndex;
							// Gain is stored offset by 400, so the button text, formatted from
							// gain - 400, shows the progress itself.
							bands[band].gain = progress + 400;
							fragment.eqItems[band].gainButton.setText(EqualizerUtils.formatAttenuation(ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain - 400));
							AppConfig.savedGains[AppConfig.channelIndex][AppConfig.bandIndex] = 600;
							fragment.applyEqSettings();
							EqualizerUtils.syncLinkedBands(13);
							fragment.updateBandIcons();
						}
						// Recomputing the position from the integer progress snaps the thumb to
						// the nearest step. For example, progress 40 with max 60 and trackHeight
						// 300 gives 20 * 5 = 100.
						progressY = (max - progress) * (trackHeight / max);
						thumbY = progressY;
					} else {
						dragging = false;
					}
					invalidate();
				}
				break;
			default:
				dragging = false;
				break;
		}
		return true;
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
		centerX = viewWidth / 2;
		left = centerX - barWidth / 2;
		trackTop = thumbHeight / 2;
		right = left + barWidth;
		bottom = viewHeight;
		// The track is shorter than the view by half of (thumbHeight + 48). For example, a view
		// height of 400 and a thumb height of 40 give 400 - 44 = 356.
		trackHeight = viewHeight - (thumbHeight + 48) / 2;
		// max must already be non-zero here. With max 0 the division gives no usable position.
		progressY = (max - progress) * (trackHeight / max);
		rect = new RectF(left, progressY, right, bottom);
		thumbX = centerX - thumbWidth / 2;
		thumbY = progressY;
	}

	/**
	 * 设置进度值
	 */
	public void setProgress(int value) {

		float maxValue = max;
		// The value is clamped to the range 0..max. For example, 75 with max 60 becomes 60, which
		// puts the thumb at the top of the track (progressY 0). The listener is not called.
		if (value > maxValue) {
			value = (int) maxValue;
		}
		if (value < 0) {
			value = 0;
		}
		progress = value;

		progressY = (maxValue - value) * (trackHeight / maxValue);
		thumbY = progressY; // 设置进度时thumbY也要改变
		invalidate();
	}

	/**
	 * 设置最大值
	 */
	public void setProgressMax(int maxValue) {
		// Only stores the value. Positions are recomputed on the next setProgress, drag or
		// measure, so call this first.
		max = maxValue;
	}
}
