/*
 * Builds a new center-cropped ImageView for each guide image resource when the pager needs it, and
 * removes the view when the pager lets it go.
 */
package com.evnovo.evnevia.abc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The pictures of the guide, one a page.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Drawable resource ids, one page each; the page count is the array length.
     */
    private final int[] images;

    public GuidePagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is made every time and nothing is cached, so a destroyed page is rebuilt from
        // its resource.
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(images[position]);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** Lets go of the screen when it closes. */
    public void release() {
        // Afterwards instantiateItem would hand a null context to ImageView, so call this only
        // once paging is over.
        context = null;
    }
}
