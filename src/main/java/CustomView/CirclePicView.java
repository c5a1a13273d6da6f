/*
 * Draws a ring of tick images around the view centre and turns the view's image through a matrix
 * to match the current angle. angle, kept within 0..270 by drags, is the shared state. Drags set
 * it in CirclePicTouchListener and setProgress sets it from progress. onDraw reads it to pick
 * which ticks use the active image and to rebuild the image matrix. Progress is angle divided by
 * degreesPerStep (270 / max), and each drag move that reaches the listener passes it along with
 * the view. onMeasure must run before drawing, since it sets the centre and the radii used for
 * ticks and the matrix.
 */
package CustomView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.dsp.DL_PA8_10.R;

@SuppressLint("AppCompatCustomView")
public class CirclePicView extends ImageView {

	/**
	 * Distance from the centre at which the tick images are centred.
	 */
	public float tickRadius;
	public int measuredSize;
	public float centerX, centerY;
	public float bitmapHeight, bitmapWidth;
	public Matrix matrix;

	// parameters from styled attributes.
	public int dotColor, pointerColor;
	public int trackColor, valueColor;
	public float ringWidth;
	public int strokeWidth = 10;  //定义圆环的宽度数
	public int ringOffset = 40;
	public float startAngle = 135, sweepRange = 270;//设置圆环的位置与大小（偏移角度）
	public Drawable thumbDrawable;
	/**
	 * One drawable per tick for each state; tickCount must not exceed 66, or onDraw indexes past
	 * these arrays.
	 */
	public Drawable[] activeTicks = new Drawable[66];
	public Drawable[] inactiveTicks = new Drawable[66];
	public int tickCount = 0;
	public float tickSize = 0;

	// view parameters.
	public Context context = null;
	public AttributeSet attrs = null;
	/**
	 * Current position in degrees; a drag keeps it within 0 to 270.
	 */
	public float angle = 0;//切换的角度
	public int initialSize;
	public int max = 100;
	public int progress = 20;
	public static final int DEFAULT_STATE = 0;

	// measure parameters.
	public float radius, halfSize, arcRadius;
	public int appliedSize;
	/**
	 * degreesPerStep is 270 / max, so a max of 100 gives 2.7; pointerRadius sets the image size in
	 * updateThumbMatrix.
	 */
	public float degreesPerStep, pointerRadius;
	public Paint centerPaint;
	public Paint valuePaint, dotPaint, tickPaint;
	public Paint innerRingPaint, outerRingPaint, pointerPaint;
	public int thumbHalfWidth;


	public CirclePicProgressListener progressListener;

	public interface CirclePicProgressListener {
		/**
		 * Receives the view and its progress on each drag move.
		 */
		void onProgressChanged(CirclePicView knob, int progress);
	}

	public void setProgressChangeListener(CirclePicProgressListener listener) {
		progressListener = listener;
	}

	public CirclePicView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		this.attrs = attrs;

