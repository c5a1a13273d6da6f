/*
 * Draws a circular dial made of four parts: a background image sized to the view, a full-circle
 * track, a progress arc and a thumb image. The progress arc starts at 135 degrees (lower left,
 * counted clockwise) and grows clockwise up to 270 degrees, and the thumb sits at the arc's end. A
 * drag around the centre is turned into angle changes by computeAngle and rotateBy, which keep
 * angle and sweepAngle within 0..270 and report getProgress to the listener. onMeasure must run
 * before onSizeChanged, which fixes width, height and arcBounds once; onDraw and computeAngle
 * depend on those values. setProgress sets the sweep directly and also rotates the image matrix by
 * the change in angle.
 */
package CustomView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dsp.DL_PA8_10.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

public class CircleLineClippersView extends AppCompatImageView {

	/**
	 * Degrees of the progress arc drawn from 135; getProgress divides it by degreesPerStep.
	 */
	public float sweepAngle = 0;
	public float outerRadius = 0;
	/**
	 * Arc degrees per progress unit, 270 / max, so a max of 100 gives 2.7.
	 */
	public float degreesPerStep = 0;
	public float strokeWidth = 0;
	public int max;
	public int progress;
	public int progressColor = 0;
	public int backgroundColor = 0;
	/**
	 * Copied from size the first time onSizeChanged runs; while they are zero, setProgress skips
	 * the matrix rotation.
	 */
	public int width, height;
	public RectF arcBounds;
	public Paint backgroundPaint;
	public Paint progressPaint;

	public Context context = null;
	public AttributeSet attrs = null;

	public float centerX;
	public float centerY;
	public float radius;

	public Drawable backgroundDrawable = null;
	public Drawable thumbDrawable;

	/**
	 * Knob position in degrees, 0 to 270, changed by rotateBy and setProgress; setProgress rotates
	 * the image by the difference from its previous value.
	 */
	public float angle;
	public static final int DEFAULT_STATE = 0;

	public Matrix matrix;
	public int size;

	/**
	 * When false, a touch inside the circle still reports progress on ACTION_DOWN but returns
	 * false, so the rest of that gesture is not delivered.
	 */
	public boolean touchEnabled = true;

	public interface CircleLineProgressListener {
		void onProgressChanged(int progress);
	}

	public CircleLineProgressListener progressListener;

	public void setProgressChangeListener(CircleLineProgressListener listener) {
		progressListener = listener;
	}

	public CircleLineClippersView(Context context, AttributeSet attrs) {
		super(context, attrs);
		max = 100;
		progress = 0;

		this.context = context;
		this.attrs = attrs;

		// MATRIX scale type makes the image follow matrix, which onSizeChanged and setProgress
		// translate and rotate.
		setScaleType(ScaleType.MATRIX);

		if (matrix == null) {
			matrix = new Matrix();
		} else {
			matrix.reset();
		}

		setOnTouchListener(new CircleLineTouchListener());

		// Index 1 is the track color, 2 the progress color and 3 the stroke width, each with a
		// default when the attribute is unset.
		TypedArray typedArray = this.context.obtainStyledAttributes(this.attrs, com.dsp.hy.R.styleable.CircleLine);
		backgroundColor = typedArray.getColor(1, getResources().getColor(android.R.color.darker_gray));
		progressColor = typedArray.getColor(2, getResources().getColor(android.R.color.darker_gray));
		strokeWidth = typedArray.getDimension(3, 2);
		typedArray.recycle();

		backgroundPaint = new Paint();
		backgroundPaint.setStyle(Paint.Style.STROKE);//空心
		backgroundPaint.setColor(backgroundColor);//设置背景画笔的颜色
		backgroundPaint.setAntiAlias(true);//设置抗锯齿
		backgroundPaint.setStrokeCap(Paint.Cap.ROUND);//结束圆
		backgroundPaint.setStrokeWidth(strokeWidth);//设置背景画笔的宽度
		
		progressPaint = new Paint();
		progressPaint.setColor(progressColor);//设置画笔颜色
		progressPaint.setStyle(Paint.Style.STROKE);//设置画笔风格
		progressPaint.setAntiAlias(true);//抗锯齿
		progressPaint.setStrokeCap(Paint.Cap.ROUND);//设置画笔为圆头
		progressPaint.setStrokeWidth(strokeWidth);//设置画笔的宽度

		backgroundDrawable = ContextCompat.getDrawable(context, R.mipmap.clb_main_valume_button);

		thumbDrawable = ContextCompat.getDrawable(this.context, R.mipmap.output_thumb_normal);
		// 计算指针的半宽与半高
		int w = thumbDrawable.getIntrinsicWidth() / 2;
		int h = thumbDrawable.getIntrinsicHeight() / 2;
		// 设置指针的边界
		thumbDrawable.setBounds(-w, -h, w, h);

		degreesPerStep = 270.0f / max;
		
		invalidate();//重绘
	}

