/*
 * Draws a horizontal progress bar: a yellow-to-orange gradient rectangle from y 50 to the bottom,
 * inset on both sides by the x54 dimension, plus a marker circle, a colored dot, a dashed drop
 * line and a percent label at the current position. start(durationMs) builds the paints and the
 * inset and must run before setProgress or advance; until then onDraw only records the size.
 * setProgress maps a value in 0..durationMs to an x position and a rounded percentage, and blends
 * the dot color from the gradient's start color toward its end color. Marker sizes and offsets are
 * raw pixels.
 */
package com.evnovo.evnevia.widget.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.evnovo.evnevia.R;
import evnevia.core.utils.LogUtil;

public class CookProgress2View extends View {

	private static final String TAG = "CMK.CookProgress2View";
	private final int barPaddingX = 25;
	private final int dotOuterStroke = 10;
	private final int indicatorRadius = 15;
	private final int dotRadius = 7;
	private final int barCenterY = 50;
	private final int barHeight = 50;
	private Paint gradientPaint, dashPaint, circlePaint, dotPaint, textPaint;
	/**
	 * The green and blue bytes of these two colors reappear as greenStart/blueStart and
	 * greenEnd/blueEnd, the end points of the dot color blend.
	 */
	private int[] gradientColors = { GRADIENT_START_COLOR, GRADIENT_END_COLOR };
	private long durationMs;
	private int progressValue;
	private float dotX = 0;
	private float textX;
	private float textY = 25;
	/**
	 * Pixels of track per progress unit, recomputed on every setProgress from the latest
	 * trackWidth.
	 */
	private float pixelsPerUnit;
	private Path progressPath;
	private String percentText = "0%";
	private int colorRed, colorGreen, colorBlue, dotColor;
	private int altColor, greenStart, blueStart, whiteColor;
	private int greenEnd, blueEnd;
	private boolean started = false;
	private int trackWidth, viewHeight;
	private int horizontalInset = 0;
	private boolean showIndicator = true;
	private static final int GRADIENT_START_COLOR = 0xFFFFDB4C;
	private static final int GRADIENT_END_COLOR = 0xFFFFA531;

	public CookProgress2View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CookProgress2View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void start(long durationMs) {
		// Truncated to whole pixels; the same inset is applied on the left and right.
		horizontalInset = (int) (getResources().getDimension(R.dimen.x54));
		this.durationMs = durationMs;

		progressValue = 0;
		colorRed = 0xFF;
		colorGreen = 0xDB;
		colorBlue = 0x4C;
		altColor = 0xFFFF;
		greenStart = 0xDB;
		blueStart = 0x4C;
		whiteColor = 0xFFFF;
		greenEnd = 0xA5;
		blueEnd = 0x31;

			dotColor = 0xFFFFDB4C;
		gradientPaint = new Paint();
		gradientPaint.setAntiAlias(true);
		gradientPaint.setStyle(Style.FILL);

		// The gradient is built once, from the trackWidth known at this moment, and is not rebuilt
		// when the size changes.
		LinearGradient shader = new LinearGradient(0, 0, trackWidth, 0,
				gradientColors, new float[] { 0, 1 }, Shader.TileMode.CLAMP);
		gradientPaint.setShader(shader);

		progressPath = new Path();

		dashPaint = new Paint();
		dashPaint.setAntiAlias(true);
		dashPaint.setStyle(Style.STROKE);
		dashPaint.setColor(0xCCFFFFFF);
		dashPaint.setStrokeWidth(2);
		// Dashes of 8 pixels drawn, 4 skipped.
		PathEffect effect = new DashPathEffect(new float[] { 8, 4 }, 0);
		dashPaint.setPathEffect(effect);

		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Style.STROKE);
		circlePaint.setStrokeWidth(1);
		circlePaint.setColor(0x19000000);

