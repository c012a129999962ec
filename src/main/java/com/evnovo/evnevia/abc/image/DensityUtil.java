package com.evnovo.evnevia.abc.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sizes and picture files: dp to px, decoding a photo at a size that fits the screen, and saving
 * or compressing a picture to a JPEG under .MIPOT on the external storage.
 */
public class DensityUtil {

    /**
     * Longest side of a compressed picture, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Decodes the file scaled down by a power of two until it is no larger than the given size.
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the picture as a JPEG to .MIPOT/MIpotPicture and returns its path.
     */
    public static String saveBitmap(Bitmap bitmap) {
        return writeJpeg(bitmap, "MIpotPicture", System.currentTimeMillis() + ".jpg", 90);
    }

    /**
     * Writes a copy of the photo whose longest side is at most 1280 px, as a JPEG of quality 80,
     * to .MIPOT/compress and returns the copy's path. A file that can't be decoded is returned as
     * it is.
     */
    public static String compressImage(String path) {
        Bitmap bitmap = decodeBitmap(path, MAX_SIDE / 2, MAX_SIDE / 2);
        if (bitmap == null) {
            return path;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
                    (int) (bitmap.getHeight() * scale), true);
        }
        String saved = writeJpeg(bitmap, "compress", new File(path).getName() + ".jpg", 80);
        return saved == null ? path : saved;
    }

    private static String writeJpeg(Bitmap bitmap, String folder, String name, int quality) {
        File dir = new File(Environment.getExternalStorageDirectory(), ".MIPOT/" + folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }
}
