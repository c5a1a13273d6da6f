/*
 * Draws a vertical slider: a rounded track, a progress fill from the thumb's center down to the
 * bottom, and a thumb drawable. onMeasure works out the geometry, setProgress and dragging move
 * the thumb, and onDraw paints from those fields. A vertical drag maps touch Y to a progress in
 * 0..max. When a listener is set, the drag writes that value into the current channel's current EQ
 * band. The view's Integer tag picks whether the value is the band's gain, Q or frequency. The
 * thumb position divides by max, so setProgressMax is called before the view is measured or given
 * a progress.
 */
package CustomView;

import activity.manualEQActivity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import data.BandFilter;

import data.ChannelStore;

import listeners.ManualEqListener;

import com.dsp.DL_PA8_10.R;

import config.AppConfig;

import common.EqTables;

import app.equalizer.EqualizerUtils;

public class VerticalSeekBarView extends View{
	public Context context = null;
	public AttributeSet attrs = null;
	public Drawable thumb = null;
	public int  thumbHeight = 0;
	public int  thumbWidth = 0;
	public float max = 0;
	public Paint trackPaint = null;
	public Paint progressPaint = null;
	public RectF progressRect = null;
	public RectF trackRect = null;
	public int measuredHeight = 0;
	public int measuredWidth = 0;
	public int centerX  = 0;
	public int barLeft = 0;
	public int trackTop = 0;
	public int barRight = 0;
	public int barBottom = 0;
	public int barWidth = 0;
	public int cornerRadius = 0;
	public float  trackLength = 0;
	public float  thumbTop = 0;
	public float  thumbLeft = 0;
	public float  thumbY = 0;
	public int     progress = 0;	
	public boolean dragging = false;
	public boolean                tracking = false;
	public float                   touchDownY = 0;
	public float                  touchDownX = 0;
	/**
	 * Vertical movement, in pixels, that a press on the thumb must exceed before the drag starts
	 * changing progress.
	 */
	public float   touchSlop = 15;

	
	/**
	 * Band values are written only while this is non-null, and it must be a ManualEqListener,
	 * because the drag casts it to reach the activity.
	 */
	public OnSeekBarChangeListener     listener = null;

	/**
	 * Empty marker type, used only as the type of the listener field.
	 */
	public static interface OnSeekBarChangeListener
	{
		
	}
	
