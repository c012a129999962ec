/*
 * Binds the home screen's sections through the binding-collection adapter, then adjusts some of
 * them by the variable id each item is bound with. The banner gets its indicator margin and sizes,
 * converted from dp to pixels with the application context, plus the white_60 and white colours.
 * The classify case and the id-50 case only cast the binding to their layout's type.
 */
package com.evnovo.evnevia.ui.home;

import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.application.ZWZApplication;
import com.evnovo.evnevia.databinding.HomeBannerLayoutBinding;
import com.evnovo.evnevia.databinding.HomeClassifyLayoutBinding;
import com.evnovo.evnevia.databinding.HomeThreeMealsLayoutBinding;

import evnevia.core.utils.DisplayUtils;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class HomeFragmentAdapter extends BindingRecyclerViewAdapter {
    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, Object item) {
        // The base call binds the item to its variable first, so the banner settings below are
        // applied over the bound state each time a row is bound.
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        //banner
        if (variableId == BR.HomeBannerVM) {
            HomeBannerLayoutBinding bannerLayoutBinding = (HomeBannerLayoutBinding) binding;
            // Puts a 10 dp top margin above the banner indicator.
            bannerLayoutBinding.bvBanner.setIndicatorMargin(0, DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 10), 0, 0);
            bannerLayoutBinding.bvBanner.setIndicatorSize(
                    DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 8),
                    DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 18),
                    DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 5),
                    DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 2),
                    DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 5),
                    DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 15), R.color.white_60, R.color.white);
        } else if (variableId == BR.HomeClassifyVM) {
            HomeClassifyLayoutBinding homeClassifyLayoutBinding = (HomeClassifyLayoutBinding) binding;
        } else if (variableId == 50) {
            HomeThreeMealsLayoutBinding threeMealsLayoutBinding = (HomeThreeMealsLayoutBinding) binding;
        }
    }
}
