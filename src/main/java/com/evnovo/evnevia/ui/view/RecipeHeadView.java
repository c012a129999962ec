/*
 * Inflates the view_recipe_head layout as a fixed header. initView has no children to look up, so
 * the view holds no state of its own and takes no data after construction.
 */
package com.evnovo.evnevia.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evnovo.evnevia.R;

public class RecipeHeadView extends CustomBaseViewRelative {
    public RecipeHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RecipeHeadView(Context context) {
        super(context);
    }

    public RecipeHeadView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public RecipeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecipeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_recipe_head;
    }

    /**
     * Left empty: nothing in view_recipe_head is looked up or wired, and the base constructor
     * calls it after inflating the layout.
     */
    @Override
    protected void initView() {

    }
}