	public VerticalSeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attrs = attrs;
		// Styleable indices read here: 1 thumb, 2 track color, 3 progress color, 4 corner radius,
		// 5 bar width. A thumb drawable must be given, since its intrinsic size is read right
		// away.
		TypedArray a = context.obtainStyledAttributes(attrs,com.dsp.hy.R.styleable.eq_seekbar);
		thumb = a.getDrawable(1);  //seek bar thumb icon
		thumbWidth = thumb.getIntrinsicWidth();
		thumbHeight = thumb.getIntrinsicHeight();
		barWidth = (int)a.getDimension(5, 5);
		cornerRadius = (int)a.getDimension(4, 4);	 
		int colorTrack = a.getColor(2, getResources().getColor(R.color.white));
		int colorProgress = a.getColor(3, getResources().getColor(R.color.white));
		trackPaint = new Paint();
		trackPaint.setColor(colorTrack);
		trackPaint.setAntiAlias(true);
		progressPaint = new Paint();
		progressPaint.setColor(colorProgress);
		progressPaint.setAntiAlias(true);
		a.recycle();
	}
	@Override
	public void onDraw(Canvas canvas)
	{
		// The fill starts at the thumb's vertical center, so it grows upward as the thumb rises.
		int progressTop = (int)(thumbTop + thumbHeight/2);
		progressRect = new RectF(barLeft,progressTop,barRight,barBottom);
		canvas.drawRoundRect(trackRect,cornerRadius,cornerRadius, trackPaint);
		canvas.drawRoundRect(progressRect,cornerRadius,cornerRadius, progressPaint);
		//draw thumb
		thumb.setBounds((int)(thumbLeft), (int)(thumbY),
				(int)(thumbLeft + thumbWidth), (int)(thumbY + thumbHeight));
		thumb.draw(canvas);
		super.onDraw(canvas);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		int action = event.getAction();		
		switch(action)
		{
			case MotionEvent.ACTION_DOWN:
				// Hit box around the thumb, for example thumbY 100 and thumbHeight 40 accept y
				// between 60 and 180, and x from half a thumb width left of it to half a width
				// right of it.
				if((thumbY  + 2* thumbHeight > y)
					&&(thumbY  - thumbHeight  < y)
					&&(thumbLeft + 3 * thumbWidth / 2> x)
					&&(thumbLeft - thumbWidth/2  < x))
				{
					dragging = true;
					touchDownY = y;
					touchDownX = x;
					tracking = false;
				}
				else
				{
					dragging = false;
					// Returning false on the down event means this view receives no further events
					// of that gesture.
					return false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if((touchDownY + touchSlop  < y)
                      || (touchDownY - touchSlop  > y))
				    tracking =  true;	
				// A sideways move over 20 pixels before vertical tracking has begun abandons the
				// drag and returns false.
				if((touchDownX + 20 < x)
              	    ||  (touchDownX - 20 >  x))
				{
				   if(!tracking)
				   {
					   tracking = false;
					   dragging = false;
					   return  false;
				   }
				}	
				if(tracking  &&  dragging)
				{			
					// The finger is taken as the thumb's center, so the thumb top sits half a
					// thumb height above it.
					float currentY = y - thumbHeight /2;
					if(true ==  dragging)
					{
						// With max 200 and trackLength 400, currentY 100 gives 200 - 50 = 150.
						// Above barWidth/4 (integer division) gives max, and below trackLength
						// gives 0. A value exactly on either edge leaves progress unchanged.
						if(currentY > barWidth/4 && currentY<trackLength )
						{
							progress  = (int)max - (int)((currentY * max) / trackLength) ;
						}
						else if(currentY > trackLength)
						{
							progress  = 0;
						}
						else if(currentY < barWidth/4)
						{
							progress  =(int)max;
						}						
						OnSeekBarChangeListener l = listener;
						if(null !=  l)
						{
							int value = progress;
							// Throws ClassCastException if the listener is not a ManualEqListener.
							manualEQActivity activity = ((ManualEqListener) l).activity;
							int mode = activity.scrollType;
							// With the high-pass (1) or low-pass (2) filter selected, the bar
							// selects band 0 and edits it.
							if(mode == 1 || mode == 2)
							{
								activity.scrollType = AppConfig.bandTagOffset;
								AppConfig.bandIndex = 0;
							}
							// the tag selects the band value: 0 gain, 1 Q, 2 frequency
							int tag = (Integer) getTag();
							if(tag == 0)
							{
								// The band is picked through the shared channel and band indices
								// in AppConfig, which the mode switch above may just have reset.
								BandFilter band = ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex];
								// Gain is stored with a 400 offset and shown with it removed.
								// Progress 200 stores 600 and displays 0.0dB.
								value += 400;
								band.gain = value;
								activity.adjustItems[0].valText.setText(EqualizerUtils.formatAttenuation(ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].gain - 400));
							}
							else if(tag == 1)
							{
								// Q index = 295 - progress, so progress 0 stores 295 and 291 stores
								// 4.
								ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].bandwidth = 291 - value + 4;
								activity.adjustItems[1].valText.setText(EqualizerUtils.formatCoefficient(ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].bandwidth));
							}
							else if(tag == 2)
							{
								// Progress indexes the frequency table directly, so max must not
								// exceed the table's last index.
								ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].frequency = (int) EqTables.frequencies[value];
								activity.adjustItems[2].valText.setText(String.valueOf(ChannelStore.bands[AppConfig.channelIndex].filters[AppConfig.bandIndex].frequency));
							}
							// Once the band is written, the activity refreshes its values, buttons
							// and curve, then applies the change.
							activity.refreshValues();
							activity.refreshButtons();
							activity.refreshCurve();
							activity.applyChanges();
						}
						// The thumb is placed from the stepped progress, not the raw finger
						// position. With max 200 and trackLength 400, progress 150 puts thumbTop
						// at 100.
						thumbTop = (max - progress) * (trackLength / max);
						thumbY = thumbTop;
					}
					else
					{
						dragging = false;
					}
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
			default:
			{
				// Up and every other action end the drag, so the next gesture needs a fresh down
				// on the thumb.
				dragging = false;
				break;
			}
		}
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
		// getDefaultSize takes the spec's size for EXACTLY and AT_MOST, and the suggested minimum
		// only when unspecified.
		int height = getDefaultSize(getSuggestedMinimumHeight(),heightMeasureSpec);
		int width = getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec);
		setMeasuredDimension(width,height);
		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
		measuredWidth = width;
		measuredHeight = height;
		centerX = measuredWidth/2;
		barLeft = centerX - barWidth/2;
		// The track begins half a thumb below the top, so a thumb at the top is centered on the
		// track's upper end.
		trackTop = thumbHeight/2;
		barRight = barLeft + barWidth;
		barBottom = measuredHeight;
		// Integer arithmetic in the parentheses: a height of 500 with thumbHeight 40 gives 500 -
		// 44 = 456.
		trackLength = measuredHeight - (thumbHeight+ 3*16) /2; 
		// Progress max puts the thumb top at 0, and progress 0 puts it at trackLength.
		thumbTop = (max - progress) * (trackLength / max);
		progressRect = new RectF(barLeft,thumbTop,barRight,barBottom);
		trackRect = new RectF(barLeft,trackTop,barRight,barBottom);
		thumbLeft = centerX - thumbWidth/2 ;
		thumbY = thumbTop ;
	}
	
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener)
	{
		this.listener = listener;		
	}

	public void setProgress(int progress)
	{
		// Progress is clamped to 0..max before the thumb is moved.
		if(progress > max)
			progress = (int)max;
		if(progress < 0)
			progress = 0;
		
		this.progress = progress;
		// Before the first measure trackLength is 0, so the thumb stays at 0 until onMeasure
		// recomputes it from the stored progress.
		thumbTop = (max - progress) * (trackLength / max);
		thumbY = thumbTop ;		
		invalidate();
	}
	
	public void setProgressMax(int max)
	{
		// Only stores max, and the thumb moves to match it on the next setProgress or measure.
		this.max = max;
	}
}
