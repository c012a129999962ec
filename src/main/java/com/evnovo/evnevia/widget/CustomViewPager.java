/*
 * A ViewPager that sizes its height to its tallest child instead of filling the height it is
 * offered.
 */
package com.evnovo.evnevia.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

//viewpager高度变化
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context){
        super(context);
    }

    public CustomViewPager(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec){
        int maxHeight = 0;

        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            // An unspecified height spec lets each child report its natural height, whatever the
            // parent allows.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > maxHeight) maxHeight = h;
        }
        // The tallest height becomes an exact spec; with no children the pager measures 0 high.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }
}
