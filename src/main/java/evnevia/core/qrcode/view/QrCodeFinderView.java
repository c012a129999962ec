/*
 * Draws the QR-scanner overlay on top of the layout it inflates into itself. The scan window is
 * centred in the canvas and sized from the inflated FrameLayout's layout params. Everything
 * outside the window is dimmed, and the window gets a stroked border, four corner brackets, a hint
 * line of text below it and a gradient line that sweeps top to bottom once every 10 s. Each onDraw
 * schedules the next redraw of the window area 42 ms later, which keeps the animation running. All
 * the drawing steps restyle the shared mPaint, so each one sets the colour and style it needs
 * before drawing.
 */
package evnevia.core.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import evnevia.core.R;
import evnevia.core.qrcode.utils.ScreenUtils;
import evnevia.core.utils.Utils;

public final class QrCodeFinderView extends RelativeLayout {
    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    /**
     * Delay in milliseconds between redraws, about 24 frames per second (1000 / 42 ≈ 23.8).
     */
    private static final long ANIMATION_DELAY = 42;
    private static final int OPAQUE = 255;
    /**
     * drawLaser takes the elapsed time modulo this and divides by it to get the line's position;
     * for example, 12 500 ms after init gives 2 500 / 10 000 = 0.25, a quarter of the way down.
     */
    private static final float ANIMATION_TIME = 10 * 1000f;    /** 扫描线移动一轮的时间  */

    private int mMaskColor;    /** 阴影颜色 */
    private int mFrameColor;        /** 扫描框颜色 */
    private int mLaserColor;    /** 扫描线颜色 */
    private int mTextColor;      /** 文字颜色 */
    /**
     * Gradient stops for the sweeping line, set to transparent, laser colour, transparent. Passing
     * no positions spreads them evenly, so the line fades out at both ends.
     */
    private int[] colors;

    private int mFocusThick;    /** 取景框内焦点宽度 */
    private int mAngleThick;    /** 取景框内焦点厚度*/
    private int mAngleLength;    /** 对焦角的长度 */
    private int mScannerAlpha;     /** 扫描线透明度索引 */
    private FrameLayout frameLayout;
    private long startTime;
    private Paint mPaint;
    private Paint paintLine;
    private Rect mFrameRect;
    private LinearGradient linearGradient;
    private Context mContext;

    public QrCodeFinderView(Context context) {
        this(context, null);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // 加载用到的资源
        mPaint = new Paint();
        paintLine = new Paint();
        Resources resources = getResources();
        mMaskColor = resources.getColor(R.color.qr_code_finder_mask);
        mFrameColor = resources.getColor(R.color.qr_code_finder_frame);
        mLaserColor = resources.getColor(R.color.main_font_color);
        mTextColor = resources.getColor(R.color.qr_code_white);
        colors = new int[3];
        colors[0] = resources.getColor(R.color.transparent);
        colors[1] = resources.getColor(R.color.main_font_color);
        colors[2] = resources.getColor(R.color.transparent);

        // 设置所需的像素值
        mFocusThick = 1;
        // Raw pixel values with no dp scaling, so the brackets look smaller on dense screens.
        mAngleThick = 6;
        mAngleLength = 40;
        mScannerAlpha = 0;

        init(context);
    }

