/*
 * Pages a ViewPager through a fixed list of prebuilt views, adding each one when the pager
 * instantiates it and removing it when the pager destroys it.
 */
package com.evnovo.evnevia.abc.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages made of ready views (the filter grids of the gallery).
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private final List<View> pages;

    public GalleryPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the list, so it can be added again when the pager comes back to it.
        container.removeView((View) object);
    }
}
