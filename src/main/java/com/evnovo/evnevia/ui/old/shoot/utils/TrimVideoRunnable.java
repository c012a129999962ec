/*
 * Extracts one thumbnail frame from a video at 3 seconds times the slot position and writes it as
 * a JPEG into a trim_pic folder under the app cache. It then reports the position through the
 * listener's onSuccess. If a file already exists for that position, the run returns at once
 * without a callback.
 */
package com.evnovo.evnevia.ui.old.shoot.utils;

import android.graphics.Bitmap;

import com.evnovo.usercenter.widget.OnItemClickListener;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import java.io.File;
import java.io.FileOutputStream;

import evnevia.core.base.BaseApplication;

public class TrimVideoRunnable implements Runnable {
    private int position;
    private PLMediaFile mediaFile;
    private OnItemClickListener onItemClickListener;
    private int sliceEdgeW;
    private int sliceEdgeH;
    public TrimVideoRunnable(int position, PLMediaFile mediaFile, int sliceEdgeW, int sliceEdgeH, OnItemClickListener onItemClickListener) {
        this.position = position;
        this.mediaFile = mediaFile;
        this.onItemClickListener = onItemClickListener;
        this.sliceEdgeW = sliceEdgeW;
        this.sliceEdgeH = sliceEdgeH;
    }

    @Override
    public void run() {
        File file = new File(BaseApplication.getAppContext().getCacheDir(),"trim_pic");
        if(!file.exists()) file.mkdirs();
        // Each position gets its own file, e.g. position 4 becomes 4.jpeg, and an existing file
        // counts as already extracted.
        String path = file.getAbsolutePath() + File.separator + position + ".jpeg";
        if(new File(path).exists()){
            return;
        }
        // Position 4 asks for 12000 ms; for a 10000 ms video this is clamped to 10000, so every
        // later slot takes the last frame.
        long sliceTimeStamp = 3000L * position;
        long durationMs = mediaFile.getDurationMs();
        if (sliceTimeStamp > durationMs) {
            sliceTimeStamp = durationMs;
        }
        PLVideoFrame frame = mediaFile.getVideoFrameByTime(sliceTimeStamp, true, sliceEdgeW, sliceEdgeH);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            frame.toBitmap().compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            // A partly written file is removed so the existence check above does not treat it as
            // finished on the next run.
            new File(path).delete();
            return;
        }
        // Reached only when writing the file did not throw, since the catch returns.
        onItemClickListener.onSuccess(position);
    }
}
