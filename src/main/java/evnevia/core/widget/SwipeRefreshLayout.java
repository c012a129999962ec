/*
 * Implements pull-to-refresh as a vertical LinearLayout whose first child is a header,
 * mTotalDragDistance tall, held above the visible area by a negative top margin equal to its
 * height. onInterceptTouchEvent watches downward moves over the content child and, once they pass
 * the touch slop, takes over the gesture so onTouchEvent can pull the header down by half the
 * finger distance. On release, finishSpinner either snaps the header back or animates it fully
 * into view and then calls OnRefreshListener.onRefresh; setRefreshing(false) later slides it back
 * out. Each header move is reported to OnMoveListener as the visible header height in pixels, and
 * the shared isRefresh flag blocks new gestures while refreshing.
 */
package evnevia.core.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ListViewCompat;

import evnevia.core.R;
import evnevia.core.utils.DisplayUtils;

/**
 * 下拉刷新View，头部布局可通过 childrenCreateView 自定义
 * 使用：
 *     <evnevia.core.widget.SwipeRefreshLayout
 *              android:id="@+id/fl_"
 *              android:layout_width="match_parent"
 *              android:layout_height="wrap_content">
 *
 *              <androidx.core.widget.NestedScrollView
 *                  android:layout_width="match_parent"
 *                  android:layout_height="match_parent"/>
 *
 *      </evnevia.core.widget.SwipeRefreshLayout>
 */

public   class SwipeRefreshLayout extends LinearLayout {
    private static final String LOG_TAG = "SuperRefreshLayout";

    //  头部高度，initView 中按 100dp 重新计算
    private int mTotalDragDistance = 200;

    //  拖动的速率
    private static final float DRAG_RATE = .5f;

    //  手势设置
    private static final int INVALID_POINTER = -1;

    //  手指拖动
    private float mInitialMotionY;

    /**
     * Y of the active pointer at ACTION_DOWN in onInterceptTouchEvent; startDragging measures the
     * slop from here.
     */
    private float mInitialDownY;

    /**
     * Id of the finger whose Y drives the drag; reset to INVALID_POINTER on up or cancel, and
     * replaced when that finger lifts or another finger goes down.
     */
    private int mActivePointerId = INVALID_POINTER;

    //  是否正在拖动
    private boolean mIsBeingDragged;

    //  touch 滑动大小
    private float mTouchSlop;

    //  刷新布局
    private ViewGroup parentView;

    /**
     * Label inside the default header, relabelled by contentText.
     */
    private TextView tvContent;

    //  正在刷新
    private boolean isRefresh;

    //  滚动控件
    private View mTarget;

    //  滑动动画
    private ValueAnimator valueAnimator;

    private OnRefreshListener mListener;

    private OnMoveListener onMoveListener;

    /**
     * Only this constructor calls initView and the other two delegate here, so the header is added
     * as child 0 before any XML children are attached, which keeps it above the content in the
     * vertical layout.
     */
    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        //  进行xml 布局的适配
        mTotalDragDistance = DisplayUtils.dipToPx(context, 100);

        setOrientation(VERTICAL);

        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        mTouchSlop = viewConfiguration.getScaledTouchSlop();

        // Must run after mTotalDragDistance is recomputed, because createView sizes and offsets
        // the default header with it.
        headLayoutView(context);

