/*
 * Vertical pull-to-refresh container whose first child is an inflated header that sits above the
 * content at a negative top margin and slides down as the user drags. onInterceptTouchEvent
 * watches downward moves while the content is scrolled to its top. Once a move passes the touch
 * slop, it claims the gesture so onTouchEvent can move the header through moveSpinner. On release,
 * finishSpinner either snaps the header back or animates it fully open and calls the
 * OnRefreshListener. The isRefresh flag makes both touch methods return false while a refresh is
 * shown; setRefreshing(false) animates the header closed and clears it, while setRefresh sets it
 * directly. One ValueAnimator is shared by both animations, which add their listeners on start and
 * remove them on end.
 */
package com.evnovo.evnevia.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ListViewCompat;

import com.evnovo.evnevia.R;

import evnevia.core.utils.DisplayUtils;

public class DeviceSwipeRefreshLayout extends LinearLayout {
    private static final String LOG_TAG = "SuperRefreshLayout";
    /**
     * Finger travel past the drag origin is halved before it moves the header, so a 200 px pull
     * offsets the header by 100 px.
     */
    private static final float DRAG_RATE = .5f;
    private static final int INVALID_POINTER = -1;
    /**
     * Id of the pointer whose Y drives the drag; reset to INVALID_POINTER when a gesture ends or
     * is cancelled.
     */
    private int mActivePointerId = INVALID_POINTER;
    private float mInitialDownY;
    /**
     * Drag origin, set to the down Y plus the touch slop so the header offset starts near zero at
     * the moment dragging begins.
     */
    private float mInitialMotionY;
    private float mTouchSlop;
    private boolean mIsBeingDragged;
    /**
     * Content child whose ability to scroll up decides whether a pull may start; found lazily by
     * ensureTarget.
     */
    private View mTarget;
    private OnRefreshListener mListener;
    private TextView tvDesc;
    /**
     * Serves both as the hidden header offset (topMargin of minus this value) and as the maximum
     * pull; the 200 here is replaced in initView.
     */
    private int mTotalDragDistance = 200;
    private ImageView mDeviceTopBg;
    /**
     * Resting height of the background image, which grows by the pull distance while dragging.
     */
    private int mDeviceTopHeight;
    private View parentView;
    /**
     * True from the moment a release opens the header until a closing animation ends or
     * setRefresh(false) is called; while true, touches are ignored.
     */
    private boolean isRefresh;
    private ValueAnimator valueAnimator;