    private void init(Context context) {
        // In the layout editor nothing is inflated, so frameLayout and mFrameRect stay null;
        // onDraw returns early in edit mode for the same reason, before it touches them.
        if (isInEditMode()) {
            return;
        }
        // ViewGroups skip onDraw by default; without this line the overlay would never be drawn.
        setWillNotDraw(false);
        // Inflating with this view as the root attaches the layout's children here and returns
        // this view itself.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_qr_code_scanner, this);
        // The width and height of this child's layout params are used directly as the window size
        // in pixels, so the layout must give it exact dimensions.
        frameLayout = rl.findViewById(R.id.qr_code_fl_scanner);

        mFrameRect = new Rect();
        // Fixes the animation's time origin, so the line starts at the top of the window.
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * 画扫描框
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        LayoutParams layoutParams = (LayoutParams) frameLayout.getLayoutParams();
        // Centres the window: for a 1080 px wide canvas and a 600 px wide frame, left = 240 and
        // right = 840.
        mFrameRect.left = (width - layoutParams.width) / 2;
        mFrameRect.top = (height - layoutParams.height) / 2;

        mFrameRect.right = mFrameRect.left + layoutParams.width;
        mFrameRect.bottom = mFrameRect.top + layoutParams.height;
        // 如果frameRect为空
        if (mFrameRect == null) {
            return;
        }

        // The four mask rectangles are a full-width band above the window, left and right bands
        // beside it and a full-width band below it. The side bands run to bottom + 1, and the
        // bottom band starts there, so the bands meet without overlapping.
        mPaint.setColor(mMaskColor);
        // 以四个矩形画出mFrameRect的阴影
        canvas.drawRect(0, 0, width, mFrameRect.top, mPaint);
        canvas.drawRect(0, mFrameRect.top, mFrameRect.left, mFrameRect.bottom + 1, mPaint);
        canvas.drawRect(mFrameRect.right + 1, mFrameRect.top, width, mFrameRect.bottom + 1, mPaint);
        canvas.drawRect(0, mFrameRect.bottom + 1, width, height, mPaint);

        // 画一个空心矩形
        mPaint.setColor(mFrameColor);
        // A 4 px stroke is centred on the rectangle's edges, so it extends 2 px inside and 2 px
        // outside the window.
        mPaint.setStrokeWidth(4);

        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mFrameRect, mPaint);

        // 画取景框内的四个直角焦点
        drawAngle(canvas, mFrameRect);

        // The text is drawn below the window, outside the area that the delayed invalidate
        // repaints.
        drawText(canvas, mFrameRect);

        // The laser is drawn last so it sits on top of the border and brackets.
        drawLaser(canvas, mFrameRect);

