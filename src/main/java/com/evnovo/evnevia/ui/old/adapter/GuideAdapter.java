/*
 * Pages a fixed list of ImageViews for a ViewPager. Each page object is the list's view itself,
 * added to the container on instantiation and removed on destruction, and identity comparison ties
 * a view to its page. Views are reused rather than recreated, so a view must have no parent when
 * its page is instantiated.
 */
package com.evnovo.evnevia.ui.old.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页adapter
 *
 */
public class GuideAdapter extends PagerAdapter {

    private Context context;
    //数据
    private List<ImageView> list = new ArrayList<>();

    public GuideAdapter(Context context, List<ImageView> list) {
        this.context = context;
        // The caller's list replaces the default empty one, and getCount reads it directly.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //根据指定位置，取出对应的控件
        ImageView imageView = list.get(position);
        //将控件添加到容器中
        container.addView(imageView);
        //将控件返回
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //将指定的布局，从容器中删除
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        //判断view是否由instantiateItem创建的
        return view == object;
    }

}
