package com.evnovo.evnevia.abc.image;

import android.graphics.Bitmap;

/**
 * Result of a picture download.
 */
public interface BitmapLoadCallback {
    void onSuccess(Bitmap bitmap);

    void onFail(int errorCode);
}
