// Stand-in for the Qiniu short-video SDK (PLDroidShortVideo, not served; its native renderer and
// encoder cannot run here): only the members the app calls, enough for the record, trim and edit
// screens to run.
// Nothing is rendered: the filters are the folders under assets/filters (the SDK's own ship in its
// package's assets; here src/main/assets/filters holds three placeholders, warm, cool and mono,
// each with a plain thumb.png), the picked one is kept, and save copies the source to the
// destination and hands that path on.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public class PLShortVideoEditor {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GLSurfaceView surfaceView;
    private final PLVideoEditSetting setting;
    private PLVideoSaveListener saveListener;
    private String builtinFilter;

    public PLShortVideoEditor(GLSurfaceView surfaceView, PLVideoEditSetting setting) {
        this.surfaceView = surfaceView;
        this.setting = setting;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        saveListener = listener;
    }

    public PLBuiltinFilter[] getBuiltinFilterList() {
        String[] names;
        try {
            names = surfaceView.getContext().getAssets().list("filters");
        } catch (IOException e) {
            names = null;
        }
        if (names == null) {
            return new PLBuiltinFilter[0];
        }
        // Android lists the folders; Robolectric lists the files in them ("warm/thumb.png")
        Set<String> folders = new LinkedHashSet<>();
        for (String name : names) {
            folders.add(name.split("/")[0]);
        }
        names = folders.toArray(new String[0]);
        PLBuiltinFilter[] filters = new PLBuiltinFilter[names.length];
        for (int i = 0; i < names.length; i++) {
            filters[i] = new PLBuiltinFilter();
            filters[i].setName(names[i]);
            filters[i].setAssetFilePath("filters/" + names[i] + "/thumb.png");
        }
        return filters;
    }

    public void setBuiltinFilter(String name) {
        builtinFilter = name;
    }

    public void addImageView(PLImageView imageView) {
    }

    public void removeImageView(PLImageView imageView) {
    }

    public void setViewTimeline(View view, long startTimeMs, long durationMs) {
    }

    public long getDurationMs() {
        PLMediaFile file = new PLMediaFile(setting.getSourceFilepath());
        long duration = file.getDurationMs();
        file.release();
        return duration;
    }

    public void startPlayback() {
    }

    public void pausePlayback() {
    }

    public void stopPlayback() {
    }

    public void save() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (saveListener == null) {
                    return;
                }
                if (PLShortVideoTrimmer.copy(setting.getSourceFilepath(), setting.getDestFilepath())) {
                    saveListener.onProgressUpdate(1f);
                    saveListener.onSaveVideoSuccess(setting.getDestFilepath());
                } else {
                    saveListener.onSaveVideoFailed(-1);
                }
            }
        });
    }

    public void cancelSave() {
        handler.removeCallbacksAndMessages(null);
    }
}
