/*
 * Full-screen guide overlay that positions two images relative to screen points passed in by the
 * caller and closes when the guide image is tapped. Each int[] is read as {x, y}; the status bar
 * height is subtracted from y, and fixed dp positions are used when y <= 0.
 */
package com.evnovo.usercenter.ui.popupWindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.utils.ScreenUtils;

import evnevia.core.base.BasePopupWindow;
import evnevia.core.utils.Utils;

public class MyGuideFractionPopup extends BasePopupWindow {


    private ImageView ivGuide, iv_fraction2;

    public MyGuideFractionPopup(Activity activity, int[] fractionLocation, int[] guideLocation) {
        super(activity, R.layout.popup_guide_fraction);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // initView must run before initData because it looks up ivGuide, which initData attaches
        // the click listener to.
        initView(view, fractionLocation);
        orderView(view,guideLocation);
        initData();
    }

    /**
     * Example at 3x density with a 60px status bar: guideLocation {300, 600} gives topMargin 600 -
     * 60 + 15 = 555 and leftMargin 300 - 120 = 180. When y <= 0 the top becomes 197dp minus the
     * status bar, and when x <= 0 the layout's own left margin stays.
     */
    private void orderView(ViewGroup view, int[] guideLocation) {
        iv_fraction2 = view.findViewById(R.id.iv_fraction2);
        // The cast requires the image's parent to be a ConstraintLayout; the params are changed in
        // place before the popup is shown, so they apply on its first layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_fraction2.getLayoutParams();
        if (guideLocation[1] <= 0) {
            layoutParams.topMargin = Utils.dipToPx(view.getContext(), 197) - ScreenUtils.getStatusBarHeight(view.getContext());
        } else {
            layoutParams.topMargin = guideLocation[1] - ScreenUtils.getStatusBarHeight(view.getContext())+Utils.dipToPx(view.getContext(), 5);
        }
        layoutParams.leftMargin = guideLocation[0] > 0 ? guideLocation[0] - Utils.dipToPx(view.getContext(), 40) : layoutParams.leftMargin;

    }

    private void initData() {
        ivGuide.setOnClickListener(v -> {
            dismiss();

        });
    }

    /**
     * The fraction image sits 52dp above the given y and 23dp left of the given x, with a fallback
     * of 71dp minus the status bar when y <= 0.
     */
    private void initView(View view, int[] fractionLocation) {
        ImageView ivFraction = view.findViewById(R.id.iv_fraction);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivFraction.getLayoutParams();
        if (fractionLocation[1] <= 0) {
            layoutParams.topMargin = Utils.dipToPx(view.getContext(), 71) - ScreenUtils.getStatusBarHeight(view.getContext());
        } else {
            layoutParams.topMargin = fractionLocation[1] - ScreenUtils.getStatusBarHeight(view.getContext())- Utils.dipToPx(view.getContext(), 52);
        }
        layoutParams.leftMargin = fractionLocation[0] > 0 ? fractionLocation[0] - Utils.dipToPx(view.getContext(), 23) : layoutParams.leftMargin;
        ivGuide = view.findViewById(R.id.iv_guide);
    }
}
