/*
 * Draws a cooking temperature curve as an area filled with a horizontal gradient. Raw readings
 * come in through addTemperatures and are split into phase markers and samples. The samples are
 * scaled between a running low and high, smoothed in chunks, and closed into a Path down to the
 * bottom edge. reset must run first: it sets the phase names, paints, pointer bitmap and first
 * phase, and clears the samples. handleTemperature updates temperatures, lowTemp, highTemp and
 * cookPhases. buildCurvePath reads these with canvasWidth and baseY. applyShaders then places a
 * color stop at each phase's end and invalidates, so onDraw fills curvePath.
 */
package com.evnovo.evnevia.widget.effect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.evnovo.evnevia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import evnevia.core.utils.LogUtil;

public class CookCurveView extends View {
	private static final String logTag = "CMK.CookCurveView";

	/**
	 * baseY is canvasHeight minus this, so the lowest sample sits on the bottom edge.
	 */
	private static final float baseOffset = 0.0f;

	private static final float strokeWidth = 12.0f;

	private String[] phaseNames;

	private List<ColorPalette> cookPhases = new ArrayList<ColorPalette>();

	private List<CurvePoint> curvePoints = new ArrayList<CurvePoint>();
	private List<CurvePoint> previousPoints = new ArrayList<CurvePoint>();

	private List<Integer> temperatures = new ArrayList<Integer>();
	/**
	 * Running range of samples; the first sample t sets low t - 1 and high t + 1, so highTemp -
	 * lowTemp is always at least 2 and scale never divides by zero.
	 */
	private int lowTemp;
	private int highTemp;
	private int[] previousStops;
	private float[] previousPositions;

	private int[] gradientColors;
	private float[] gradientPositions;

	private int canvasWidth;
	private int canvasHeight;
	private float baseY;

	private float stepWidth;
	private float scale;

	private PointF pointerPosition;
	private float lastTemperature;

	private int phaseIndex = 0;

	private Bitmap pointerBitmap;
	private RectF pointerBounds;
	private Paint pointerPaint;

	private Paint curvePaint;
	private Paint glowPaint;
	private Paint fillPaint;

	private ColorPalette currentPhase;

	private Path curvePath;
	private Path glowPath;
	private Path fillPath;

	private ValueAnimator animator;

	private boolean ready;
	private boolean dirty = false;

	private static class CurvePoint {
		public float x;
		public float y;
		public float controlX;

		public CurvePoint(float x, float y, float controlX) {
			this.x = x;
			this.y = y;
			this.controlX = controlX;
		}
	}