		dotPaint = new Paint();
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Style.FILL_AND_STROKE);
		dotPaint.setColor(dotColor);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(0xCC000000);
		textPaint.setTextSize(25);

		// The marker and label start at the left inset, matching 0%.
		dotX = horizontalInset;
		progressValue = 0;
		textX = horizontalInset;
		started = true;
		postInvalidate();
	}

	/** 前进delta个单位 */
	public void advance(int delta) {
		progressValue += delta;
		setProgress(progressValue);
	}

	// 进度信息
	public void setProgress(int progressValue) {

		// Example: trackWidth 600 and durationMs 1200 give 0.5 pixel per unit, so progress 300
		// puts dotX at 150 plus the inset and the label at 25%; durationMs must be non-zero, as
		// float division by zero yields infinity or NaN.
		pixelsPerUnit = (float) trackWidth / durationMs;
		dotX = pixelsPerUnit * progressValue + horizontalInset;
		this.progressValue = progressValue;
		float percentage = progressValue * 100F / durationMs;
		percentText = Math.round(percentage) + "%";

		// Centers the label on the marker, but never lets it start left of the inset.
		textX = dotX - textPaint.measureText(percentText) * .5F;
		if (textX < horizontalInset) {
			textX = horizontalInset;
		}

		progressPath.rewind();
		// The dashed line runs from the marker circle's lower edge (50 + 15 = 65) to the bottom of
		// the view.
		progressPath.moveTo(dotX, barCenterY + indicatorRadius);
		progressPath.lineTo(dotX, viewHeight);

		// 颜色插值按0~1的比例计算
		float fraction = percentage / 100F;
		// Alpha and red stay at 0xFF while green and blue move linearly from DB,4C at 0% to A5,31
		// at 100%; at 50% green is (165 + 219) / 2 = 192 = 0xC0 and blue (49 + 76) / 2 = 62.5,
		// truncated to 62 = 0x3E, giving 0xFFFFC03E.
		colorRed = 0xFFFF0000;
		colorGreen = (int) (greenEnd * fraction + greenStart
				* (1F - fraction));
		colorBlue = (int) (blueEnd * fraction + blueStart
				* (1F - fraction));
		// The masks keep green and blue within one byte, so progress outside 0..durationMs cannot
		// spill into other channels.
		colorRed &= 0xFFFF0000;
		colorGreen &= 0x000000FF;
		colorBlue &= 0x000000FF;
		dotColor = colorRed | colorGreen << 8 | colorBlue;
		dotPaint.setColor(dotColor);
		LogUtil.d("dotXOffset: " + dotX + " dotInnerColor: "
				+ Integer.toHexString(dotColor));

		postInvalidate();
	}

	public void setShowProgressIndicator(boolean visible) {

		// Read only in onDraw, so the change shows at the next redraw.
		showIndicator = visible;
	
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		// Here, as in onSizeChanged and onMeasure, trackWidth excludes both insets. setProgress
		// uses whichever value was written last.
		trackWidth = canvas.getWidth() - horizontalInset * 2;
		viewHeight = canvas.getHeight();

		// Before start the paints are null, so nothing is drawn; the size above is still recorded.
		if (!started) {
			return;
		}

		canvas.drawRect(horizontalInset, barCenterY,
				trackWidth + horizontalInset, viewHeight, gradientPaint);

		// The white fill is drawn after the faint outline at the same radius, then the colored
		// dot, dashed line and label over it.
		if (showIndicator) {
			circlePaint.setStyle(Style.STROKE);
			circlePaint.setColor(0x19000000);
			canvas.drawCircle(dotX, barCenterY, indicatorRadius, circlePaint);

			circlePaint.setStyle(Style.FILL);
			circlePaint.setColor(Color.WHITE);
			canvas.drawCircle(dotX, barCenterY, indicatorRadius, circlePaint);

			canvas.drawCircle(dotX, barCenterY, dotRadius, dotPaint);

			canvas.drawPath(progressPath, dashPaint);


			// textY is the text baseline, 25 pixels above the bar's top edge at 50.
			canvas.drawText(percentText, textX, textY, textPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		trackWidth = w - horizontalInset * 2;
		viewHeight = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		trackWidth = getMeasuredWidth() - horizontalInset * 2;
		viewHeight = getMeasuredHeight();
	}
}