		init();

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@SuppressLint("ClickableViewAccessibility")
	public final void init() {
		setScaleType(ImageView.ScaleType.MATRIX);

		if (matrix == null) {
			matrix = new Matrix();
		} else {
			matrix.reset();
		}

		// Every touch goes to CirclePicTouchListener, which consumes it.
		setOnTouchListener(new CirclePicTouchListener());

		TypedArray typedArray = this.context.obtainStyledAttributes(this.attrs, com.dsp.hy.R.styleable.KNOB);
		typedArray.getDimension(5, 6);
		typedArray.getDimension(12, 2);
		typedArray.getColor(4, getResources().getColor(android.R.color.darker_gray));

		pointerColor = typedArray.getColor(11, getResources().getColor(android.R.color.darker_gray));
		dotColor = typedArray.getColor(10, getResources().getColor(android.R.color.darker_gray));

		trackColor = typedArray.getColor(8, getResources().getColor(android.R.color.darker_gray));
		valueColor = typedArray.getColor(7, getResources().getColor(android.R.color.darker_gray));

		ringWidth = typedArray.getDimension(9, 2);

		// Index 1 sets the number of ticks (default 19) and index 2 their side length (default
		// 15).
		tickCount = typedArray.getInt(1, 19);
		tickSize = typedArray.getDimension(2, 15);
		// The ring stroke width is the ring dimension truncated to whole pixels.
		strokeWidth = (int) ringWidth;

		typedArray.recycle();

		for (int i = 0; i < 66; i++) {
			inactiveTicks[i] = getResources().getDrawable(R.mipmap.clb_master_val_normal);
			activeTicks[i] = getResources().getDrawable(R.mipmap.chs_master_val_press);
		}

		thumbDrawable = getResources().getDrawable(R.mipmap.chs_connected);

		thumbHalfWidth = thumbDrawable.getIntrinsicWidth() / 2;
		int thumbHalfHeight = thumbDrawable.getIntrinsicHeight() / 2;
		thumbDrawable.setBounds(-thumbHalfWidth, thumbHalfHeight, thumbHalfWidth, thumbHalfHeight);

		centerPaint = new Paint();
		centerPaint.setStyle(Paint.Style.FILL);
		centerPaint.setAntiAlias(true);
		centerPaint.setColor(Color.parseColor("#e8e8e8"));

		valuePaint = new Paint();
		valuePaint.setStyle(Paint.Style.STROKE);//空心
		valuePaint.setColor(valueColor);//设置背景画笔的颜色
		valuePaint.setAntiAlias(true);//设置抗锯齿
		valuePaint.setStrokeCap(Paint.Cap.ROUND);//结束圆

		int color = trackColor;
		
		innerRingPaint = new Paint();
		innerRingPaint.setColor(color);
		innerRingPaint.setStyle(Paint.Style.STROKE);
		innerRingPaint.setAntiAlias(true);
		innerRingPaint.setStrokeCap(Paint.Cap.ROUND);

		outerRingPaint = new Paint();      
		outerRingPaint.setColor(color);
		outerRingPaint.setStyle(Paint.Style.STROKE);
		outerRingPaint.setAntiAlias(true);
		outerRingPaint.setStrokeCap(Paint.Cap.ROUND);

		pointerPaint = new Paint();
		pointerPaint.setColor(color);
		pointerPaint.setAntiAlias(true);

		tickPaint = new Paint();
		tickPaint.setColor(pointerColor);
		tickPaint.setAntiAlias(true);
		
		dotPaint = new Paint();
		dotPaint.setColor(dotColor);
		dotPaint.setAntiAlias(true);

		// The bitmap is decoded only for its width and height, which updateThumbMatrix uses to
		// scale and place the image.
		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.clb_main_valume_bg);
		bitmapHeight = (bm.getHeight());
		bitmapWidth = (bm.getWidth());

		degreesPerStep = 270.0F / max;
		