    public DeviceSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DeviceSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public DeviceSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void initView(Context context) {
        mTotalDragDistance = DisplayUtils.dipToPx(context, 100);
        setOrientation(VERTICAL);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // Inflating against this layout without attaching gives the header LinearLayout params,
        // which the later casts to LayoutParams rely on.
        parentView = LayoutInflater.from(context).inflate(R.layout.device_swipe_refresh, this, false);
        // The tag lets ensureTarget skip the header when looking for the content view.
        parentView.setTag("isTop");
        tvDesc = parentView.findViewById(R.id.tv_desc);
        mDeviceTopBg = parentView.findViewById(R.id.iv_device_top_bg);
        mDeviceTopHeight = DisplayUtils.dipToPx(context, 210);
        addView(parentView);
        // Runs 0 to 1 over 200 ms with linear timing; setRefreshing() and setRefreshing(boolean)
        // each map this value onto the header margin and background height.
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new LinearInterpolator());
    }


    /**
     * Returns the header view, running the inflation again if the field is null.
     */
    public View getParentView() {
        if (parentView == null) initView(getContext());
        return parentView;
    }

    /**
     * With the clamp in moveSpinner, the release prompt appears exactly when the pull reaches
     * mTotalDragDistance; any smaller offset, including the negative margins passed while closing,
     * shows the pull prompt.
     */
    private void contentText(float topMargin, boolean isRef) {
        if (!isRef) {
            if (topMargin >= mTotalDragDistance) {
                tvDesc.setText("松开刷新");
            } else {
                tvDesc.setText("下拉刷新");
            }
        } else {
            tvDesc.setText("正在刷新");
        }
    }

    /**
     * Runs only until a target is set; because the loop does not stop early, the last untagged
     * child wins when there are several.
     */
    private void ensureTarget() {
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
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Must run before canChildScrollUp below, which reads mTarget.
        ensureTarget();
        final int action = ev.getActionMasked();
        int pointerIndex;
        if (!isEnabled() || canChildScrollUp() || isRefresh) {
            // Fail fast if we're not in a state where a swipe is possible
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mIsBeingDragged = false;
                pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                // Only the down Y is stored here; the drag origin is fixed later by startDragging
                // once the slop is passed.
                mInitialDownY = ev.getY(pointerIndex);
                break;

            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId == INVALID_POINTER) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but don't have an active pointer id.");
                    return false;
                }

                pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y = ev.getY(pointerIndex);
                // Once this flags a drag, the method returns true and the rest of the gesture is
                // delivered to onTouchEvent instead of the content.
                startDragging(y);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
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
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled() || isRefresh || canChildScrollUp()) {
            // Fail fast if we're not in a state where a swipe is possible
            return false;
        }
        int pointerIndex;
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(0);
                mIsBeingDragged = false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerIndex = event.getActionIndex();
                if (pointerIndex < 0) {
                    Log.e(LOG_TAG, "Got ACTION_POINTER_DOWN event but have an invalid action index.");
                    return false;
                }
                // The newly pressed pointer takes over, and its Y is measured against the existing
                // mInitialMotionY.
                mActivePointerId = event.getPointerId(pointerIndex);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                pointerIndex = event.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }
                float y = event.getY(pointerIndex);
                startDragging(y);
                if (mIsBeingDragged) {
                    // Example with a 16 px slop: down at 100 and move to 316 gives an origin of
                    // 116 and an overscroll of (316 - 116) * 0.5 = 100.
                    final float overscrollTop = (y - mInitialMotionY) * DRAG_RATE;
                    Log.e(LOG_TAG, " this is overscrollTop  " + overscrollTop);
                    if (overscrollTop > 0) {
                        moveSpinner(overscrollTop);
                    } else {
                        // Moving back above the origin returns false and leaves the header at its
                        // last position until release.
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;

            case MotionEvent.ACTION_UP: {
                pointerIndex = event.findPointerIndex(mActivePointerId);

                if (pointerIndex < 0) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }

                // Either snaps the header closed or starts the opening animation, depending on how
                // far it was pulled.
                finishSpinner();
                mActivePointerId = INVALID_POINTER;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture hides the header at once with no animation and restores the
                // background height.
                LayoutParams params = (LayoutParams) parentView.getLayoutParams();
                params.topMargin = -mTotalDragDistance;
                parentView.setLayoutParams(params);
                setDeviceTopHeight(mDeviceTopHeight);
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;
            }
        }

        return true;
    }

    /**
     * Only matters when the lifted pointer is the active one; any other pointer going up leaves
     * the drag unchanged.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    private void finishSpinner() {
        LayoutParams params = (LayoutParams) parentView.getLayoutParams();
        int margin = params.topMargin;
        // With mTotalDragDistance at 300 px the threshold is -30, so the header must be pulled
        // more than 270 px (margin above -30) to start a refresh; anything less snaps back.
        if (margin > -mTotalDragDistance / 10) {
            // Set before the animation so touches are ignored while the header opens.
            isRefresh = true;
            setRefreshing();
        } else {
            params.topMargin = -mTotalDragDistance;
            parentView.setLayoutParams(params);
            setDeviceTopHeight(mDeviceTopHeight);
            isRefresh = false;
        }
    }

    private void setDeviceTopHeight(int height) {
        // The background image must sit in a RelativeLayout for this cast to hold.
        RelativeLayout.LayoutParams paramsTop = (RelativeLayout.LayoutParams) mDeviceTopBg.getLayoutParams();
        paramsTop.height = height;
        mDeviceTopBg.setLayoutParams(paramsTop);
    }

    /**
     * Changes the flag only; the header stays where it is.
     */
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setRefreshing(boolean refreshing) {
        // Only a request to stop while a refresh is showing gets past this check; true, or a value
        // equal to the current state, does nothing.
        if (refreshing || isRefresh == refreshing) {
            return;
        }
        // If the animator is still running, the call is ignored and isRefresh stays true.
        if (valueAnimator != null && !valueAnimator.isRunning()) {
            LayoutParams layoutParams = (LayoutParams) parentView.getLayoutParams();
            RelativeLayout.LayoutParams paramsTop = (RelativeLayout.LayoutParams) mDeviceTopBg.getLayoutParams();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float animatedValue = (float) valueAnimator.getAnimatedValue();
                    // Example with mTotalDragDistance 300 and a resting height of 630: at value
                    // 0.5, v = 150, the margin becomes -150 and the background height 630 + 300 -
                    // 150 + 2 = 782, ending at margin -300 and height 632.
                    float v = mTotalDragDistance * animatedValue;
                    layoutParams.topMargin = -(int) v;
                    contentText(layoutParams.topMargin, false);
                    Log.e(LOG_TAG, "this is topMargin  " + layoutParams.topMargin);
                    parentView.setLayoutParams(layoutParams);
                    paramsTop.height = (int) (mDeviceTopHeight + mTotalDragDistance - v) + 2;
                    mDeviceTopBg.setLayoutParams(paramsTop);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Clearing the flag here lets touches start a new pull only after the header
                    // is fully closed.
                    isRefresh = false;
                    // Removing the listeners keeps later runs of the shared animator from firing
                    // these callbacks again.
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Animates the header from its release position to a top margin of 0 and then notifies the
     * listener.
     */
    private void setRefreshing() {
        if (valueAnimator != null && !valueAnimator.isRunning()) {
            LayoutParams layoutParams = (LayoutParams) parentView.getLayoutParams();
            RelativeLayout.LayoutParams paramsTop = (RelativeLayout.LayoutParams) mDeviceTopBg.getLayoutParams();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float animatedValue = (float) valueAnimator.getAnimatedValue();
                    // The current margin is scaled by 1 minus the animated value on each frame, so
                    // it shrinks toward 0 and reaches 0 when the value hits 1.
                    float v = layoutParams.topMargin * (1 - animatedValue);
                    layoutParams.topMargin = (int) (v);
                    Log.e(LOG_TAG, "this is topMargin  " + layoutParams.topMargin);
                    parentView.setLayoutParams(layoutParams);
                    // v is zero or negative here, so the background height ends at resting height
                    // + mTotalDragDistance + 2 once the header is fully shown.
                    paramsTop.height = (int) (mDeviceTopHeight + mTotalDragDistance + v) + 2;
                    mDeviceTopBg.setLayoutParams(paramsTop);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    if (mListener != null) {
                        Log.e(LOG_TAG, "setRefreshing() onAnimationEnd  ");
                        // The listener is called only after the header has finished opening, and
                        // the prompt switches to the refreshing text afterwards.
                        mListener.onRefresh();
                    }
                    contentText(layoutParams.topMargin, true);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Example with mTotalDragDistance 300 and a resting height of 630: an overscroll of 100 sets
     * the margin to 100 - 300 = -200 and the background height to 732; any value above 300 is
     * clamped to 300, giving margin 0.
     */
    private void moveSpinner(float overscrollTop) {
        if (overscrollTop > mTotalDragDistance) {
            overscrollTop = mTotalDragDistance;
        }

        contentText(overscrollTop, false);
        LayoutParams layoutParams = (LayoutParams) parentView.getLayoutParams();
        layoutParams.topMargin = (int) (overscrollTop - mTotalDragDistance);
        parentView.setLayoutParams(layoutParams);
        setDeviceTopHeight((int) (mDeviceTopHeight + overscrollTop) + 2);
    }

    /**
     * Flags a drag only once the finger is more than the touch slop below the down point; later
     * calls leave the origin unchanged.
     */
    private void startDragging(float y) {
        final float yDiff = y - mInitialDownY;
        if (yDiff > mTouchSlop && !mIsBeingDragged) {
            mInitialMotionY = mInitialDownY + mTouchSlop;
            mIsBeingDragged = true;
        }
    }

    /**
     * -1 asks about scrolling toward the top; ListView goes through ListViewCompat, other views
     * through canScrollVertically.
     */
    public boolean canChildScrollUp() {
        if (mTarget instanceof ListView) {
            return ListViewCompat.canScrollList((ListView) mTarget, -1);
        }
        return mTarget.canScrollVertically(-1);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Called once per refresh, after the opening animation ends.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