        // One animator, 0 to 1 over 200 ms, is reused by both setRefreshing methods; each attaches
        // its own listeners and removes them all when its animation ends.
        valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new LinearInterpolator());
    }

    //  实现：
    //  1.支持子控件自由化的使用
    private void headLayoutView(Context context) {
        parentView = childrenCreateView(context);

        //  如果 子控件返回空的话，则进行空的布局使用
        if (parentView == null) {
            parentView = createView(context);
        }

        //  用来判断是否为本控件。
        parentView.setTag("isTop");

        // Added with whatever layout params the header carries; later code casts them to
        // LinearLayout.LayoutParams and moves the header by topMargin, so a custom header needs
        // such params, with topMargin -mTotalDragDistance to start hidden.
        addView(parentView);
    }

    public ViewGroup createView(Context context) {
        LinearLayout parentViewTop = new LinearLayout(context);

        parentViewTop.setTag("isTop");
        parentViewTop.setOrientation(HORIZONTAL);
        parentViewTop.setGravity(Gravity.CENTER);
        //  设置进度
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminateDrawable(context.getResources()
                .getDrawable(R.drawable.anim_progress_swipe));

        int progressLayoutParamSize = DisplayUtils.dipToPx(context, 20);
        progressBar.setLayoutParams(
                new LayoutParams(progressLayoutParamSize, progressLayoutParamSize));

        parentViewTop.addView(progressBar);

        // Only this method assigns tvContent, so with a custom header from childrenCreateView it
        // stays null and contentText skips the labels.
        tvContent = new TextView(context);
        tvContent.setText("下拉刷新");
        tvContent.setTextColor(getResources().getColor(R.color.color_999999));
        tvContent.setTextSize(13);

        tvContent.setPadding(DisplayUtils.dipToPx(context, 2), 0, 0, 0);
        parentViewTop.addView(tvContent);

        // 设置顶部布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mTotalDragDistance);

        // Pushes the header up by its full height so it starts hidden; if 100dp comes to 300px,
        // the margin is -300.
        layoutParams.topMargin = -mTotalDragDistance;

        parentViewTop.setLayoutParams(layoutParams);

        return parentViewTop;
    }


    /**
     * Set the listener to be notified when a refresh is triggered via the swipe
     * gesture.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setOnMoveListener(OnMoveListener listener) {
        onMoveListener = listener;
    }

    //  确认 滑动的View
    private void ensureTarget() {
        // Resolved once and cached; the loop does not stop at the first match, so with several
        // untagged children the last one becomes the scroll target.
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!"isTop".equals(child.getTag())) {
                    mTarget = child;
                }
            }
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        ensureTarget();

        final int pointerIndex;

        int action = motionEvent.getActionMasked();

        // While refreshing, or while the content can still scroll up, touches stay with the
        // children, so a pull only starts with the content at its top.
        if (!isEnabled() || canChildScrollUp() || isRefresh) {
            // Fail fast if we're not in a state where a swipe is possible
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mActivePointerId = motionEvent.getPointerId(0);
                mIsBeingDragged = false;

                pointerIndex = motionEvent.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                mInitialDownY = motionEvent.getY(pointerIndex);
            }

            break;

            //  需要开启滑动,用来判断是否为可以拉动状态。
            case MotionEvent.ACTION_MOVE: {
                if (mActivePointerId == INVALID_POINTER) {
                    Log.e(LOG_TAG,
                            "Got ACTION_MOVE event but don't have an active pointer id.");
                    return false;
                }

                pointerIndex = motionEvent.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float value = motionEvent.getY(pointerIndex);
                // startDragging sets mIsBeingDragged once the finger is more than the slop below
                // mInitialDownY; from then this method returns true and the rest of the gesture
                // goes to onTouchEvent.
                startDragging(value);
            }
            break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(motionEvent);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;

        }
        return mIsBeingDragged;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // canChildScrollUp is called without ensureTarget here, relying on onInterceptTouchEvent
        // having set mTarget earlier in dispatch.
        if (!isEnabled() || isRefresh || canChildScrollUp()) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // mInitialDownY is not updated here; it still holds the Y recorded by
                // onInterceptTouchEvent's ACTION_DOWN.
                mActivePointerId = ev.getPointerId(0);
                mIsBeingDragged = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = ev.findPointerIndex(mActivePointerId);
                float y;
                if (pointerIndex < 0) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }

                y = ev.getY(pointerIndex);

                startDragging(y);

                if (mIsBeingDragged) {
                    // Distance past the slop point, halved: with slop 8px and a down at y=100,
                    // mInitialMotionY is 108, and a move to y=208 gives (208-108)*0.5 = 50.
                    float overscrollTop = (y - mInitialMotionY) * DRAG_RATE;
                    Log.e(LOG_TAG," this is overscrollTop  " + overscrollTop);
                    if (overscrollTop > 0) {
                        moveSpinner(overscrollTop);
                    } else {
                        // Pulling back above the start point leaves the header at its last margin
                        // and reports this event as unhandled.
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                if (index < 0) {
                    Log.e(LOG_TAG, "Got ACTION_POINTER_DOWN event but have an invalid action index.");
                    return false;
                }
                // The new finger takes over, but mInitialMotionY is not reset, so its Y is
                // measured against the first finger's start point.
                mActivePointerId = ev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP: {
                int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }
                // Decides between refreshing and snapping back from the header's current margin.
                finishSpinner();
                mActivePointerId = INVALID_POINTER;
                return true;
            }

            case MotionEvent.ACTION_CANCEL:
                finishSpinner();
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;

        }

        return true;
    }


    private void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // The replacement is the other of the first two pointers; the drag origin
            // mInitialMotionY is kept.
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }


    private void finishSpinner() {
        LinearLayout.LayoutParams layoutParams
                = (LayoutParams) parentView.getLayoutParams();

        // A strictly positive margin means the header was pulled past its own height, e.g.
        // overscrollTop 320 with a 300px header gives margin 20; a margin of exactly 0 still
        // collapses.
        if (layoutParams.topMargin > 0) {
            // Set before the animation so touches are ignored until setRefreshing(false) finishes
            // hiding the header.
            isRefresh = true;
            setRefreshing();
        } else {
            // Snaps straight back to hidden, without animation.
            layoutParams.topMargin = -mTotalDragDistance;

            if (onMoveListener != null) {
                onMoveListener.onMove(0);
            }

            parentView.setLayoutParams(layoutParams);
            isRefresh = false;
        }
    }


    /**
     * Only flips the flag, with no header movement; true blocks gestures, and false makes a later
     * setRefreshing(false) do nothing because the flag no longer differs.
     */
    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public void setRefreshing(boolean isRefresh) {
        // Only a request to stop while refreshing does anything; true is ignored, and so is a call
        // while the animator is still running, e.g. during the reveal animation, in which case
        // isRefresh stays true.
        if (!isRefresh && this.isRefresh != isRefresh) {
            if (valueAnimator != null && !valueAnimator.isRunning()) {
                // Captures the header params once; every frame mutates this same object and
                // reapplies it.
                final LinearLayout.LayoutParams layoutParams
                        = (LayoutParams) parentView.getLayoutParams();

                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();

                        // Value runs 0 to 1, so the margin goes from 0 to -mTotalDragDistance; at
                        // value 0.5 with a 300px header the margin is -150 and 150px stay visible.
                        float top = (value * mTotalDragDistance);

                        // 由于是margin 进行涉及的  相当于显示部分为 = -top ，隐藏的为 = -mTotalDragDistance - (-top)
                        layoutParams.topMargin = -(int) top;
                        if (onMoveListener != null) {
                            onMoveListener.onMove(mTotalDragDistance - top);
                        }

                        Log.e(LOG_TAG, "this is topMargin  " + layoutParams.topMargin);
                        parentView.setLayoutParams(layoutParams);

                    }
                });

                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the flag only here keeps touches blocked until the header is
                        // fully hidden; removing the listeners stops them firing again on the next
                        // use of the shared animator.
                        SwipeRefreshLayout.this.isRefresh = false;
                        valueAnimator.removeAllUpdateListeners();
                        valueAnimator.removeAllListeners();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                valueAnimator.start();
            }
        }
    }

    //  将头部动画归位到完全显示，结束后触发刷新
    private void setRefreshing() {
        // A call while an animation is running is dropped, leaving the header where it is.
        if (valueAnimator != null && !valueAnimator.isRunning()) {
            final LinearLayout.LayoutParams layoutParams
                    = (LayoutParams) parentView.getLayoutParams();

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();

                    // Multiplies the margin left by the previous frame, not the starting one, so
                    // it shrinks faster than linear and reaches 0 exactly at value 1: from 60,
                    // value 0.25 gives 45, then 0.5 gives 22, then 1 gives 0.
                    final float tmp = layoutParams.topMargin * (1 - value);
                    layoutParams.topMargin = (int) tmp;
                    contentText(layoutParams.topMargin, false);

                    if (onMoveListener != null) {
                        onMoveListener.onMove(tmp + mTotalDragDistance);
                    }

                    parentView.setLayoutParams(layoutParams);

                }
            });

            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    // The header now sits fully shown; the label switches to its refreshing text
                    // before the listener is told.
                    contentText(layoutParams.topMargin, true);

                    if (mListener != null) {
                        Log.e(LOG_TAG, "setRefreshing() onAnimationEnd  ");
                        // isRefresh stays true after this, so gestures remain blocked until
                        // setRefreshing(false) or setRefresh(false).
                        mListener.onRefresh();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            valueAnimator.start();
        }
    }

    /**
     * The visible header height equals overscrollTop: 50 - 300 gives margin -250, showing 50px of
     * a 300px header; past 300 the margin turns positive and pushes the content down as well.
     */
    private void moveSpinner(float overscrollTop) {

        final LinearLayout.LayoutParams layoutParams
                = (LayoutParams) parentView.getLayoutParams();

        //  头部随下拉距离显示
        layoutParams.topMargin = (int) (overscrollTop - mTotalDragDistance);
        contentText(overscrollTop, false);

        if (onMoveListener != null) {
            onMoveListener.onMove(overscrollTop);
        }

        parentView.setLayoutParams(layoutParams);
    }

    /**
     * true shows the refreshing text in every case; otherwise the label switches to the release
     * text once the value reaches mTotalDragDistance.
     */
    private void contentText(float overscrollTop, boolean isRefresh) {
        if (tvContent == null) {
            return;
        }
        if (!isRefresh) {
            if (overscrollTop >= mTotalDragDistance) {
                tvContent.setText("松开刷新");
            } else {
                tvContent.setText("下拉刷新");
            }
        } else {
            tvContent.setText("正在刷新");
        }
    }

    /**
     * 是否启动下拉手势
     */
    private void startDragging(float y) {
        final float yDiff = y - mInitialDownY;

        // mInitialMotionY is set to the point where the slop was crossed, so the pull starts from
        // zero instead of jumping by the slop; it stays fixed for the rest of the drag.
        if (yDiff > mTouchSlop && !mIsBeingDragged) {
            mInitialMotionY = mInitialDownY + mTouchSlop;
            mIsBeingDragged = true;
        }

    }

    //  子类可重写以返回自定义头部布局，返回 null 时使用默认布局
    public ViewGroup childrenCreateView(Context context) {
        return null;
    }

    /**
     * Direction -1 asks whether the target can still scroll toward its top; a ListView is checked
     * through ListViewCompat.
     */
    public boolean canChildScrollUp() {
        if (mTarget instanceof ListView) {
            return ListViewCompat.canScrollList((ListView) mTarget, -1);
        } else {
            return mTarget.canScrollVertically(-1);
        }

    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnMoveListener {
        void onMove(float value);
    }
}
