/*
 * Draws a pot bitmap stretched across the bottom of the view, with animated layers from a
 * PhaseController, three Bubble objects and three Dot objects painted over it. start(phase) must
 * run before setPhase, resume, stop or the first onDraw, because it creates the bitmap, paint and
 * all the animation objects and starts the controller and bubbles. Every listener answers onUpdate
 * with postInvalidate, so an animation only requests a redraw and onDraw does the painting. The
 * shared phase field decides whether dots are drawn and resumed, and whether bubble effect
 * callbacks add effects to the controller.
 */
package com.evnovo.evnevia.widget.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.evnovo.evnevia.R;

import java.util.ArrayList;
import java.util.List;

public class CookPhaseView extends View{
    private static final String TAG = "CMK.CookPhaseView";

    private float canvasWidth;
    private float canvasHeight;
    private Bitmap potBitmap;
    private Paint paint;
    private List<Bubble> bubbles;
    private int phase;
    private PhaseController phaseController;
    private Handler handler = new Handler();
    private List<Dot> dots;
    /**
     * Scale from 3x design units to pixels: on a density-3 screen one design unit is one pixel, on
     * density 2 it is two thirds of a pixel.
     */
    private float density;

    /**
     * Handed to the PhaseController in start and resume; postInvalidate only posts a redraw
     * request, so it may be called off the UI thread.
     */
    private InvalidateListener invalidateListener = new InvalidateListener() {
        /**
         * 触发重绘
         */
        @Override
        public void onUpdate() {
            postInvalidate();
        }
    };

    /**
     * Attached only to the left dot in startDotAnimation, but passed to every dot on resume.
     */
    private DotAnimationListener dotListener = new DotAnimationListener() {
        @Override
        public void onUpdate() {
            postInvalidate();
        }
    };

    /**
     * Passed to each bubble in start and resume; only onUpdate and onEffectStart act, the other
     * callbacks are empty.
     */
    private PhaseListener phaseListener = new PhaseListener() {
        @Override
        public void onUpdate() {
            postInvalidate();
        }

        @Override
        public void onEffectStart(int bubble) {
            // Effects are added only in phase 2: callback value 0 adds a controller effect with
            // (true, 3), 1 adds one with (false, 5), and any other value adds nothing.
            if (phase == 2){
                if (bubble == 0){
                    //气泡
                    phaseController.addEffect(true, 3);
                }else if(bubble == 1){
                    //水花
                    phaseController.addEffect(false, 5);
                }
            }
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onEffectEnd(int i) {
        }

        @Override
        public void onFinish() {
        }
    };

    public CookPhaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 以3倍屏设计稿为基准的缩放比例
        density = context.getResources().getDisplayMetrics().density/3.0f;
    }

    public CookPhaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 以3倍屏设计稿为基准的缩放比例
        density = context.getResources().getDisplayMetrics().density/3.0f;
    }

    /**
     * 启动动画
     * @param phase
     */
    public void start(int phase){
        this.phase = phase;
        potBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pot_without_lid);
        phaseController = new PhaseController(0, density);

        paint = new Paint();

        bubbles = new ArrayList<Bubble>();
        bubbles.add(new Bubble(phase, 0.5f, 0, 60, 16, 5000, density));
        bubbles.add(new Bubble(phase, 1, 255,119, 15, 6000, density));
        bubbles.add(new Bubble(phase, 1, 255, 188, 26, 9000, density));

        dots = new ArrayList<Dot>();
        // Dot positions and radius are in 3x design units, scaled by density, on a design canvas 260
        // tall: it holds the steam (250 above the bottom) and the lowest dot's sway (down to 259).
        dots.add(new Dot(51*density, 219*density, 10*density, 260*density));
        dots.add(new Dot(122*density, 239*density, 10*density, 260*density));
        dots.add(new Dot(193*density, 219*density, 10*density, 260*density));

        // The controller and bubbles start now; the dots stay idle until setPhase(4) calls
        // startDotAnimation.
        phaseController.start(invalidateListener);
        for (Bubble bubble : bubbles) {
            bubble.start(phaseListener);
        }
    }

    /**
     * 设置烹饪阶段
     * @param phase
     */
    public void setPhase(int phase){
        // Requires start first, since bubbles is null until then; every bubble gets the new phase.
        this.phase = phase;
        for (Bubble bubble : bubbles) {
            bubble.setPhase(phase);
        }
        if (phase == 4){
            startDotAnimation();
        }
    }

    /**
     * 恢复
     */
    public void resume(){
        // Dots resume only in phase 4, matching onDraw, which draws them only then; bubbles and
        // the controller always resume.
        if (phase == 4){
            for (Dot dot : dots) {
                dot.resume(dotListener);
            }
        }
        for (Bubble bubble : bubbles) {
            bubble.resume(phaseListener);
        }
        phaseController.resume(invalidateListener);
    }

    /**
     * 停止
     */
    public void stop(){
        // Stops every animation object whatever the phase, including dots that were never started.
        for (Dot dot : dots) {
            dot.stop();
        }
        for (Bubble bubble : bubbles) {
            bubble.stop();
        }
        phaseController.stop();
    }
    
    /**
     * 启动滚动动画
     */
    private void startDotAnimation(){
        // Staggered start: the middle dot (x 122) at once, the right one (x 193) with 1500 and the
        // left one (x 51) with 2500.
        dots.get(1).start(0);
        dots.get(0).start(2500);
        dots.get(2).start(1500);
        //设置动画监听器
        dots.get(0).setAnimationListener(dotListener);
    }

    @Override
    public void onDraw(Canvas canvas){
        // The size is read from the canvas each frame, so the pot and dots follow the size
        // actually drawn.
        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();
        if (potBitmap != null){
            Rect baseRect = new Rect(0, 0, potBitmap.getWidth(), potBitmap.getHeight());
            // The pot spans the full width minus 2 design units each side and the bottom 150
            // design units; at density 3 in a 300x400 view it covers x 2..298, y 250..400, with
            // the whole bitmap stretched into it.
            RectF mPotRect = new RectF(2*density, canvasHeight - 150*density, canvasWidth - 2*density, canvasHeight);
            canvas.drawBitmap(potBitmap, baseRect, mPotRect, paint);
        }
        // Draw order sets the layering: pot, then controller, then bubbles, then dots on top.
        phaseController.draw(canvas, canvasWidth, canvasHeight);
        for (Bubble bubble : bubbles) {//气泡,水花
            bubble.draw(canvas);
        }
        if (phase == 4){//滚动
            for (Dot dot : dots) {
                dot.draw(canvas, canvasHeight);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        canvasWidth = w;
        canvasHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // onSizeChanged and onMeasure store the size too, but onDraw overwrites both fields before
        // using them.
        canvasWidth = getMeasuredWidth();
        canvasHeight = getMeasuredHeight();
    }
}
