/*
 * Item view model for the home fragment's multi-item list that holds the banner list in LiveData.
 * It starts with an empty list and observes it for as long as it lives, only logging each new
 * list's size.
 */
package com.evnovo.evnevia.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.evnovo.evnevia.bean.Banner;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.LogUtil;
import evnevia.core.widget.recycler.MultiItemViewModel;

public class HomeBannerVM extends MultiItemViewModel<HomeFragmentVM> {

    public MutableLiveData<List<Banner>> banners = new MutableLiveData<List<Banner>>();

    public HomeBannerVM(HomeFragmentVM viewModel, Object itemType) {
        super(viewModel, itemType);
        // The value is set before observing, so the observer's first callback gets a non-null
        // list.
        banners.setValue(new ArrayList());
        banners.observeForever(new Observer<List<Banner>>() {
            @Override
            public void onChanged(List<Banner> list) {
                LogUtil.d("onChanged result banners=[" + list.size() + "]");

            }
        });
    }



}
