// Stand-in for the Qiniu short-video SDK (PLDroidShortVideo, not served; its native renderer and
// encoder cannot run here): only the members the app calls, enough for the record, trim and edit
// screens to run.
// Nothing is cut: trim copies the source to the destination and hands that path on.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTrimmer {

    public enum TRIM_MODE {ACCURATE}

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String srcFilePath;
    private final String destFilePath;

    public PLShortVideoTrimmer(Context context, String srcFilePath, String destFilePath) {
        this.srcFilePath = srcFilePath;
        this.destFilePath = destFilePath;
    }

    public void trim(long beginMs, long endMs, TRIM_MODE mode, final PLVideoSaveListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (copy(srcFilePath, destFilePath)) {
                    listener.onProgressUpdate(1f);
                    listener.onSaveVideoSuccess(destFilePath);
                } else {
                    listener.onSaveVideoFailed(-1);
                }
            }
        });
    }

    public void cancelTrim() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    static boolean copy(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