		invalidate();
	}

	// 计算指针角度的三角函数值，结果未被使用
	public final void updateAngleTrig() {
		double theta = Math.toRadians(angle + 140.0F);
		Math.cos(theta);
		Math.sin(theta);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		updateAngleTrig();
		// Tick coordinates below are relative to the centre.
		canvas.translate(centerX, centerY);

		// With 19 ticks each covers about 14.2 degrees, so an angle of 135 gives index 9 and ticks
		// 0 to 9 are active; at angle 0 the first tick is still active.
		float sweepStep = 270.0F / tickCount;
		int currentTickIndex = (int) (angle / sweepStep);

		for (int i = 0; i < tickCount; i++) {
			// sin gives x and cos gives y here, so 0 points straight down and angles turn toward
			// the right: 308 is lower left, 180 is the top, and the last of 19 ticks lands near 52
			// at lower right.
			float currentAngle = 308.0F - i * sweepStep;
			float lineLength = tickRadius;
			double angleInRadians = currentAngle * 0.017453292519943295D;
			float tickStartX = (float)Math.sin(angleInRadians) * lineLength;
			float tickStartY = (float)Math.cos(angleInRadians) * lineLength;
			float[] tickCoords = { tickStartX, tickStartY };
			// Shifts by half the tick size so each tick square is centred on its ring point.
			tickCoords[0] -= tickSize / 2.0F;
			tickCoords[1] -= tickSize / 2.0F;
			if (i <= currentTickIndex) {
				activeTicks[i].setBounds((int) tickCoords[0], (int) tickCoords[1],
						(int) (tickCoords[0] + tickSize), (int) (tickCoords[1] + tickSize));
				activeTicks[i].draw(canvas);
				
			} else {
				inactiveTicks[i].setBounds((int) tickCoords[0], (int) tickCoords[1],
						(int) (tickCoords[0] + tickSize), (int) (tickCoords[1] + tickSize));
				inactiveTicks[i].draw(canvas);
			}
		}

		// The image matrix is rebuilt from angle on every draw.
		updateThumbMatrix();

	}
	
	public final void updateThumbMatrix() {
		float translateX, translateY, scaleX, scaleY;
		DisplayMetrics dm = new DisplayMetrics();
		float density = dm.density;
		// Scales the bitmap to span 2.25 * pointerRadius, e.g. 168.75 px for a size of 200, where
		// pointerRadius is 75.
		scaleX = pointerRadius * 2.25f / bitmapWidth;
		scaleY = pointerRadius * 2.25f / bitmapHeight;
		translateX = getWidth() / 2.0f;
		translateY = getHeight() / 2.0f;
		float centerX, centerY;
		centerX = density * getWidth() / 2.0f;
		centerY = density * getHeight() / 2.0f;
		
		// Rotates about the bitmap's own centre, offset by 225 degrees from angle, before scaling;
		// the translation subtracts half the scaled bitmap size from the view centre.
		matrix.setRotate(angle + 225.0f, bitmapWidth / 2.0f, bitmapHeight / 2.0f);
		matrix.postScale(scaleX, scaleY, centerX, centerY);
		matrix.postTranslate(translateX - bitmapWidth * scaleX / 2.0f, translateY - bitmapHeight
				* scaleY / 2.0f);
		
		setImageMatrix(matrix);
	}
	
	public int getMax() {
		return max;
	}

	public int getProgress() {
		// Truncates and stores the result, e.g. angle 135 with max 100 gives 50.
		progress = ((int) (angle / degreesPerStep));
		return progress;
	}

	/**
	 * 测量控件尺寸，并计算圆心与各半径
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view is forced square at the smaller suggested side.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int heightMS = ImageView.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int widthMS = ImageView.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int minSize = Math.min(widthMS, heightMS);
		measuredSize = minSize;

		setMeasuredDimension(minSize, minSize);

		centerX = measuredSize / 2;
		centerY = measuredSize / 2;
		halfSize = measuredSize / 2;
		// With size 200, halfSize is 100, radius is 85, and pointerRadius and tickRadius are 75.
		// tickRadius is the ring the ticks sit on.
		radius = (float) (halfSize * 0.85);
		arcRadius = radius;
		pointerRadius = measuredSize / 2 * 0.75F;
		tickRadius = (float) (halfSize * 0.75);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// && binds tighter than ||, so this runs when initialSize is 0 or when appliedSize and
		// progress are both 0; it applies the ring stroke width to the ring paints.
		if (initialSize == 0 || appliedSize == 0 && progress == 0) {
			appliedSize = initialSize = measuredSize;
			valuePaint.setStrokeWidth(strokeWidth);
			innerRingPaint.setStrokeWidth(strokeWidth);
			outerRingPaint.setStrokeWidth(strokeWidth);
			new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
			float outerRadius = radius + ringOffset;
			new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
		}
	}

	public void setMax(int max) {
		this.max = max;
		// Changing max changes the progress reported for the same angle.
		degreesPerStep = 270.0F / max;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		// The angle is not clamped here; onDraw rebuilds the image matrix from it on the next
		// draw.
		angle = degreesPerStep * progress;
		invalidate();
	}

	/**
	 * 触摸事件
	 */
	public class CirclePicTouchListener implements OnTouchListener {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float x = event.getX();
				float y = event.getY();

				// Measured from the centre, atan2 in screen coordinates runs clockwise from the
				// right; subtracting 140 puts 0 at lower left, so straight up gives 130 and lower
				// right at 45 gives 265.
				x -= getWidth() / 2;
				y -= getHeight() / 2;
				float rotation = ((float) Math.toDegrees(Math.atan2(y, x)) - 140.0F
						+ 360.0F) % 360.0F;

				float oldAngle = angle;
				angle = rotation;

				// A jump over 180 degrees means the finger crossed the gap below the ring: going
				// up (old 10, new 350) sets -170, which the checks below pin to 0, while going
				// down (old 260, new 20) keeps 260.
				if ((oldAngle > angle + 180) || (oldAngle < angle - 180)) {
					if (oldAngle < angle + 180)
						angle = (oldAngle - 180);
					else {
						angle = oldAngle;
					}
					if (angle < 5.0F) {
						angle = 0;
					}
				}

				// Clamps to the 0..270 dial range.
				if (angle <= 0.0F) {
					angle = 0;
				}
				if (angle >= 270.0F) {
					angle = 270.0F;
				}

				updateThumbMatrix();
				// progress is recomputed from the clamped angle before the listener is told.
				progress = ((int) (angle / degreesPerStep));

				if (progressListener != null)
					progressListener.onProgressChanged(CirclePicView.this, getProgress());
				invalidate();
			}
			
			// Asked on every event, so a scrolling parent does not take the drag away.
			ViewParent parent = getParent();
			if (parent != null) { 
				parent.requestDisallowInterceptTouchEvent(true);
			}
			// Returning true for ACTION_DOWN as well is what lets the later ACTION_MOVE events
			// arrive.
			return true;
		}
	}
}