        // 只刷新扫描框的内容，其他地方不刷新
        postInvalidateDelayed(ANIMATION_DELAY,
                mFrameRect.left,
                mFrameRect.top,
                mFrameRect.right,
                mFrameRect.bottom);

    }


    /**
     * 画对焦框
     *
     * @param canvas Canvas
     * @param rect   Rect
     */
    private void drawFocusRect(Canvas canvas, Rect rect) {
        // Draws thin edges of mFocusThick px between the corners, leaving mAngleLength px free at
        // each end for the brackets.
        mPaint.setColor(mFrameColor);
        // 上边
        canvas.drawRect(rect.left + mAngleLength, rect.top, rect.right - mAngleLength, rect.top + mFocusThick, mPaint);
        // 左边
        canvas.drawRect(rect.left, rect.top + mAngleLength, rect.left + mFocusThick, rect.bottom - mAngleLength, mPaint);
        // 右边
        canvas.drawRect(rect.right - mFocusThick, rect.top + mAngleLength, rect.right, rect.bottom - mAngleLength, mPaint);
        // 下边
        canvas.drawRect(rect.left + mAngleLength, rect.bottom - mFocusThick, rect.right - mAngleLength, rect.bottom, mPaint);
    }

    /**
     * Scratch value for drawAngle, which sets it to -mAngleThick before every use.
     */
    int padding = 20;

    /**
     * 画自定义扫描框四个角框
     *
     * @param canvas Canvas
     * @param rect   Rect
     */
    private void drawAngle(Canvas canvas, Rect rect) {

        mPaint.setColor(mLaserColor);
        mPaint.setAlpha(OPAQUE);
        // FILL is needed here because onDraw left the paint in STROKE mode for the border.
        mPaint.setStyle(Paint.Style.FILL);

        // The 3 px inset combined with padding = -6 makes each bracket straddle the frame edge.
        // For example, with rect.left = 240, the top-left horizontal bar spans x from 237 to 277
        // and y from rect.top - 3 to rect.top + 3.
        int left = rect.left + 3;
        int top = rect.top + 3;
        int right = rect.right - 3;
        int bottom = rect.bottom - 3;

        //左上角
        padding = -mAngleThick;
        canvas.drawRect(left + padding, top + padding, mAngleLength + left + padding, mAngleThick + top + padding, mPaint);
        padding = -mAngleThick;
        canvas.drawRect(left + padding, top + padding, mAngleThick + left + padding, mAngleLength + top + padding, mPaint);

        //右上角
        padding = -mAngleThick;
        // On the right and bottom sides the padding is subtracted, which pushes the bars outward;
        // the right edge lands at rect.right + 3 and the bar starts at rect.right - 37.
        canvas.drawRect(right - mAngleLength - padding, top + padding, right - padding, mAngleThick + top + padding, mPaint);
        padding = -mAngleThick;
        canvas.drawRect(right - mAngleThick - padding, top + padding, right - padding, top + mAngleLength + padding, mPaint);

        //左下角
        padding = -mAngleThick;
        canvas.drawRect(left + padding, bottom - mAngleLength - padding, mAngleThick + left + padding, bottom - padding, mPaint);
        padding = -mAngleThick;
        canvas.drawRect(left + padding, bottom - mAngleThick - padding, left + mAngleLength + padding, bottom - padding, mPaint);

        //右下角
        padding = -mAngleThick;
        canvas.drawRect(right - mAngleLength - padding, bottom - mAngleThick - padding, right - padding, bottom - padding, mPaint);
        padding = -mAngleThick;
        canvas.drawRect(right - mAngleThick - padding, bottom - mAngleLength - padding, right - padding, bottom - padding, mPaint);
    }

    /**
     * 绘制扫描框下方文字
     *
     * @param canvas
     * @param rect
     */
    private void drawText(Canvas canvas, Rect rect) {
        // Gap between the window and the text, 20 dp converted to pixels.
        int margin = Utils.dipToPx(getContext(), 20);
        mPaint.setColor(mTextColor);
        float fontSize = getResources().getDimension(R.dimen.font_size_45);
        mPaint.setTextSize(fontSize);
        String text = getResources().getString(R.string.qr_code_auto_scan_notification);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // 获得FontMetrics的高度
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        // The baseline is the window bottom plus the margin plus one full font height.
        float y = rect.bottom + margin + fontHeight;
        // Estimates the text width as text size times character count and centres it on the screen
        // width, not the view width. For example, a 1080 px screen, 45 px text and 10 characters
        // give x = (1080 - 450) / 2 = 315.
        float x = (ScreenUtils.getScreenWidth(mContext) - mPaint.getTextSize() * text.length()) / 2;
        canvas.drawText(text, x, y, mPaint);

    }

    /**
     * 绘制移动扫描线
     *
     * @param canvas Canvas
     * @param rect   Rect
     */
    private void drawLaser(Canvas canvas, Rect rect) {
        mPaint.setColor(mLaserColor);
        //重置透明度
        this.mScannerAlpha = (mScannerAlpha + 1) % SCANNER_ALPHA.length;
        //当前的移动情况
        float movePercent = ((SystemClock.elapsedRealtime() - startTime) % ANIMATION_TIME) / ANIMATION_TIME;
        // 扫描线移动到上或下一个时刻的位置yPosition
        int yPosition = rect.top;
        // Maps progress to a row inside the window. With top = 300, height = 600 and progress
        // 0.25, the row is 450, and the line covers 446 to 454.
        yPosition += (int) (rect.height() * movePercent);
        float top = yPosition - 4;
        float bottom = yPosition + 4;
        // A new gradient is built every frame because the line's y range changes. It runs corner
        // to corner across the 8 px strip.
        linearGradient = new LinearGradient(rect.left + 2, top, rect.right - 1, bottom, colors, null, Shader.TileMode.CLAMP);
        paintLine.setShader(linearGradient);
        // Drawing with paintLine keeps the shader off mPaint, which the other steps reuse.
        canvas.drawRect(rect.left + 2, top, rect.right - 1, bottom, paintLine);

    }

}
