/*
 * Fills a rectangle from the left edge in proportion to filledUnits out of totalUnits, painted
 * with a gradient whose number of color stops grows as the bar passes each third of the view
 * width. init(totalUnits) must run before advance, which updates the count, rebuilds the path and
 * shader and requests a redraw. Stop colors are taken in order from ColorPalette.COLORS. onDraw
 * records the canvas size each frame and draws the path once init has created it.
 */
package com.evnovo.evnevia.widget.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class CookProgressView extends View {
	
	private static final String TAG = "CMK.CookProgressView";
	
	private int viewWidth, viewHeight;
	private Paint gradientPaint, fillPaint;
	private int[] gradientColors = { 0xFF9CFFE4, 0xFFFFD25F, 0xFFFF7D27,
			0xFFFF5A00 };
	private int dividerCount;
	private boolean ready = false;
	private int totalUnits, filledUnits;
	private float unitWidth;

	private Path progressPath;

	public CookProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CookProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void init(int totalUnits) {

		this.totalUnits = totalUnits;
		this.filledUnits = 0;

		dividerCount = 3;

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL);
		fillPaint.setColor(0x00000000);

		gradientPaint = new Paint();
		gradientPaint.setAntiAlias(true);
		gradientPaint.setDither(true);
		gradientPaint.setColor(Color.argb(0xF8, 0xFF, 0xFF, 0xFF));
		gradientPaint.setStrokeWidth(2);
		gradientPaint.setStyle(Style.FILL_AND_STROKE);
		gradientPaint.setStrokeJoin(Join.ROUND);
		gradientPaint.setStrokeCap(Cap.ROUND);

		filledUnits = 0;

		progressPath = new Path();
		ready = true;
	}

	/** 前进delta个单位 */
	public void advance(int delta) {

		// totalUnits must be non-zero: the integer division below throws ArithmeticException on
		// zero.
		unitWidth = (float) viewWidth / totalUnits;
		filledUnits += delta;

		int dividerWidth = viewWidth / dividerCount;
		// Example with viewWidth 300 and totalUnits 10: at filledUnits 5, colorCount = 15 / 10 + 1
		// = 2, unitWidth 30, filled width 150, so positions are 0, 100 / 150 = 0.67, 1 and three
		// palette colors are used.
		int colorCount = dividerCount * filledUnits / totalUnits + 1;
		int[] colors = Arrays.copyOf(ColorPalette.COLORS, colorCount + 1);
		float[] positions = new float[colorCount + 1];
		positions[0] = 0;

		// Each inner stop sits at a multiple of one third of the full width, expressed as a
		// fraction of the filled width, so colors stay fixed to screen positions as the bar grows.
		for (int index = 1; index < colorCount; index++) {

			positions[index] = (float) (dividerWidth * index)
					/ (unitWidth * filledUnits);
		}
		// The last stop sits at the filled right end.
		positions[colorCount] = 1;

		// Closed rectangle from x 0 to the filled width, across the full height.
		progressPath.rewind();
		progressPath.moveTo(0, 0);
		progressPath.lineTo(filledUnits * unitWidth, 0);
		progressPath.lineTo(filledUnits * unitWidth, viewHeight);
		progressPath.lineTo(0, viewHeight);
		progressPath.lineTo(0, 0);

		LinearGradient shader = new LinearGradient(0, 0, filledUnits
				* unitWidth, 0, colors, positions, Shader.TileMode.CLAMP);

		gradientPaint.setShader(shader);
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		viewWidth = canvas.getWidth();
		viewHeight = canvas.getHeight();

		if (progressPath != null) {
			canvas.drawPath(progressPath, gradientPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewWidth = w;
		viewHeight = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}
}
