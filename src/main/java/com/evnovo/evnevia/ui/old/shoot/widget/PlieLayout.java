/*
 * A looping card stack. An adapter creates up to four card views; the last child lies on top at
 * full size with its left edge at margeLeft, and the cards beneath are scaled down and offset to
 * the right so their edges show. A horizontal drag is detected in onInterceptTouchEvent and
 * followed in onTouchEvent: it slides the top card left while the cards beneath grow and shift
 * into its place. On release, onRelease either animates the top card back or animates it off to
 * the left. In the second case addNextView rebinds that view to the item four positions on and
 * puts it at the bottom, reporting the new top position through ScrollListener. Placement relies
 * on child index, tag and the four-entry scale table agreeing.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;

/**
 * @desc 翻叠布局
 */
public class PlieLayout extends ViewGroup {

    private final static String TAG = "PlieLayout";
    /**
     * Distance in pixels, from ViewConfiguration, that a finger must travel before a drag
     * direction is decided.
     */
    private final int mTouchSlop;
    private final int mMaximumVelocity;
    private PlieAdapter mPlieAdapter;
    /**
     * Horizontal step between stacked cards, in pixels with no dp conversion. onMeasure also
     * narrows the card width by two steps.
     */
    private int space = 24;
    /**
     * Rest scale for the child at each index. Index 3, the top card, is full size and lower cards
     * shrink. There are four entries, matching the four cards addItemView creates.
     */
    private float[] scale = { 0.9f, 0.9f, 0.95f, 1 };
    /**
     * Extra scale a lower card gains as the top card is dragged a full width away; for example,
     * 0.95 grows to 1.0.
     */
    private float scaleInterval = 0.05f;
    /**
     * Gaps from the left and right edges, in pixels. The top card rests with its left edge at
     * margeLeft.
     */
    private int margeLeft;
    private int margeRight;
    private int downX, downY;

    private ValueAnimator animator;
    private VelocityTracker mVelocityTracker;
    /**
     * Horizontal velocity in pixels per second. A leftward fling faster than this (a more negative
     * value) switches cards whatever the distance.
     */
    private static final int VELOCITY_THRESHOLD = -2000;
    private float lastX;
    private int itemWidth, itemHeight;
    private static final int MODE_IDLE = 0;
    private static final int MODE_HORIZONTAL = 1;
    private static final int MODE_VERTICAL = 2;
    /**
     * One of the MODE constants. It is reset on each ACTION_DOWN and set at most once per gesture,
     * when the move passes the touch slop.
     */
    private int scrollMode;
    /**
     * Last position reported to the listener. It starts at -1 so the first report is not
     * suppressed.
     */
    private int curPosition = -1;
    private ScrollListener scrollListener;


    public PlieLayout(Context context) {
        this(context, null);
    }

