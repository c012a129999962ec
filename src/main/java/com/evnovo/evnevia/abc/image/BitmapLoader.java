/*
 * Loads the picture at a URL into a Bitmap through Glide and reports the result to a
 * BitmapLoadCallback, either the bitmap or the error code -1.
 */
package com.evnovo.evnevia.abc.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Downloads a picture as a bitmap (through Glide) and hands it to the callback on the main thread.
 */
public class BitmapLoader {

    /**
     * Glide.with scopes the request to this context, so the kind of context passed in decides how
     * long the request may live.
     */
    private final Context context;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    public void load(String url, final BitmapLoadCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // -1 is the only code sent. The cause of the failure is not passed on.
                callback.onFail(-1);
            }

            // No view holds the bitmap here, so nothing is released on clear.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
