/*
 * Shows a five-star rating row: it inflates a layout holding five star images, reads the on, off
 * and half drawables and a starting score from XML attributes, and falls back to bundled drawables
 * for any attribute that is missing. Each public setter ends by repainting through setStarScore.
 * setStarScore takes a score on a 0 to 10 scale and stores it halved, on a 0 to 5 scale, in
 * mScore.
 */
package com.evnovo.evnevia.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnovo.evnevia.R;

public class ScoreStarView extends LinearLayout {
    private View mInflateView;

    private ImageView[] mImageViews;

    /**
     * 开启状态图标
     */
    private Drawable mStarOn;

    /**
     * 关闭状态图标
     */
    private Drawable mStarOff;

    /**
     * 半开状态图标
     */
    private Drawable mStarHalf;

    private float mScore; // 分数

    public ScoreStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initTypedArray(context, attrs);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root, the layout parameters declared on the inflated layout's root are
        // dropped, and addView gives the view default LinearLayout parameters instead.
        mInflateView = inflater.inflate(R.layout.view_score_star, null);
        addView(mInflateView);

        // Array order is star position, left to right, from iv_star_level_1 to iv_star_level_5;
        // setStarScore paints by this index.
        mImageViews = new ImageView[5];
        mImageViews[0] = mInflateView.findViewById(R.id.iv_star_level_1);
        mImageViews[1] = mInflateView.findViewById(R.id.iv_star_level_2);
        mImageViews[2] = mInflateView.findViewById(R.id.iv_star_level_3);
        mImageViews[3] = mInflateView.findViewById(R.id.iv_star_level_4);
        mImageViews[4] = mInflateView.findViewById(R.id.iv_star_level_5);
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScoreStarView);
        mStarOn = typedArray.getDrawable(R.styleable.ScoreStarView_starOn);
        mStarOff = typedArray.getDrawable(R.styleable.ScoreStarView_starOff);
        mStarHalf = typedArray.getDrawable(R.styleable.ScoreStarView_starHalf);
        // The attribute is on the same 0 to 10 scale as setStarScore takes, so it is halved there;
        // with no attribute the default 0 paints all five stars off.
        mScore = typedArray.getFloat(R.styleable.ScoreStarView_starScore, 0);
        typedArray.recycle();
        if (mStarOn == null) {
            mStarOn = getResources().getDrawable(R.drawable.ic_recipes_star_on);
        }

        if (mStarOff == null) {
            mStarOff =  getResources().getDrawable(R.drawable.ic_recipes_star_off);
        }

        if (mStarHalf == null) {
            mStarHalf =  getResources().getDrawable(R.drawable.ic_recipes_star_half);
        }
        // This works only because init ran first in the constructor, since setStarScore writes
        // into mImageViews.
        setStarScore(mScore);
    }

    /**
     * 设置star 对应的 图标
     *
     * @param on   开启状态图标
     * @param off  关闭状态图标
     * @param half 半开状态图标
     */
    public void setStarImage(int on, int off, int half) {
        Resources resources = getResources();
        Drawable starOn = null;
        // An id of zero or less leaves that drawable null, and the Drawable overload then keeps
        // the current icon.
        if (on > 0) {
            starOn = resources.getDrawable(on);
        }

        Drawable starOff = null;
        if (off > 0) {
            starOff = resources.getDrawable(off);
        }
        Drawable starHalf = null;
        if (half > 0) {
            starHalf = resources.getDrawable(half);
        }

        setStarImage(starOn, starOff, starHalf);
    }

    /**
     * 设置star 对应的 图标
     *
     * @param on   开启状态图标
     * @param off  关闭状态图标
     * @param half 半开状态图标
     */
    public void setStarImage(Drawable on, Drawable off, Drawable half) {
        if (on != null) {
            this.mStarOn = on;
        }
        if (off != null) {
            this.mStarOff = off;
        }
        if (half != null) {
            this.mStarHalf = half;
        }
        // mScore holds the halved value, so it is doubled to give back the 0 to 10 input: a stored
        // 3.5 becomes 7, which setStarScore halves back to 3.5.
        setStarScore(mScore * 2);
    }

    /**
     * 设置star 分数
     *
     * @param score 分数
     */
    public void setStarScore(float score) {
        // Example: 7 becomes 3.5, so stars 0 to 2 are on, star 3 is half because 3 < 3.5 < 4, and
        // star 4 is off. With 6, star 3 gets no half because 3 is not greater than 3, so it is
        // off. Any fraction counts as half, so 6.2 also shows a half star. A negative score turns
        // every star off, and anything from 10 up turns every star on.
        this.mScore = score / 2;
        for (int i = 0; i < mImageViews.length; i++) {
            if (this.mScore >= i + 1) {
                mImageViews[i].setImageDrawable(mStarOn);
            }else if(this.mScore < (i+1) && this.mScore > i){
                mImageViews[i].setImageDrawable(mStarHalf);
            }

            else {
                mImageViews[i].setImageDrawable(mStarOff);
            }
        }
    }
}