    public PlieLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlieLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop() ;
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity() ;
        margeRight = dipToPx(getContext(), 2);
        margeLeft = dipToPx(getContext(), 12);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Card width is the full width less two spacing steps. Each child is then measured at that
        // width minus both margins, at full height. Passing an explicit size to
        // getChildMeasureSpec yields an exact spec.
        itemWidth = MeasureSpec.getSize(widthMeasureSpec);
        itemHeight = MeasureSpec.getSize(heightMeasureSpec);
        itemWidth -= (space*2);
        int childCount = getChildCount();
        for(int i = 0; i < childCount; i++){
            View childAt = getChildAt(i);
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, itemWidth -margeLeft -margeRight);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, itemHeight);
            childAt.measure(childWidthSpec,childHeightSpec);
        }
        // Reports the given height size directly, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), itemHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int viewWidth = getMeasuredWidth();
        if(childCount > 1) {
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                // The pivot sits on the right edge at mid-height, so scaled-down cards shrink
                // toward their right edges, which stay aligned at the offsets set below.
                childAt.setPivotX(childAt.getMeasuredWidth());
                childAt.setPivotY(childAt.getMeasuredHeight() / 2.0f);
                childAt.setScaleX(scale[i]);
                childAt.setScaleY(scale[i]);
                childAt.setAlpha(1);
                // Cards 0 and 1 share the right-most slot, flush with margeRight. Card i from 2
                // upward moves left by (i − 1) steps. With four cards, the top card (3) lands two
                // steps in, which puts its left edge exactly at margeLeft given the width from
                // onMeasure.
                switch (i){
                    case 0:
                    case 1:
                        layout(childAt, viewWidth - margeRight - childAt.getMeasuredWidth(), 0, viewWidth - margeRight, childAt.getMeasuredHeight());
                        break;
                    default:
                        layout(childAt, viewWidth - margeRight - space * (i - 1) - childAt.getMeasuredWidth(), 0, viewWidth - margeRight - (i - 1) * space, childAt.getMeasuredHeight());
                        break;
                }
            }
        } else if(childCount == 1){
            View childAt = getChildAt(0);
            if(childAt != null) {
                // A lone card fills the space between both margins instead of using the stacked
                // slots.
                layout(childAt, margeLeft, 0, viewWidth - margeRight, childAt.getMeasuredHeight());
            }
        }
    }

    private void layout(View childAt, int left,int top, int right, int bottom){
        childAt.layout(left,top, right, bottom);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With one card or none there is nothing to swipe, so events pass through to the children.
        if(getChildCount() <= 1){
            return false;
        }
        ViewParent parent = getParent();
        switch (ev.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                lastX = ev.getX();
                // Each gesture starts undecided. A running settle or switch animation is stopped
                // so the finger takes over from the current state.
                scrollMode = MODE_IDLE;
                if (animator != null) {
                    animator.cancel();
                }
                initVelocityTrackerIfNotExists();
                mVelocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is decided once: the first move beyond the touch slop picks the
                // dominant axis, and later moves skip this check.
                if (scrollMode == MODE_IDLE) {
                    //测量 x 和 y 方向的偏移量
                    float distanceX = Math.abs(downX - ev.getX());
                    float distanceY = Math.abs(downY - ev.getY());
                    if (distanceX > distanceY && distanceX > mTouchSlop) {
                        scrollMode = MODE_HORIZONTAL;
                        //如果偏移量大于最小偏移量且大于y方向的偏移量，则拦截事件，并禁止父容器拦截事件
                        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                        // Returning true takes the gesture from the touched card, so the rest of
                        // it goes to onTouchEvent instead of here.
                        return true;
                    } else if (distanceY > distanceX && distanceY > mTouchSlop) {
                        //否则就释放事件拦截
                        scrollMode = MODE_VERTICAL;
                    }
                }
                break;
            // Seen here when the gesture was not intercepted, such as a tap or a vertical drag.
            // onRelease with velocity 0 then settles the top card from wherever it is.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                onRelease(ev.getX(), 0);
                break;
        }
        return false;
    }

    /**
     * Position of the top card, read from the Integer tag set when it was bound. With no children
     * it falls back to the last reported position.
     */
    public int getFirstItemPosition(){
        View viewGroup = getChildAt(getChildCount() - 1);
        if (viewGroup == null){
            return curPosition;
        }
        return (int)viewGroup.getTag();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are measured from lastX, which ACTION_DOWN in onInterceptTouchEvent set.
                // The first step therefore includes the travel made during the slop check.
                int nowRawX = (int) event.getX();
                int diffX = (int) (nowRawX - lastX);
                refreshChlidView(diffX);
                lastX = nowRawX;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Without a tracker the default is 0, which never counts as a fling.
                int velocityX = 0;
                if (mVelocityTracker != null) {
                    // Velocity in pixels per second (units of 1000 ms), capped at the system's
                    // maximum fling speed; negative means leftward.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    velocityX = (int) mVelocityTracker.getXVelocity();
                }
                recycleVelocityTracker();
                onRelease(event.getX(), velocityX);
                break;
            default:
                break;
        }
        return true;
    }

    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Returns the tracker to the pool and clears the field, so the next ACTION_DOWN obtains a
     * fresh one.
     */
    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void onRelease(float x, int velocityX) {
        if(getChildCount() <= 0){
            return;
        }
        View childAt = getChildAt(getChildCount() - 1);
        int width = childAt.getWidth();
        // How far the top card's left edge sits to the left of its rest position.
        int diff = margeLeft - childAt.getLeft();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Snaps back unless the card has travelled a third of its width or was flung left faster
        // than the threshold. For width 300, a 40 px drag gives diff 40 < 100 and the card
        // returns; a 120 px drag or a −2500 px/s fling switches.
        if (diff < width / 3 && velocityX > VELOCITY_THRESHOLD) {
            //滚回
            if (childAt.getLeft() >= margeLeft){
                return;
            }
            // A 100 ms linear run from the current left back to margeLeft, repositioning the stack
            // on each frame.
            animator = ValueAnimator.ofInt(childAt.getLeft(), margeLeft);
            animator.setDuration(100);
            animator.setEvaluator(new IntEvaluator());
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int left = (int) animation.getAnimatedValue();
                    abjustRefreshChlidView(left);
                }
            });
            animator.start();
        } else {
            //切走
            int left = childAt.getLeft();
            // A 300 ms run to −width that takes the card fully off the left edge. A card already
            // more than one width past zero starts from 0. The TypeEvaluator moves the card to the
            // bottom of the stack when the run reaches its end.
            animator = ValueAnimator.ofInt(Math.abs(left) > width ? 0 : left, -width);
            animator.setDuration(300);
            animator.setEvaluator(new TypeEvaluator());
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int left = (int) animation.getAnimatedValue();
                    abjustRefreshChlidView(left);
                }
            });
            animator.start();
        }
    }

    /**
     * Follows a drag of diffX pixels. It moves the top card and places cards 1 and 2 by progress,
     * which is distance travelled divided by card width. At progress 0.5, card 2 sits 1.5 steps in
     * from the right at scale 0.975.
     */
    private void refreshChlidView(int diffX) {//移动中
        if (mPlieAdapter == null){
            return;
        }
        int childCount = getChildCount();
        View childAt = getChildAt(getChildCount() - 1 );
        if(childAt == null){
            return;
        }
        int finalDiffX = diffX;
        // A drag that would take the top card right of its rest position is dropped, so only
        // leftward travel is followed.
        if (childAt.getLeft() + finalDiffX > margeLeft){
            return;
        }
        int childWidth = childAt.getWidth();
        float margeWidth = margeLeft - childAt.getLeft();
        if (margeWidth < childWidth){
            float pro = margeWidth * 1.0f/ childWidth;
            int startRight = getMeasuredWidth() - margeRight;
            for (int i = childCount - 1; i >=0; i--){
                View view = getChildAt(i);
                float offset = Math.abs(pro) * space;
                view.setPivotX(childWidth);
                view.setPivotY(view.getHeight() / 2.0f);
                float abjustScaleX = Math.abs(pro) * scaleInterval;
                if (i == 1){
                    view.setLeft(startRight - (int) offset - childWidth);
                    view.setRight(startRight - (int) offset);
                    scaleXY(view, scale[i] + abjustScaleX);
                } else if (i == 2){
                    view.setLeft(startRight - space - (int) offset - childWidth);
                    view.setRight(startRight - space - (int) offset);
                    scaleXY(view, scale[i] + abjustScaleX);
                } else if (i == childCount - 1){
                    view.offsetLeftAndRight(finalDiffX);
                    scaleXY(view, scale[i]);
                }
            }
        } else {
            // Once the card has travelled a full width, the card is recycled instead of being
            // moved further.
            addNextView();
        }
    }

    /**
     * Same placement as refreshChlidView, but driven by an animated absolute left value. Progress
     * comes from the top card's left before this frame's move, and the top card also fades.
     */
    private void abjustRefreshChlidView(int targetLeft) {//切换中
        //拖动到下一张
        if (mPlieAdapter == null){
            return;
        }
        int childCount = getChildCount();
        View childAt = getChildAt(getChildCount() - 1);
        int childWidth = childAt.getWidth();
        float margeWidth = (margeLeft - childAt.getLeft()) *1.0f;
        float pro = margeWidth /childWidth;
        int startRight = getMeasuredWidth() - margeRight;
        for (int i = childCount - 1; i >= 0; i--) {
            View view = getChildAt(i);
            float offset = Math.abs(pro) * space;
            view.setPivotX(childWidth);
            view.setPivotY(view.getHeight() / 2.0f);
            float abjustScaleX = Math.abs(pro) * scaleInterval;
            if (i == 1) {
                view.setLeft(startRight - (int) offset - childWidth);
                view.setRight(startRight - (int) offset);
                scaleXY(view, scale[i] + abjustScaleX);
            } else if (i == 2) {
                view.setLeft(startRight - space - (int) offset - childWidth);
                view.setRight(startRight - space - (int) offset);
                scaleXY(view, scale[i] + abjustScaleX);
            } else if (i == childCount - 1) {
                view.setLeft(targetLeft);
                view.setRight(targetLeft + childWidth);
                scaleXY(view, scale[i]);
                // Fades as the card leaves: progress 0.3 gives 0.7. Values below 0.4 are raised to
                // 0.4, and values above 0.9 jump to full opacity.
                float alpha = 1 - pro;
                if (alpha < 0.4){
                    alpha = 0.4f;
                }else if (alpha > 0.9){
                    alpha = 1;
                }
                view.setAlpha(alpha);
            }
        }
    }

    /**
     * Caps the scale at 1 so growing cards never exceed full size.
     */
    private void scaleXY(View view, float v) {
        if (v > 1){
            v = 1;
        }
        view.setScaleX(v);
        view.setScaleY(v);
    }

    /**
     * Recycles the top card: its tag plus four, wrapped by the item count, becomes the item it
     * shows. With 6 items, a card showing 3 becomes 7 % 6 = 1. The card beneath becomes the new
     * top, and its position is reported if it changed.
     */
    private void addNextView() {
        View view = getChildAt(getChildCount() - 1);
        int i = (int) view.getTag();
        int countItem = mPlieAdapter.getCountItem();
        i += 4;
        i =  i >= countItem ? i % countItem : i;
        removeView(view);
        if (mPlieAdapter != null) {
            mPlieAdapter.onBindView(view, i);
        }
        view.setTag(i);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlieAdapter != null) {
                    int position = (int) v.getTag();
                    if (position >= 0 && position < mPlieAdapter.getCountItem()) {
                        mPlieAdapter.onItemClick(v, position);
                    }
                }
            }
        });
        // Index 0 is drawn first, so the recycled card goes beneath the others. The remaining
        // children each move up one index, matching the next entry of the scale table.
        addView(view, 0);
        int firstItemPosition = getFirstItemPosition();
        if (scrollListener!=null && curPosition != firstItemPosition){
           curPosition = firstItemPosition;
            scrollListener.onPosition(firstItemPosition);
        }
    }

    public void setAdapter(PlieAdapter adapter) {
        // A null adapter keeps the current one but still triggers the rebuild.
        if(adapter != null) {
            mPlieAdapter = adapter;
        }
        // Deferred with post, so the rebuild runs later on the UI thread after this call returns.
        post(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    private void initView() {
        // With no adapter or no items the method returns early and leaves the existing children in
        // place.
        if (mPlieAdapter == null){
            return;
        }
        if(mPlieAdapter.getCountItem() <= 0){
            return;
        }
        removeAllViews();
        int countItem = mPlieAdapter.getCountItem();
        if (countItem == 1){
            // A single card uses equal 12 dp margins, so it is laid out between matching gaps with
            // no stack offsets.
            margeLeft = dipToPx(getContext(), 12);
            margeRight = dipToPx(getContext(), 12);
            View view = mPlieAdapter.onCreateView(this);
            view.setTag(0);
            mPlieAdapter.onBindView(view, 0);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlieAdapter != null) {
                        int pos = (int) v.getTag();
                        mPlieAdapter.onItemClick(v, pos);
                    }
                }
            });
            addView(view);
        } else {
            addItemView(countItem);
        }
        int firstItemPosition = getFirstItemPosition();
        if (scrollListener!=null && curPosition != firstItemPosition){
            curPosition = firstItemPosition;
            scrollListener.onPosition(firstItemPosition);
        }
    }

    private void addItemView(int countItem) {
        // Binds positions 3 down to 0, wrapped by the count, adding each one on top, so item 0
        // ends up as the top card. With 2 items, the children from bottom to top show 1, 0, 1, 0.
        for(int i = 3; i >= 0; i--){
            int pos = i > countItem - 1 ? i %countItem:i;
            View view = mPlieAdapter.onCreateView(this);
            view.setTag(pos);
            Log.e(TAG, "onBindView: "+pos);
            mPlieAdapter.onBindView(view, pos);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlieAdapter != null) {
                        int pos = (int) v.getTag();
                        mPlieAdapter.onItemClick(v, pos);
                    }
                }
            });
            addView(view);
        }
    }

    public abstract static class PlieAdapter {
        public abstract int getCountItem();

        public abstract View onCreateView(ViewGroup parent);

        public abstract void onBindView(View view, int pos);

        public abstract void onItemClick(View v, int pos);
    }

    /**
     * Linear integer interpolation that also recycles the top card once the fraction reaches 1.
     * Only the switch animation uses it; the snap-back animation uses IntEvaluator.
     */
    public class TypeEvaluator implements android.animation.TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Integer start = (Integer) startValue;
            Integer end = (Integer) endValue;
            int val = (int) ((end - start) * fraction) + start;
            if (fraction >= 1f) {
                addNextView();
            }
            return val;
        }
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }


    public interface ScrollListener {
        void onPosition(int position);
    }


    /**
     * Rounds to the nearest pixel: 12 dp at density 3 gives 36 + 0.5, truncated to 36 px.
     */
    private int dipToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }


}
