/*
 * A dial timer view: the user drags a marker around a dial where one turn is an hour, and each
 * pass clockwise or back through twelve o'clock adds or removes an hour. The state field drives
 * drawing: onDraw derives the marker angle from the state (remaining time in RUN and PAUSE, the
 * dragged total in MOVE) and reports minutes, seconds and the angle as a percentage to the
 * listener. setDialResources must be called before the view is measured or drawn, and a listener
 * must be set before setTimeRange, setCurrentTime or setState(STOP), which call it without a null
 * check.
 */
package com.evnovo.evnevia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class DragCircleView extends View {
    /**
     * 拖动时叠加步数
     */
    private static final long STEP_ONE = 1L;
    /**
     * In stepped mode each quarter turn covers a fixed number of minutes: 1, then 9 (STEP_TEN -
     * STEP_ONE), then 20 (STEP_TEN * 2), then 30, so quarters end at 1, 10, 30 and 60 minutes.
     */
    private static final long STEP_TEN = 10L;
    private static final long STEP_THIRTY = 30L;
    private static final long STEP_SIXTY = 60L;

    private static final long MILLIS_PER_MINUTE = 60000L;
    private static final long MILLIS_TEN_MINUTES = 10 * MILLIS_PER_MINUTE;
    private static final long MILLIS_THIRTY_MINUTES = 30 * MILLIS_PER_MINUTE;
    private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;

    /**
     * One full turn of the marker equals one hour in both conversion directions.
     */
    private static final long FULL_CIRCLE_MILLIS = MILLIS_PER_HOUR;

    //渐显动画时滑块的偏移角度
    private static final int SCALE_ROTATE_DEGREES = 15;

    //渐显动画相关常量
    private static final int ANIM_START_DELAY_MS = 300;
    private static final int ANIM_FADE_DURATION_MS = 400;

    //滑动跨过0度时的提示动画
    private static final int ANIM_PULSE_DURATION_MS = 600;

    //可设置的最大小时数
    private static final int MAX_PROGRESS = 99;

    //表盘
    private Drawable dial;

    //dial的宽高
    private int dialWidth;
    private int dialHeight;

    //滑块图片的高度
    private float markerHeight;

    //滑块图片：普通态与运行态
    private Bitmap normalBitmap, runBitmap;
    private Paint bitmapPaint;
    private Paint colorPaint;
    /**
     * Alpha of highlightColor; the highlight strip under the marker is painted only when this is
     * 255.
     */
    private int alpha;
    private int highlightColor;
    //渐显动画进度
    private float fadeFraction = 1.0f;
    //表盘脉冲动画缩放
    private float pulseScale = 1.0f;

    /**
     * Refreshed on every draw and read by touch handling, so touches before the first draw use
     * zero.
     */
    private int centerX;
    private int centerY;
    //圆形绘制区域半径
    private float radius;

    private Context context;

    //总共的倒计时毫秒数（不是显示用的HH:mm）
    private long totalValue;
    //倒计时的剩余毫秒数
    private long remainedValue;

    //用户拖动滑块倒计时状态
    public static enum DragState {
        NORMAL, //普通态
        MOVE,   //拖动
        RUN,    //运行
        PAUSE,  //暂停
        STOP,   //停止运行
        FLINGSTOP, //主动stop
        FLINGSTART //stop -> start
                   //中间过度状态表盘快速归零
    }

    private DragState state = DragState.NORMAL;

    //拖动条转的角度
    private float angle;

    //是否按分段刻度换算时间与角度
    private boolean stepped = false;

    //用户指定的设定范围,以毫秒为单位
    private long maxLimit = -1;
    private long minLimit = -1;
    //用户指定的初始时间毫秒
    private long initialValue = 0;

    //对应用户指定的边界在表盘上的角度
    private float maxAngle = 0.0f;
    private float minAngle = 0.0f;
    //对应用户制定的初始角度
    private float initialAngle = 0.0f;

    public DragCircleView(Context context) {
        this(context, null);
    }

    /**
     * Paints and context are set here, for both constructors.
     */
    public DragCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);

        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setColor(Color.WHITE);
    }

    /**
     * markerHeight comes from the normal bitmap and sets both the marker's circle radius in onDraw
     * and the touch tolerance in isTouchingHandle.
     */
    public void setDialResources(Drawable dial, int runBitmapId, int normalBitmapId) {
        this.dial = dial;
        this.runBitmap = decodeBitmap(runBitmapId);
        this.normalBitmap = decodeBitmap(normalBitmapId);
        dialWidth = dial.getIntrinsicWidth();
        dialHeight = dial.getIntrinsicHeight();
        this.markerHeight = normalBitmap.getHeight();
        invalidate();
    }

    /**
     * 获取倒计时的总毫秒数
     */
    public long getTotalValue() {
        return totalValue;
    }

    /**
     * Arguments are minutes; target is the lower bound and end the upper. Example (5, 90, 10):
     * limits become 5,400,000 and 600,000 ms, maxAngle is 180 (half past the hour when not
     * stepped), and the start value 5 becomes 300,000 ms at 30 degrees. start is floored at 0 but
     * not clamped into the range, and the view is not redrawn here.
     */
    public void setTimeRange(int start, int end, int target) {
        if (end > 0 && target >= 0 && end >= target) {
            maxLimit = end * MILLIS_PER_MINUTE;
            minLimit = target * MILLIS_PER_MINUTE;

            maxAngle = millisToAngle(maxLimit);
            minAngle = millisToAngle(minLimit);

        } else {
            maxLimit = -1;
            minLimit = -1;
        }

        if (start < 0) {
            start = 0;
        }
        initialValue = start * MILLIS_PER_MINUTE;
        initialAngle = millisToAngle(initialValue);
        totalValue = initialValue;
        angle = initialAngle;

        valueChangeListener.onTimeChanged(start, 0);
    }

    /**
     * 从按键等地方修改数值时设置
     *
     * @param minutes
     */
    public void setCurrentTime(int minutes) {
        // minutes is widened to long by the multiplication, so large minute counts do not overflow
        // int.
        long currentValue = minutes * MILLIS_PER_MINUTE;
        // Each bound applies only if set: with maxLimit 90 minutes, asking for 120 gives 5,400,000
        // ms and an angle of 180.
        if (currentValue < minLimit && minLimit >= 0) {
            currentValue = minLimit;
        } else if (currentValue > maxLimit && maxLimit > 0) {
            currentValue = maxLimit;
        }

        totalValue = currentValue;
        angle = millisToAngle(totalValue);

        valueChangeListener.onTimeChanged(totalValue / MILLIS_PER_MINUTE, 0);
        invalidate();
    }

    /**
     * 设置倒计时总毫秒数
     *
     * @param value
     */
    public void setTotalValue(long value) {
        // Changes only the stored total; the angle and display are not updated.
        totalValue = value;
    }

    /**
     * 设置倒计时剩余毫秒数
     *
     * @param value
     */
    public void setRemainedValue(long value) {
        // Redraws so that, in RUN or PAUSE, onDraw moves the marker and reports the new remaining
        // time.
        remainedValue = value;
        invalidate();
    }

    public long getRemainedValue() {
        return remainedValue;
    }

    public void setHighlightColor(int color) {
        this.highlightColor = color;
        this.alpha = Color.alpha(color);
        invalidate();
    }

    public DragState getState() {
        return state;
    }

    /**
     * 设置拖动状态并更新表盘角度
     */
    public void setState(DragState state) {
        // STOP resets at once; FLINGSTOP animates the marker back to 0 over 500 ms before becoming
        // STOP; FLINGSTART animates it to the remaining time's position and then becomes RUN.
        this.state = state;

        if (this.state == DragState.STOP) {
            this.angle = 0;
            totalValue = 0;
            valueChangeListener.onTimeChanged(0, 0);
        } else if (this.state == DragState.FLINGSTOP) {
            totalValue = 0;

            if (angle > 0) {
                //剩余超过一小时时多转一圈
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(remainedValue > MILLIS_PER_HOUR ?
                        (angle + 360) : angle, 0);
                valueAnimator.setDuration(500);
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // STOP is set only when the animated angle reaches exactly 0, its final
                        // value.
                        if (valueAnimator.isRunning()) {
                            angle = (float) valueAnimator.getAnimatedValue();
                            if (angle == 0) {
                                DragCircleView.this.state = DragState.STOP;
                            }
                            invalidate();
                        }
                    }
                });
                valueAnimator.start();
            } else {
                // Nothing to animate at angle 0, so the state moves straight to STOP.
                angle = 0;
                this.state = DragState.STOP;
            }
            invalidate();
        } else if (this.state == DragState.FLINGSTART) {
            // Where the marker ends up: 90 minutes remaining without stepping gives 180 + 360 =
            // 540 degrees.
            final float target = millisToAngle(remainedValue) + (remainedValue > MILLIS_PER_HOUR ? 360 : 0);

            // A total of an hour or more lifts the start by a turn, so the marker spins on the
            // same extended scale as the target; totalValue itself is unchanged.
            angle += totalValue >= MILLIS_PER_HOUR ? 360 : 0;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(angle, target);

            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    angle = (float) animation.getAnimatedValue();
                    // RUN is entered on the animation's last frame.
                    if (animation.getAnimatedFraction() == 1f) {
                        DragCircleView.this.state = DragState.RUN;
                    }
                    invalidate();
                }
            });
            valueAnimator.start();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = dialWidth;
        int height = dialHeight;

        // A dimension is scaled down only if its spec is bounded and smaller than the dial; the
        // smaller factor is used so the aspect ratio holds. Example: a 400x400 dial with width at
        // most 300 and unspecified height gives 0.75, so 300x300.
        float widthScale = widthMode == MeasureSpec.UNSPECIFIED || widthSize >= width ? 1f : ((float) widthSize) / width;
        float heightScale = heightMode == MeasureSpec.UNSPECIFIED || heightSize >= height ? 1f : ((float) heightSize) / height;

        float scale = Math.min(widthScale, heightScale);
        width = (int) (width * scale);
        height = (int) (height * scale);

        // resolveSizeAndState still lets an EXACTLY spec override the scaled size.
        width = resolveSizeAndState(width, widthMeasureSpec, 0);
        height = resolveSizeAndState(height, heightMeasureSpec, 0);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getRight() - getLeft();
        int viewHeight = getBottom() - getTop();

        int x = viewWidth / 2;
        int y = viewHeight / 2;
        centerX = x;
        centerY = y;

        // The marker is drawn hanging from the top edge, so its centre moves on a circle half a
        // marker height inside the view's half-height.
        radius = y - markerHeight / 2;

        boolean scaled = false;
        // When the view is smaller than the dial, the whole drawing is scaled about the centre;
        // the matching restore is at the end of onDraw.
        if (viewWidth < dialWidth || viewHeight < dialHeight) {
            //需要缩放
            scaled = true;
            float scale = Math.min(viewWidth * 1f / dialWidth, viewHeight * 1f / dialHeight);
            canvas.save();
            canvas.scale(scale, scale, x, y);
        }

        // STOP pins the marker to 0 and reports 0:00 on every draw.
        if (DragState.STOP == this.state) {
            angle = 0;
            if (valueChangeListener != null) {
                valueChangeListener.onTimeChanged(0, 0);
            }
        } else if (DragState.RUN == this.state || DragState.PAUSE == this.state) {
            // Example: 5,430,000 ms left reports 90 minutes 30 seconds, and the marker sits at 183
            // degrees (30 minutes 30 seconds into the hour).
            angle = millisToAngle(remainedValue);

            long hour = remainedValue / MILLIS_PER_HOUR;
            long minute = remainedValue % MILLIS_PER_HOUR / MILLIS_PER_MINUTE;
            long second = remainedValue % MILLIS_PER_MINUTE / 1000;

            if (valueChangeListener != null) {
                valueChangeListener.onTimeChanged(hour * 60 + minute, second);
            }
        } else {
            // Only MOVE reports the dragged total; NORMAL and the fling states report just the
            // angle.
            if (DragState.MOVE == this.state) {
                long hour = totalValue / MILLIS_PER_HOUR;
                long minute = totalValue % MILLIS_PER_HOUR / MILLIS_PER_MINUTE;
                long second = (totalValue % MILLIS_PER_MINUTE) / 1000;

                if (valueChangeListener != null) {
                    valueChangeListener.onTimeChanged(hour * 60 + minute, second);
                }
            }
        }

        if (valueChangeListener != null) {
            // Dividing by 3.6 turns 0–360 degrees into 0–100 percent of a turn; the extended
            // angles of fling animations give values above 100.
            valueChangeListener.onAngleChanged(angle / 3.6f);
        }


        Bitmap bitmap = normalBitmap;

        // The dial is drawn at its intrinsic size around the centre, scaled by the pulse
        // animation's current factor.
        dial.setBounds(x - dialWidth / 2, y - dialHeight / 2, x + dialWidth / 2, y + dialHeight / 2);
        canvas.save();
        canvas.scale(pulseScale, pulseScale, x, y);
        dial.draw(canvas);
        canvas.restore();

        // The run bitmap is used for RUN, PAUSE and FLINGSTOP; other states use the normal one.
        if (this.state == DragState.RUN || this.state == DragState.FLINGSTOP
                || this.state == DragState.PAUSE) {
            bitmap = runBitmap;
        }
        // During fade-in the marker starts 15 degrees behind its angle and turns into place: at
        // fadeFraction 0.5 it is 7.5 degrees behind with alpha 127.
        float degrees = angle - SCALE_ROTATE_DEGREES * (1 - fadeFraction);
        canvas.save();
        int alphaValues = (int) (255 * fadeFraction);

        // Rotating the canvas about the centre lets the marker always be drawn at the top and land
        // at its angle.
        canvas.rotate(degrees, x, y);
        canvas.save();
        // The strip is the marker's width and height at the top of the rotated canvas; while
        // fading, the fade alpha and colour go through ColorAlphaUtil.blend.
        if (alpha == 255) {
            canvas.clipRect(x - bitmap.getWidth() / 2, 0, x + bitmap.getWidth() / 2, bitmap.getHeight());

            if (alphaValues == alpha) {
                canvas.drawColor(highlightColor);
            } else {
                canvas.drawColor(ColorAlphaUtil.blend(alphaValues, highlightColor));
            }
        }
        // Removes the strip's clip but keeps the rotation for drawing the bitmap.
        canvas.restore();

        bitmapPaint.setAlpha(alphaValues);
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, 0, bitmapPaint);
        canvas.restore();

        if (scaled) {
            canvas.restore();
        }

    }

    private Bitmap decodeBitmap(int resId) {
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    private float angleAt(float x, float y) {
        // 以表盘中心为原点、正上方为0度，顺时针计算触点角度
        float angle = (float) Math.toDegrees(Math.atan((x - centerX) / (centerY - y)));

        // atan gives -90 to 90 degrees, so the quadrant fixes it: below-right of centre (dx 10, dy
        // down 10) gives -45 + 180 = 135, above-left (dx -10, dy up 10) gives -45 + 360 = 315,
        // above-right needs no change.
        if (x > centerX && y > centerY) {
            angle = 180 + angle;
        } else if (x < centerX && y > centerY) {
            angle = 180 + angle;
        } else if (x < centerX && y < centerY) {
            angle = 360 + angle;
        }

        return angle;
    }

    /**
     * 根据角度计算时间（毫秒数）
     *
     * @param angle
     * @return
     */
    private long angleToMillis(float angle) {
        // Stepped conversion is used only under an hour; above that each turn is a plain hour.
        if (stepped && totalValue < FULL_CIRCLE_MILLIS) {
            return angleToMillisStepped(angle);
        }

        // Whole hours come from integer division of the total and the angle adds the fraction,
        // truncated to whole minutes. Example: total 90 minutes and angle 90 give (1 + 0.25) * 60
        // = 75 minutes.
        return (long) (((totalValue / MILLIS_PER_HOUR + angle / 360.0f) * 60)) * MILLIS_PER_MINUTE;
    }

    /**
     * 按分段刻度，根据角度计算毫秒数
     *
     * @param angle
     * @return
     */
    private long angleToMillisStepped(float angle) {
        long time;
        long step = STEP_SIXTY;
        // A full turn or more maps to exactly one hour.
        if (angle >= 360.0f) {
            time = MILLIS_PER_HOUR;
            angle = 0.0f;
            step = STEP_SIXTY;
        } else if (angle >= 270.0f) {
            time = 0 + MILLIS_THIRTY_MINUTES;
            angle = angle - 270.0f;
            step = STEP_THIRTY;
        } else if (angle >= 180.0f) {
            time = 0 + MILLIS_TEN_MINUTES;
            angle = angle - 180.0f;
            step = STEP_TEN * 2;
        } else if (angle >= 90.0f) {
            time = 0 + MILLIS_PER_MINUTE;
            angle = angle - 90.0f;
            step = STEP_TEN - STEP_ONE;
        } else {
            time = 0L;
            step = STEP_ONE;
        }

        // Example: 200 degrees lies in the third quarter, so 10 minutes plus 20 * 20 / 90 ≈ 4.44
        // minutes, floored below to 14 minutes.
        time += (long) (step * angle * MILLIS_PER_MINUTE / 90.0f);

        // Only the first quarter keeps sub-minute precision; later quarters are cut to whole
        // minutes.
        if (step > STEP_ONE) {
            long timeFloor = (long) Math.floor(time / MILLIS_PER_MINUTE);
            time = timeFloor * MILLIS_PER_MINUTE;
        }
        return time;
    }

    /**
     * 根据时间（毫秒数）计算角度
     *
     * @param millis
     * @return
     */
    private float millisToAngle(long millis) {
        // Here the angle is the position within the current hour: 90 minutes gives 180, and
        // exactly one hour gives 0 unless stepped, where it gives 360.
        if (millis > MILLIS_PER_HOUR || stepped == false) {
            return (millis % MILLIS_PER_HOUR / (float) MILLIS_PER_HOUR) * 360;
        }
        return millisToAngleStepped(millis);
    }

    /**
     * 按分段刻度，根据毫秒数计算角度
     *
     * @param millis
     * @return
     */
    private float millisToAngleStepped(long millis) {
        float angle = 0.0f;
        long step = STEP_SIXTY;
        if (millis >= MILLIS_PER_HOUR) {
            step = STEP_SIXTY;
            angle = 360.0f;
            millis = 0;
        } else if (millis >= MILLIS_THIRTY_MINUTES) {
            step = STEP_THIRTY;
            angle = 270.0f;
            millis -= MILLIS_THIRTY_MINUTES;
        } else if (millis >= MILLIS_TEN_MINUTES) {
            step = STEP_TEN * 2;
            angle = 180.0f;
            millis -= MILLIS_TEN_MINUTES;
        } else if (millis >= MILLIS_PER_MINUTE) {
            angle = 90.0f;
            millis -= MILLIS_PER_MINUTE;
            step = STEP_TEN - STEP_ONE;
        } else {
            angle = 0.0f;
            step = STEP_ONE;
        }
        // Reverses the stepped mapping: 14 minutes gives 180 + 90 * 4 / 20 = 198 degrees.
        angle += 90.0f * millis / (step * MILLIS_PER_MINUTE);
        return angle;
    }

    private boolean isTouchingHandle(float x, float y) {
        // Finds the marker centre on the circle of the given radius at the current angle, taking
        // signs from the quadrant: at 90 degrees, radius 100 and centre (200, 200), it is (300,
        // 200).
        double a = angle * Math.PI / 180.0;

        float _x = 0, _y = 0;

        float sa = (float) Math.abs(Math.sin(a));
        float ca = (float) Math.abs(Math.cos(a));

        if (angle <= 90.0f) {
            _x = centerX + sa * radius;
            _y = centerY - ca * radius;
        } else if (angle <= 180.0f) {
            _y = centerY + ca * radius;
            _x = centerX + sa * radius;
        } else if (angle <= 270.0f) {
            _x = centerX - sa * radius;
            _y = centerY + ca * radius;
        } else if (angle <= 360.0f) {
            _x = centerX - sa * radius;
            _y = centerY - ca * radius;
        }

        // A touch hits if it lies within one marker height of that centre on both axes.
        return Math.abs(x - _x) <= markerHeight && Math.abs(y - _y) < markerHeight;
    }

    public void playFadeIn() {
        // Hiding the marker at once keeps it invisible through the 300 ms start delay before the
        // 400 ms fade.
        fadeFraction = 0.0f;
        invalidate();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setStartDelay(ANIM_START_DELAY_MS);
        valueAnimator.setDuration(ANIM_FADE_DURATION_MS);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fadeFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * 顺时针拖动超过整点时，脉动动画
     */
    private void playPulse() {
        // The scale overshoots and settles through these keyframes, ending at exactly 1.0 so the
        // dial returns to its normal size.
        ValueAnimator pulseAnim = ValueAnimator.ofFloat(1.0f, 1.03f, 1.05f, 0.97f, 1.02f, 1.0f);
        pulseAnim.setDuration(ANIM_PULSE_DURATION_MS);
        pulseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pulseScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        pulseAnim.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the timer runs or is paused, touches are refused so they pass to other views.
        if (DragState.RUN == state || DragState.PAUSE == state) {
            return false;
        }

        boolean processedHere = false;
        float posXRaw = event.getX();
        float posYRaw = event.getY();
        float posX = posXRaw - centerX;
        float posY = posYRaw - centerY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only on the marker; if ACTION_DOWN is not consumed, Android does
                // not send this view the rest of the gesture.
                if (isTouchingHandle(posXRaw, posYRaw)) {
                    state = DragState.MOVE;
                    processedHere = true;
                    lastDragX = posX;
                    lastDragY = posY;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger always returns to NORMAL and clears the last drag position.
                state = DragState.NORMAL;
                processedHere = true;
                lastDragX = 0;
                lastDragY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float newAngle = angleAt(posXRaw, posYRaw);
                float angleStepValue = Math.abs(newAngle - angle);

                //跨0时，添加整数小时
                long originalTotalValue = totalValue;
                // Crossings are detected only in the upper half: moving from left to right of
                // centre while the angle drops (say 354 to 6) is a clockwise pass through twelve
                // and adds an hour; the reverse removes one. Example: 59 minutes becomes 119, and
                // angleToMillis then gives 1 hour plus 6/360 of an hour, which is 61 minutes.
                if (posY < 0) {
                    if (newAngle < angle && posX > 0 && lastDragX < 0) {
                        totalValue += MILLIS_PER_HOUR;
                        //顺次到达0度时有个pulse动画
                        playPulse();
                    } else if (newAngle > angle && posX < 0 && lastDragX >= 0) {
                        totalValue -= MILLIS_PER_HOUR;
                    }
                }

                //拖动到最近的位置
                if (angleStepValue > 90 && newAngle > angle && originalTotalValue < MILLIS_PER_HOUR) {
                    angle = 0;
                    totalValue = 0;
                } else {
                    //正常移动
                    angle = newAngle;
                    totalValue = angleToMillis(angle);
                }

                //限制区间，区间外的值回弹到边界
                if (maxLimit > 0 && minLimit >= 0) {
                    if (totalValue < minLimit) {
                        totalValue = minLimit;
                        angle = minAngle;
                    } else if (totalValue > maxLimit) {
                        totalValue = maxLimit;
                        angle = maxAngle;
                    }
                }
                // Capped at 99 hours; the angle is 0 because the cap is a whole number of hours.
                if (totalValue >= MAX_PROGRESS * MILLIS_PER_HOUR) {
                    totalValue = MAX_PROGRESS * MILLIS_PER_HOUR;
                    angle = 0;
                }
                invalidate();
                processedHere = true;

                // Kept relative to the centre for the next event's crossing check.
                lastDragX = posX;
                lastDragY = posY;
                break;
            default:
                // Other actions, such as cancel, go to the default View handling.
                processedHere = super.onTouchEvent(event);
                break;
        }

        return processedHere;
    }

    /**
     * Previous touch position relative to the dial centre.
     */
    private float lastDragX;
    private float lastDragY;

    /**
     * onAngleChanged receives percent of a turn; onTimeChanged receives total minutes (hours
     * included) and seconds.
     */
    public interface ValueChangeListener {
        void onAngleChanged(float angle);

        void onTimeChanged(long minutes, long seconds);
    }

    /**
     * onDraw checks this for null, but setTimeRange, setCurrentTime and setState do not.
     */
    private ValueChangeListener valueChangeListener;

    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycled bitmaps cannot be drawn, so setDialResources must decode them again before the
        // view draws after being reattached.
        if (normalBitmap != null) {
            normalBitmap.recycle();
        }
        if (runBitmap != null) {
            runBitmap.recycle();
        }
    }
}