	public CookCurveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CookCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * riceNames must hold at least one entry, since phaseNames[0] is read. fillPaint, glowPaint,
	 * currentPhase and phaseNames are first set here, so addTemperatures before reset throws.
	 */
	public void reset(String[] riceNames) {
		phaseNames = riceNames;
		if (animator != null && animator.isRunning()) {
			animator.end();
		}
		currentPhase = null;
		curvePaint = new Paint();
		curvePaint.setAntiAlias(true);
		curvePaint.setDither(true);
		curvePaint.setColor(Color.argb(248, 255, 255, 255));
		curvePaint.setStrokeWidth(strokeWidth);
		curvePaint.setStyle(Paint.Style.STROKE);
		curvePaint.setStrokeJoin(Paint.Join.ROUND);
		curvePaint.setStrokeCap(Paint.Cap.ROUND);
		fillPath = new Path();

		fillPaint = new Paint();
		fillPaint.set(curvePaint);
		fillPaint.setStrokeWidth(strokeWidth);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
		glowPaint = new Paint();
		glowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		glowPaint.set(curvePaint);
		glowPaint.setStrokeWidth(strokeWidth);
		glowPaint.setStrokeJoin(Paint.Join.ROUND);
		glowPaint.setStrokeCap(Paint.Cap.ROUND);
		glowPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
		pointerBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.curve_pointer);
		pointerBounds = new RectF();
		pointerPaint = new Paint();
		try {
			resetPointerBounds();
		} catch (Exception e) {
			LogUtil.e("init()-->resetRiceRect()", e);
		}
		cookPhases.clear();
		currentPhase = new ColorPalette(phaseNames[0]);
		cookPhases.add(currentPhase);
		curvePoints.clear();
		temperatures.clear();
		curvePath = null;
		glowPath = null;
		pointerPosition = new PointF();
		ready = false;
		// baseY takes the height known now; only onDraw refreshes it later, so a path built before
		// the first draw uses this value.
		baseY = canvasHeight - baseOffset;
		// The largest float is set here and startIntroAnimation replaces it with the last sample
		// when its animation finishes.
		lastTemperature = Float.MAX_VALUE;
		ready = true;
		dirty = false;
	}

	public boolean isReady() {
		return ready;
	}

	public void addPhase() {
		int phaseCount = cookPhases.size();
		// Names run out silently: once every name is used, nothing is added.
		if (phaseCount < phaseNames.length) {
			currentPhase = new ColorPalette(phaseNames[phaseCount]);
			cookPhases.add(currentPhase);
		}
	}

	public boolean addTemperatures(int[] temps) {
		boolean result = false;
		for (int temp : temps) {
			// Masking maps each int to 0 to 255 before classification; a call that records no
			// samples at all throws in buildCurvePath at temperatures.get(0).
			boolean replay = handleTemperature(temp & 0xff);
			result |= replay;
		}
		previousPositions = gradientPositions;
		previousStops = gradientColors;
		// One stop per phase plus a leading stop at 0: with 10 samples and phases ending at 4 and
		// 10, positions become 0, 0.4 and 1.0.
		gradientColors = new int[cookPhases.size() + 1];
		gradientPositions = new float[gradientColors.length];

		gradientPositions[0] = 0.0f;
		gradientColors[0] = ColorPalette.COLORS[0];

		for (int i = 1; i <= cookPhases.size(); i++) {
			gradientColors[i] = ColorPalette.COLORS[i];
			gradientPositions[i] = (float) cookPhases.get(i - 1).getEndPosition()
					/ temperatures.size();
		}
		buildCurvePath();
		applyShaders();
		return result;
	}

	public int getCurrentPhase() {
		return cookPhases.isEmpty() ? 0 : cookPhases.size() - 1;
	}

	// 170 starts a new phase; other values of 150 and above are ignored
	private boolean handleTemperature(int temp) {
		// Returns true only when a 170 marker opened a phase.
		boolean replay = false;
		if (temp == 170) {
			// Beyond the fifth phase the name and colors are capped at index 4 but a new entry is
			// still added; phaseNames must have an entry at the capped index.
			int changePhase = cookPhases.size();
			if (changePhase > 4) {
				changePhase = 4;
			}
			this.currentPhase = new ColorPalette(phaseNames[changePhase]);
			this.currentPhase.setStartColor(ColorPalette.COLORS[changePhase]);
			this.currentPhase.setEndColor(ColorPalette.COLORS[changePhase + 1]);
			cookPhases.add(this.currentPhase);
			replay = true;
		} else if (temp < 150) {
			if (temperatures.isEmpty()) {
				lowTemp = temp - 1;
				highTemp = temp + 1;
			} else if (temp <= lowTemp) {
				lowTemp = temp - 1;
			} else if (temp > highTemp) {
				highTemp = temp;
			}

			temperatures.add(temp);

			// The phase's end position is the sample count after this sample, which
			// addTemperatures divides by the total to place its gradient stop.
			currentPhase.setEndPosition(temperatures.size());
		}
		return replay;
	}

	private void buildCurvePath() {
		// Up to 10 samples keep a fixed step of width / 9, so 10 points reach the right edge; more
		// samples shrink the step to fit width / (n - 1).
		if (temperatures != null && temperatures.size() <= 10) {
			stepWidth = canvasWidth / 9.0f;
		} else {
			stepWidth = canvasWidth / (temperatures.size() - 1.0f);
		}
		// With baseY 300, low 59 and high 81, scale is 300 / 22, and a sample of 70 lands at 300 -
		// 11 * 300 / 22 = 150.
		scale = baseY / (highTemp - lowTemp);
		if (fillPath == null) {
			fillPath = new Path();
		}
		if (curvePath == null) {
			curvePath = new Path();
		}
		// fillPath and previousPoints keep copies of the previous path and points before new ones
		// are built.
		fillPath.set(curvePath);
		previousPoints = curvePoints;
		curvePoints = new ArrayList<CurvePoint>();
		int firstInt = temperatures.get(0).intValue();
		float y = baseY - ((firstInt - lowTemp) * scale);
		CurvePoint first = new CurvePoint(0, y, 0);
		curvePoints.add(first);
		float[] floatArray = new float[temperatures.size() * 2];
		floatArray[0] = first.x;
		floatArray[0 + 1] = first.y;
		int count = 2;
		for (int k = 1; k < temperatures.size(); k++) {
			int temp = temperatures.get(k).intValue();
			y = baseY - ((temp - lowTemp) * scale);
			CurvePoint parent = curvePoints.get(curvePoints.size() - 1);
			float x = parent.x + stepWidth;
			float controlX = parent.controlX + stepWidth;
			CurvePoint p = new CurvePoint(x, y, controlX);
			curvePoints.add(p);
			floatArray[count] = p.x;
			++count;
			floatArray[count] = p.y;
			++count;
		}
		// smooth the points in chunks of 60 values
		float[] curveData = new float[floatArray.length * 2];
		CurveSmoother mCurveSmoother = new CurveSmoother();
		// Works in chunks of 60 floats, which is 30 points; each chunk's output is twice its input
		// and lands at twice its offset, so 45 samples (90 floats) give chunks [0, 60) and [60,
		// 90) written at 0 and 120 of a 180-float array.
		for (int k = 0; k <= floatArray.length / 60; k++) {
			int begin = k * 60;
			int end = (k + 1) * 60;
			if (end > floatArray.length) {
				end = floatArray.length;
			}
			float[] data = Arrays.copyOfRange(floatArray, begin, end);
			float[] outData = new float[data.length * 2];
			mCurveSmoother.smooth(data, data.length, outData);
			for (int j = 0; j < outData.length; j++) {
				curveData[begin * 2 + j] = outData[j];
			}
		}
		curvePath = new Path();
		curvePath.moveTo(curveData[0], curveData[1]);
		// Reads curveData as floatArray.length (x, y) pairs, which is all of it.
		for (int i = 1; i < floatArray.length; i++) {
			curvePath.lineTo(curveData[i * 2], curveData[i * 2 + 1]);
		}
		// Drops to the bottom edge, runs back to x 0 and rises to the first y, closing the area
		// that fillPaint fills.
		curvePath.lineTo(curveData[curveData.length - 2], canvasHeight);
		curvePath.lineTo(0, canvasHeight);
		if (curveData.length > 0) {
			curvePath.lineTo(0, curveData[1]);
		}
	}

	public void applyShaders() {
		try {

			// Under 10 samples the gradient spans only the drawn width, for example 5 * width / 9;
			// otherwise it spans the whole view.
			if (temperatures.size() < 10) {
				fillPaint
						.setShader(new LinearGradient(0.0f, 0.0f, temperatures.size()
								* stepWidth, 0.0f, gradientColors,
								gradientPositions, Shader.TileMode.CLAMP));
			} else {
				fillPaint.setShader(new LinearGradient(0.0f, 0.0f, canvasWidth, 0.0f,
						gradientColors, gradientPositions, Shader.TileMode.CLAMP));
			}
			fillPaint.setStyle(Paint.Style.FILL);
			glowPath = new Path();
			glowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			glowPaint.setStrokeJoin(Paint.Join.ROUND);
			glowPaint.setStrokeCap(Paint.Cap.ROUND);
			BlurMaskFilter.Blur blurStyle = BlurMaskFilter.Blur.NORMAL;
			glowPaint.setMaskFilter(new BlurMaskFilter(15, blurStyle));
			glowPath.moveTo(curvePoints.get(0).x, curvePoints.get(0).y);
			// Places the pointer centered on x 0 and on the first point's y.
			resetPointerBounds();
			pointerBounds.offsetTo(
					-(pointerBounds.width() * 0.5f),curvePoints.get(0).y- (pointerBounds.height() * 0.5f)
					);

			int duration = 1000 + curvePoints.size() * 2;
			// Any running animation is ended before it is replaced.
			if (animator != null && animator.isRunning()) {
				animator.end();
			}
			animator = ValueAnimator.ofInt(0, curvePoints.size() - 1);
			animator.setInterpolator(new AccelerateInterpolator());
			invalidate();
		} catch (IllegalArgumentException e) {
			// Shader or path errors are logged here, not thrown to the caller.
			LogUtil.e(e.getMessage(), e);
		} catch (Exception e) {
			LogUtil.e(e.getMessage(), e);
		}
	}

	private void resetPointerBounds() {
		// The null checks let reset call this before the bounds and paint exist.
		if (pointerBounds != null) {
			pointerBounds.left = 0;
			pointerBounds.top = 0;
			if (pointerBitmap != null) {
				pointerBounds.right = pointerBitmap.getWidth();
				pointerBounds.bottom = pointerBitmap.getHeight();
			}
		}
		if (pointerPaint != null) {
			pointerPaint.setAlpha(255);
		}
	}

	private void startIntroAnimation() {
		animator = ValueAnimator.ofFloat(0.0f, 1.0f);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueanimator) {

				float centerX = (pointerBounds.left + pointerBounds.right) * 0.5f;
				float centerY = (pointerBounds.top + pointerBounds.bottom) * 0.5f;
				float scale = (Float) valueanimator.getAnimatedValue();
				// Scale runs 0 to 1: for a 40-pixel-wide bitmap the half-width grows from 20 to
				// 40, so the bounds grow from 40 to 80 wide around a fixed center while alpha
				// fades from 255 to 0.
				float halfWidth = pointerBitmap.getWidth() * (0.5f + scale * 0.5f);
				float halfHeight = pointerBitmap.getHeight() * (0.5f + scale * 0.5f);
				float baseLeft = centerX - halfWidth;
				float baseTop = centerY - halfHeight;
				pointerBounds.left = baseLeft;
				pointerBounds.top = baseTop;
				pointerBounds.right = halfWidth + centerX;
				pointerBounds.bottom = halfHeight + centerY;
				pointerPaint.setAlpha((int) (255 * (1.0f - scale)));

				// Reads the last sample, so temperatures must not be empty when the animation
				// ends.
				if (scale == 1.0f) {
					pointerPosition.x = centerX;
					pointerPosition.y = centerY - 20;
					lastTemperature = temperatures.get(temperatures.size() - 1);
				}

				invalidate();

			}
		});
		animator.setDuration(1500);
		if (!animator.isRunning()) {
			animator.start();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Size and baseY are refreshed on every draw, but curvePath keeps the coordinates from the
		// last addTemperatures until the next call.
		canvasWidth = canvas.getWidth();
		canvasHeight = canvas.getHeight();
		baseY = canvasHeight - baseOffset;
		if (curvePath != null) {
			canvas.drawPath(curvePath, fillPaint);
		}
		if (glowPath != null) {
		}
	}

	public List<Integer> getTemperatures() {
		// Returns the live list, so caller changes affect later path builds.
		return temperatures;
	}

	public List<ColorPalette> getCookPhases() {
		return cookPhases;
	}

	public int getTemperatureHigh() {
		return highTemp;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		canvasWidth = w;
		canvasHeight = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// buildCurvePath reads these dimensions, so a layout pass should come before temperatures
		// are added.
		canvasWidth = getMeasuredWidth();
		canvasHeight = getMeasuredHeight();
	}
}