	/**
	 * 触摸事件
	 */
	public class CircleLineTouchListener implements OnTouchListener {
		
		/**
		 * Touch angle from computeAngle that the next move is measured against; it is updated only
		 * once the finger has moved far enough.
		 */
		public double lastAngle;

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int x = (int) event.getX();
				int y = (int) event.getY();
				int centerX = getWidth() / 2;
				int centerY = getHeight() / 2;
				// Touches count only inside the circle whose diameter is the square side from
				// onMeasure; a touch outside returns false and the gesture is ignored.
				int halfSize = size / 2;
				double distance = Math.hypot(x - centerX, y - centerY);
				boolean pointInsideCircle = distance < halfSize;
				if (!pointInsideCircle) {
					return false;
				} else {
					lastAngle = computeAngle(CircleLineClippersView.this, event.getX(), event.getY());
					if (progressListener!= null) {
						progressListener.onProgressChanged(getProgress());
					}
					if (!touchEnabled) {
						return false;
					}
					return true;
				}
			case MotionEvent.ACTION_UP:
				if (progressListener != null) {
					progressListener.onProgressChanged(getProgress());
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// computeAngle grows counterclockwise, so a falling angle means a clockwise drag,
				// which gives a positive sweep and grows the arc.
				double curAngle = computeAngle(CircleLineClippersView.this, event.getX(), event.getY());
				if (lastAngle > curAngle) {
					float sweepAngle = (float) (lastAngle - curAngle);
					rotateBy(CircleLineClippersView.this, sweepAngle);
					// lastAngle moves on only after a change of more than 5 degrees; until then
					// each move passes rotateBy the whole change since the old angle.
					if (lastAngle - curAngle > 5.0D) {
						lastAngle = curAngle;
					}
				} else if (curAngle - lastAngle > 3.0D) {
					float sweepAngle = (float) (lastAngle - curAngle);
					rotateBy(CircleLineClippersView.this, sweepAngle);
					lastAngle = curAngle;
				}
				break;
			default:
				break;
			}
			return true;
		}
	}

	/**
	 * 计算触摸点相对于控件中心的角度（0~360度）
	 */
	public static double computeAngle(CircleLineClippersView view, double x, double y) {
		// Gives the angle of (x, y) around the centre, 0 at the right and rising counterclockwise:
		// above the centre is 90, left 180, below 270. It reads the width and height fields, so it
		// needs onSizeChanged to have run.
		int quadrant = 1;
		double dx = x - view.width / 2.0D;
		// Flips y so that upward is positive, as on math axes.
		double dy = view.height - y - view.height / 2.0D;
		if (dx >= 0.0D) {
			if (dy >= 0.0D) {
				quadrant = 1;
			} else {
				quadrant = 4;
			}
		} else if (dy >= 0.0D) {
			quadrant = 2;
		} else {
			quadrant = 3;
		}
		double value = 0.0D;
		switch (quadrant) {
		case 1:
			// asin only yields -90..90, so each quadrant maps it back: quadrant 2 mirrors it
			// around 180, quadrant 3 adds the negated value to 180, quadrant 4 adds 360 to the
			// negative value.
			value = 180.0D * Math.asin(dy / Math.hypot(dx, dy)) / Math.PI;
			break;
		case 2:
			value = 180.0D - 180.0D * Math.asin(dy / Math.hypot(dx, dy)) / Math.PI;
			break;
		case 3:
			value = 180.0D + 180.0D * Math.asin(dy / Math.hypot(dx, dy)) * -1.0D / Math.PI;
			break;
		case 4:
			value = 360.0D + 180.0D * Math.asin(dy / Math.hypot(dx, dy)) / Math.PI;
			break;
		default:
			break;
		}
		return value;
	}

	public static void rotateBy(CircleLineClippersView knob, float sweep) {
		// Sweeps beyond plus or minus 300 degrees come from crossing the 0/360 seam and are
		// wrapped the short way round, e.g. 356 becomes -4.
		if (sweep > 300.0F)
			sweep = (float) (sweep - 360.0D);
		else if (sweep < -300.0F) {
			sweep = (float) (sweep + 360.0D);
		}
		float newAngle = knob.angle + sweep;
		// A step that would leave 0..270 is dropped whole rather than clamped.
		if ((newAngle > 270.0F) || (newAngle < 0.0F)) {
			return;
		}

		knob.angle = newAngle;
		knob.angle = ((float) (knob.angle % 360.0D));
		if (knob.angle < 0.0F) {
			knob.angle += 360.0F;
		}
		// Only the arc sweep and the redraw follow a drag here; the image matrix is not rotated.
		knob.sweepAngle = knob.angle;

		knob.invalidate();

		if (knob.progressListener != null) {
			knob.progressListener.onProgressChanged(knob.getProgress());
		}
	}

	/**
	 * 绘制背景、圆弧与指针
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The background fills the square of side 2 * outerRadius around the centre.
		backgroundDrawable.setBounds((int)(centerX - outerRadius), (int)(centerY - outerRadius),
				(int)(centerX + outerRadius), (int)(centerY + outerRadius));
		backgroundDrawable.draw(canvas);

		// Canvas arcs start at 3 o'clock and run clockwise, so 135 is lower left; the 360 sweep
		// draws the track as a full circle, and the progress arc covers up to 270 of it, ending at
		// lower right.
		canvas.drawArc(arcBounds, 135, 360, false, backgroundPaint);
		canvas.drawArc(arcBounds, 135, sweepAngle, false, progressPaint);

		// Uses the same angle convention as drawArc with y pointing down, so cos and sin put the
		// thumb on the progress arc's end at distance radius.
		double theta = Math.toRadians(135 + sweepAngle);
		float x = (float) (centerX + radius * Math.cos(theta));
		float y = (float) (centerY + radius * Math.sin(theta));
		
		canvas.save();
		canvas.translate(x, y);
		thumbDrawable.draw(canvas);
		canvas.restore();
		
		canvas.translate(centerX, centerY);
	}

	/**
	 * 获取当前进度
	 */
	public int getProgress() {
		// Truncates, e.g. with max 100 a sweep of 135 gives 50.
		progress = ((int) (sweepAngle / degreesPerStep));
		return progress;
	}

	/**
	 * 测量控件尺寸，并计算圆心与半径
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The view is forced square at the smaller of the two suggested sizes.
		int heightMS = AppCompatImageView.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int widthMS = AppCompatImageView.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int minSize = Math.min(widthMS, heightMS);
		size = minSize;

		setMeasuredDimension(minSize, minSize);
		
		// Integer division, so a size of 201 gives a centre of 100.
		centerX = size / 2;
		centerY = size / 2;

		outerRadius = size / 2;
		// The arcs and thumb sit on 70% of the outer radius, e.g. 70 for a size of 200.
		radius = (float) (outerRadius * 0.7);
	}

	/**
	 * 首次确定尺寸时，初始化图片矩阵和圆弧区域
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The body runs only until width and height are set, so later size changes keep the first
		// matrix and arcBounds.
		if (width == 0 || height == 0) {
			width = size;
			height = size;

			// size / 2 is integer-divided before scaling, e.g. a size of 200 gives a 30-pixel
			// shift on both axes.
			float x = size / 2 * 0.3f;
			matrix.postTranslate(x, x);

			setImageMatrix(matrix);

			matrix.postRotate(270, width / 2, height / 2);
			setImageMatrix(matrix);

			// onDraw draws both arcs inside these bounds, so it needs this block to have run
			// first.
			arcBounds = new RectF(centerX - radius, centerY - radius,
					centerX + radius, centerY + radius);
		}
	}

	/**
	 * 设置最大的进度
	 */
	public void setMax(int max) {
		// Stores one more than given, so setMax(99) yields 100 steps of 2.7 degrees.
		this.max = (max + 1);
		degreesPerStep = 270.0f / this.max;
	}

	/**
	 * 设置当前进度
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		sweepAngle = degreesPerStep * progress;
		// Rotating by the difference from the previous angle makes repeated calls add up to the
		// new absolute angle; at 2.7 degrees per step, going from progress 20 to 50 rotates by 81.
		float angleChange = Math.abs(sweepAngle) % 360 - angle;
		angle = Math.abs(sweepAngle) % 360;
		// Before the first size pass, only the angle and sweep are stored.
		if (height == 0 || width == 0)
			return;
		matrix.postRotate(angleChange, width / 2, height / 2);
		setImageMatrix(matrix);

		this.invalidate();
	}
	
}
