/*
 * Draws a glowing curve from an integer stream, with round knobs at segment boundaries. The curve
 * joins slices of that stream with synthetic runs whose lengths depend on a hardness value.
 * setSegments stores the stream slices and a boundary index array. Each measure or size change
 * then calls setHardness. setHardness generates the synthetic runs, rewrites the boundaries,
 * resets paints and samples, feeds every run into samples, builds a smoothed Path and invalidates.
 * onDraw strokes that path twice, blurred and then sharp, and places knobs using the unsmoothed
 * points list. setHardness depends on bounds and the slices from setSegments, and on viewWidth and
 * viewHeight being current.
 */
package com.evnovo.evnevia.widget.effect;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import evnevia.core.utils.LogUtil;

public class RiceTasteView extends View {
    private static final String TAG = "CMK.RiceTasteView";
    private static final float STROKE_WIDTH = 4;
    private static final float ZERO_OFFSET = 0;
    /**
     * Slices of the stream passed to setSegments; they are interleaved with generated data on
     * every setHardness call.
     */
    private int[] headSegment;
    private int[] midSegment;
    private int[] tailSegment;
    /**
     * Holds indices into the stream at first; setHardness rewrites entries 2 to 5 as indices into
     * the combined sample list used for knobs.
     */
    private int[] bounds;
    private int midLength;
    private int tailLength;
    private int peakValue;
    private List<ColorPalette> markers = new ArrayList<>();
    /**
     * Unsmoothed screen coordinates of every sample; knob positions come from here, while the
     * drawn path uses smoothed values.
     */
    private List<CurvePoint> points = new ArrayList<>();
    private List<Integer> samples = new ArrayList<>();
    private float stepX;
    private float stepY;
    /**
     * Vertical range of the samples; minValue maps to the bottom of the view and maxValue to the
     * top.
     */
    private int minValue;
    private int maxValue;
    private float baseY;
    private Paint shadowPaint;
    private Paint fillPaint;
    private Paint ringPaint;
    private Paint strokePaint;
    private Path curvePath;
    /**
     * The curve always spans at least this many x steps, so short data does not stretch across the
     * full width: 5 samples on a 900 px view give stepX 100 and a 400 px curve.
     */
    private int defaultCount = 10;
    /**
     * These values map hardness to the lengths of the generated segments in setHardness.
     */
    private int minCount = 50;
    private int maxCount = 115;
    private int baseCount = 25;
    private int rangeStart = 15;
    private int rangeEnd = 30;
    private int altStart = 15;
    private int altEnd = 35;
    private boolean ready;
    private int viewWidth;
    private int viewHeight;
    private ColorPalette selectedMarker;
    private int hardness;
    private int savedHardness;
    public RiceTasteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiceTasteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rebuilds the paints and clears the samples and path, so the next series of addSamples starts
     * from an empty range.
     */
    public void reset() {
        selectedMarker = null;
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.argb(248, 255, 255, 255));
        strokePaint.setStrokeWidth(STROKE_WIDTH);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        shadowPaint = new Paint();
        // Copies the stroke settings, then adds a blur and a translucent white, so drawing it
        // under strokePaint gives a glow.
        shadowPaint.set(strokePaint);
        shadowPaint.setStrokeWidth(STROKE_WIDTH);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
        shadowPaint.setColor(0x99ffffff);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xffcc400e);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(STROKE_WIDTH);
        ringPaint.setColor(0xffffffff);
        points.clear();
        samples.clear();
        curvePath = null;
        ready = false;
        baseY = viewHeight - ZERO_OFFSET;
        ready = true;
    }

    public void setSegments(int hardness, int[] stream, int[] bounds) {
        // Save parameters
        this.hardness = hardness;
        // Copied because setHardness overwrites bounds[2..5]; the caller's array stays unchanged.
        this.bounds = Arrays.copyOf(bounds, bounds.length);

        // Separate raw input stream into several parts
        headSegment = Arrays.copyOfRange(stream, 0, bounds[1] + 1);
        midSegment = Arrays.copyOfRange(stream, bounds[2] + 1, bounds[3] + 1);
        peakValue = stream[bounds[4]];
        tailSegment = Arrays.copyOfRange(stream, bounds[4] + 1, bounds[5] + 1 + 20);
        midLength = midSegment.length;
        tailLength = tailSegment.length;
    }

    private void applyHardness() {
        // bounds is null until setSegments runs, so measuring or resizing before data arrives
        // draws nothing.
        if (bounds != null) {
            setHardness(hardness);
        }
    }

    private void addSamples(int[] values) {
        if (values != null) {
            for (int v : values) {
                addSample(v);
            }
        }
    }

    private void addSample(int value) {
        // The first sample opens a range of width 2, and later samples only widen it, so maxValue
        // - minValue is never zero in buildCurve.
        if (samples.isEmpty()) {
            minValue = value - 1;
            maxValue = value + 1;
        } else {
            if (value < minValue) {
                minValue = value - 1;
            } else {
                if (value > maxValue) {
                    maxValue = value;
                }
            }
        }
        samples.add(value);
    }

    private void buildCurve() {
        float x, y;
        int i;
        int value;
        if ((samples != null) && (samples.size() <= defaultCount)) {
            stepX = viewWidth / (defaultCount - 1f);
        } else {
            stepX = viewWidth / (samples.size() - 1f);
        }
        // Scales the value range onto the full height: with min 44, max 96 and baseY 520, stepY is
        // 10 and a value of 70 lands at y = 520 - 26*10 = 260.
        stepY = baseY / (maxValue - minValue);
        if (curvePath == null) {
            curvePath = new Path();
        }
        points = new ArrayList<>();

        // Build buffer of components in X and Y dimensions
        value = samples.get(0);
        // Canvas y grows downward, so larger values are subtracted from the bottom edge.
        y = baseY - (value - minValue) * stepY;
        CurvePoint point = new CurvePoint(0, y, 0);
        points.add(point);
        // Interleaved x,y pairs, one per sample, in the layout the smoother takes.
        float[] xyPairs = new float[2 * samples.size()];
        i = 0;
        xyPairs[i++] = 0;
        xyPairs[i++] = y;
        for (int k = 1; k < samples.size(); k++) {
            value = samples.get(k);
            y = baseY - (value - minValue) * stepY;
            x = k * stepX;
            xyPairs[i++] = x;
            xyPairs[i++] = y;
            point = new CurvePoint(x, y, 0);
            points.add(point);
        }

        // Smooth x,y dimension pairs in chunks of 60 values
        float[] smoothedPairs = new float[xyPairs.length * 2];
        float[] smoothedBuffer;
        CurveSmoother smoother = new CurveSmoother();
        // Processes 60 floats (30 points) at a time; the loop runs length/60 + 1 times, so 130
        // floats give chunks 0-60, 60-120 and 120-130, and an exact multiple of 60 ends with an
        // empty chunk.
        for (i = 0; i <= xyPairs.length / 60; i++) {
            int end = (i + 1) * 60;
            if (end > xyPairs.length) {
                end = xyPairs.length;
            }
            float[] tmpPairs = Arrays.copyOfRange(xyPairs, i * 60, end);
            smoothedBuffer = new float[tmpPairs.length * 2];
            smoother.smooth(tmpPairs, tmpPairs.length, smoothedBuffer);
            for (int k = 0; k < smoothedBuffer.length; k++) {
                // Each chunk's output is twice the size of its input, so it is written at i*120,
                // twice the input offset.
                smoothedPairs[i * 60 * 2 + k] = smoothedBuffer[k];
            }
        }

        // Build the saved path from the smoothed points
        curvePath = new Path();
        curvePath.moveTo(smoothedPairs[0], smoothedPairs[1]);
        // Reads xyPairs.length points, twice the sample count, which fills the doubled smoothed
        // buffer exactly.
        for (i = 1; i < xyPairs.length; i++) {
            curvePath.lineTo(smoothedPairs[2 * i], smoothedPairs[2 * i + 1]);
        }
    }

    public void redraw() {
        try {
            invalidate();
        } catch (IllegalArgumentException e) {
            // Any failure from invalidate is logged and not passed on to the caller.
            LogUtil.e(e.getMessage(), e);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    /**
     * Higher hardness gives a shorter random head and longer flat and descending runs. For
     * hardness 60: headCount = round(50 + 40*65/100) = 76, midCount = round(25 + 40/20) = 27,
     * altCount = round(15 + 15*60/100) = 24, tailCount = round(15 + 20*60/100) = 27.
     */
    public synchronized void setHardness(int hardness) {
        // Calculate each segment counts
        int headCount = Math.round(minCount + ((100 - hardness) * (maxCount - minCount) / 100.0f));
        int midCount = Math.round(baseCount + (100 - hardness) / 20.f);
        int altCount = Math.round(rangeStart + (rangeEnd - rangeStart) * hardness / 100.0f);
        int tailCount = Math.round(rangeStart + (altEnd - altStart) * hardness / 100.0f);

        // Create the new data in each segment
        int[] head = new int[headCount];
        for (int i = 0; i < headCount; i++) {
            // Math.round(2 * random) gives 0, 1 or 2, so each head value is 45, 46 or 47.
            head[i] = (45 + (int) Math.round(2 * Math.random()));
        }
        int[] mid = new int[midCount];
        // Rises by one at each multiple of len = midCount/4: with midCount 27, len is 6 and the
        // values climb from 93 to 97. For hardness 0 to 100, midCount is at least 25, so len is
        // never zero.
        int len = mid.length / 4;
        int val = 0;
        for (int i = 0; i < midCount; i++) {
            mid[i] = 93 + val;
            if ((i > 0) && (i % len == 0)) {
                val++;
            }
        }
        int[] alt = new int[altCount];
        for (int i = 0; i < altCount; i++) {
            alt[i] = 94;
        }
        int[] tail = new int[tailCount];
        // Falls in steps whose plateaus lengthen: 93 for 5 entries, then 92 for 6, 91 for 8 and 90
        // for 11, because width grows by an increasing step.
        int value = 93, step = 1, width = 4, k = 0;
        for (int m = 0; m < tailCount; m++) {
            tail[m] = value;
            if (k >= width) {
                width += step;
                step++;
                value = value - 1;
                k = 0;
            } else {
                k++;
            }
        }

        // Update the splitting line boundaries
        bounds[2] = bounds[1] + headCount;
        bounds[3] = bounds[2] + midLength;
        bounds[4] = bounds[3] + midCount;
        bounds[5] = bounds[4] + altCount + tailCount + 20;

        // Add all the data into curve for drawing
        reset();
        addSamples(headSegment);
        addSamples(head);
        addSamples(midSegment);
        addSamples(mid);
        addSamples(tailSegment);
        addSamples(alt);
        addSamples(tail);
        buildCurve();
        redraw();
    }

    private static class CurvePoint {
        public float posX;
        public float posY;
        public float weight;

        public CurvePoint(float posX, float posY, float weight) {
            this.posX = posX;
            this.posY = posY;
            this.weight = weight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i;
        PointF point;
        viewWidth = canvas.getWidth();
        viewHeight = canvas.getHeight();
        // baseY is refreshed on every draw, but the path keeps the baseY it was built with until
        // setHardness runs again.
        baseY = viewHeight - ZERO_OFFSET;

        // Draw curve for whole data
        if (!points.isEmpty()) {
            if (curvePath != null) {
                canvas.drawPath(curvePath, shadowPaint);
                canvas.drawPath(curvePath, strokePaint);
            }
            // Draw the knots on boundaries
            for (i = 0; i < (bounds.length - 2); i++) {
                int x = bounds[i] > 0 ? bounds[i] : 1;
                if ((x - 1) >= points.size()) {
                    x = points.size();
                }
                point = clampToEdge(points.get(x - 1));
                drawKnob(canvas, point);
            }
            // Always adds a knob at the final point, closing the curve.
            point = clampToEdge(points.get(points.size() - 1));
            drawKnob(canvas, point);
        }
    }

    /**
     * Moves knobs that fall on or past the left or right edge onto the sample nearest 11 px inside
     * that edge, within 11 px, so the 18 px knob is not cut off. It also pulls y back inside the
     * view.
     */
    private PointF clampToEdge(CurvePoint point) {
        int diffPixels = 11;
        PointF offsetPoint = null;
        int i;
        if (point.posX <= 0) {
            float minX = diffPixels;
            for (i = 0; i < points.size(); i++) {
                CurvePoint item = points.get(i);
                float diff = Math.abs(item.posX - diffPixels);
                if (diff < minX) {
                    minX = diff;
                    offsetPoint = new PointF(diffPixels, item.posY);
                } else {
                    // Points are sorted by x, so the search stops once the distance starts to grow
                    // again.
                    if (diff > minX && item.posX >= 0) {
                        break;
                    }
                }
            }

        } else if ((int) point.posX >= viewWidth) {
            float minX = diffPixels;
            for (i = points.size() - 1; i >= 0; i--) {
                CurvePoint item = points.get(i);
                float diff = Math.abs(item.posX - (viewWidth - diffPixels));
                if (diff < minX) {
                    minX = diff;
                    offsetPoint = new PointF(viewWidth - diffPixels, item.posY);
                } else if (item.posX < viewWidth && diff > minX) {
                    break;
                }
            }
        }
        if (offsetPoint != null) {
            if (offsetPoint.y <= 0) {
                offsetPoint.y = diffPixels;
            } else if (offsetPoint.y >= viewHeight) {
                offsetPoint.y = viewHeight - diffPixels;
            }
        } else {
            // No sample lies within 11 px of the inner position, or the point is not on an edge,
            // so x stays as it is and only y is clamped.
            offsetPoint = new PointF(point.posX, point.posY);
            if (point.posY <= 0) {
                offsetPoint.y = diffPixels;
            } else if (point.posY >= viewHeight) {
                offsetPoint.y = viewHeight - diffPixels;
            }
        }
        return offsetPoint;
    }

    private void drawKnob(Canvas canvas, PointF point) {
        // Filled disc of radius 18 with a white ring of radius 8 drawn on top.
        canvas.drawCircle(point.x, point.y, 18, fillPaint);
        canvas.drawCircle(point.x, point.y, 8, ringPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A size change rebuilds the whole curve at the new dimensions; onMeasure does the same,
        // so the curve may be rebuilt more than once per layout.
        viewWidth = w;
        viewHeight = h;
        applyHardness();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        applyHardness();
    }
}
