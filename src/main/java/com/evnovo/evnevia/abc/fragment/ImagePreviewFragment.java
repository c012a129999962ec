/*
 * Shows a topic's pictures in a ViewPager, one page per picture, opened at a given index with an
 * "n/total" counter. setImages may be called before or after the view exists. It always stores the
 * list and the index, and rebuilds the pager at once only if the view is already there; otherwise
 * onCreateView does it.
 */
package com.evnovo.evnevia.abc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.TopicImage;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.GlideUtils;

/**
 * Full-screen pager over a topic's pictures, opened at the tapped one, with "n/total" under it.
 * A tap on a picture goes to the click listener (the screens close the preview with it).
 */
public class ImagePreviewFragment extends Fragment {

    /**
     * Holds its own list, filled from the caller's, so later changes to the caller's list do not
     * reach the pager.
     */
    private final List<TopicImage> images = new ArrayList<>();
    private int position;
    private View.OnClickListener onImageClickListener;
    private ViewPager pager;
    private TextView indexText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        pager = (ViewPager) view.findViewById(R.id.preview_pager);
        indexText = (TextView) view.findViewById(R.id.preview_index);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Page indexes start at zero, so the counter adds one: page 0 of 4 pictures reads
                // "1/4".
                indexText.setText((page + 1) + "/" + images.size());
            }
        });
        showImages();
        return view;
    }

    public void setImages(List<TopicImage> urlList, int position) {
        images.clear();
        // A null list leaves the preview empty.
        if (urlList != null) {
            images.addAll(urlList);
        }
        this.position = position;
        if (pager != null) {
            showImages();
        }
    }

    public void setOnImageClickListener(View.OnClickListener listener) {
        this.onImageClickListener = listener;
    }

    private void showImages() {
        // A new adapter is set each time, so the pager rebuilds its pages from the current list.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, so pages are matched by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtils.showUrl(images.get(page).getPath(), imageView, R.drawable.default_img);
                // The listener field is read at click time, so a listener set after the pages
                // exist still gets the taps.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onImageClickListener != null) {
                            onImageClickListener.onClick(v);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
        // With no pictures, the current item and the counter are left alone, so no "1/0" counter
        // appears.
        if (!images.isEmpty()) {
            // The counter is set here directly as well as by the page listener, so it is right for
            // the opening page.
            pager.setCurrentItem(position);
            indexText.setText((position + 1) + "/" + images.size());
        }
    }
}
