package CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import data.BandState;

/**
 * EQ response view of the EQ page. EqualizerFragment copies the channel into bandState and fills
 * the high-pass (responseMain), low-pass (responseSecond) and per-band (responseGrid) curves in dB
 * on the 241-point frequency grid; the view draws their sum over +/-20 dB.
 */
public class EQLine extends View {
	public BandState bandState = new BandState();
	public double[] responseMain = new double[241];
	public double[] responseSecond = new double[241];
	public double[][] responseGrid = new double[31][241];
	public Paint linePaint = new Paint();
	public Paint gridPaint = new Paint();

	public EQLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.rgb(30, 136, 229));
		linePaint.setStrokeWidth(3);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setAntiAlias(true);
		gridPaint.setColor(Color.GRAY);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth();
		float middle = getHeight() / 2f;
		canvas.drawLine(0, middle, width, middle, gridPaint);
		Path path = new Path();
		for (int i = 0; i < 241; i++) {
			double total = responseMain[i] + responseSecond[i];
			for (int band = 0; band < 31; band++) {
				total += responseGrid[band][i];
			}
			float x = width * i / 240f;
			float y = (float) (middle - total * middle / 20.0);
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		canvas.drawPath(path, linePaint);
	}
}
