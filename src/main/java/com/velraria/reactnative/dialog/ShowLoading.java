/*
 * Loading overlay popup that covers the whole content area. It overrides the base size to match
 * parent both ways, does not take focus and always shows itself centered.
 */
package com.velraria.reactnative.dialog;

import android.app.Activity;
import android.widget.LinearLayout;

import com.velraria.reactnative.R;

public class ShowLoading extends BaseRnPopupWindow {

    private ShowLoading showLoading;

    public ShowLoading(Activity context) {
        super(context, R.layout.base_layout_loading);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Not focusable, so keys such as back keep reaching the activity while the overlay shows.
        setFocusable(false);
        initView();
    }

    @Override
    public void show() {
        showCenter();
    }

    private void initView(){

    }

}
