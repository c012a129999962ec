// Stand-in for the xinlan image-edit module (com.xinlan.imageeditlibrary, not served): its filters
// run in a native library, which is not here, so a filtered photo comes back as it went in.
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {

    public static Bitmap filterPhoto(Bitmap bitmap, int position) {
        return bitmap;
    }
}
