package com.evnovo.evnevia.abc.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from a URL into an image view, showing the placeholder until it arrives or
 * when it fails.
 */
public class ImageLoader2 {

    public static void loadImage(Context context, String url, int placeholderRes, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
