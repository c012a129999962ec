// Stand-in for the Qiniu short-video SDK (PLDroidShortVideo, not served; its native renderer and
// encoder cannot run here): only the members the app calls, enough for the record, trim and edit
// screens to run.
// There is no camera or encoder: a section lasts from beginSection to endSection by the clock, and
// concatSections writes a small file at the record setting's path and hands that path on.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PLShortVideoRecorder {

    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();
    private PLRecordStateListener listener;
    private PLRecordSetting recordSetting;
    private long sectionStart = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (sectionStart < 0) {
                return;
            }
            long section = SystemClock.uptimeMillis() - sectionStart;
            if (listener != null) {
                listener.onSectionRecording(total() + section, section, sections.size() + 1);
            }
            if (total() + section >= recordSetting.getMaxRecordDuration()) {
                endSection();
                if (listener != null) {
                    listener.onRecordCompleted();
                }
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    /**
     * Only the record setting is kept; the other settings are ignored, whereas the Qiniu SDK
     * applies them to camera, microphone and encoders.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        this.recordSetting = recordSetting;
    }

    /**
     * onReady fires at once with no camera opened; the Qiniu SDK calls it once camera and encoder
     * are ready.
     */
    public void resume() {
        if (listener != null) {
            listener.onReady();
        }
    }

    public void pause() {
        if (sectionStart >= 0) {
            endSection();
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        sectionStart = -1;
        listener = null;
    }

    public boolean beginSection() {
        if (sectionStart >= 0 || total() >= recordSetting.getMaxRecordDuration()) {
            return false;
        }
        sectionStart = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onRecordStarted();
        }
        handler.postDelayed(tick, TICK_MS);
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) {
            return false;
        }
        handler.removeCallbacks(tick);
        long section = SystemClock.uptimeMillis() - sectionStart;
        sectionStart = -1;
        sections.add(section);
        if (listener != null) {
            listener.onRecordStopped();
            listener.onSectionIncreased(section, total(), sections.size());
        }
        return true;
    }

    public boolean deleteLastSection() {
        if (sections.isEmpty()) {
            return false;
        }
        long removed = sections.remove(sections.size() - 1);
        if (listener != null) {
            listener.onSectionDecreased(removed, total(), sections.size());
        }
        return true;
    }

    public boolean deleteAllSections() {
        sections.clear();
        return true;
    }

    /**
     * Does nothing; the Qiniu SDK switches the preview to the given camera.
     */
    public void switchCamera(PLCameraSetting.CAMERA_FACING_ID id) {
    }

    public void setFlashEnabled(boolean enabled) {
    }

    public void concatSections(final PLVideoSaveListener saveListener) {
        final String path = recordSetting.getVideoFilepath();
        handler.post(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // The output holds only a text list of section lengths, not a merged video as
                    // the Qiniu SDK writes.
                    out.write(("sections " + sections + " ms").getBytes("UTF-8"));
                } catch (IOException e) {
                    saveListener.onSaveVideoFailed(-1);
                    return;
                }
                saveListener.onProgressUpdate(1f);
                saveListener.onSaveVideoSuccess(path);
            }
        });
    }

    private long total() {
        long total = 0;
        for (long section : sections) {
            total += section;
        }
        return total;
    }
}
