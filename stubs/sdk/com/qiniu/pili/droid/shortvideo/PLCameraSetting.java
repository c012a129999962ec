// Stand-in for the Qiniu short-video SDK (PLDroidShortVideo, not served; its native renderer and
// encoder cannot run here): only the members the app calls, enough for the record, trim and edit
// screens to run.
package com.qiniu.pili.droid.shortvideo;

public class PLCameraSetting {

    public enum CAMERA_FACING_ID {CAMERA_FACING_BACK, CAMERA_FACING_FRONT}

    public enum CAMERA_PREVIEW_SIZE_RATIO {RATIO_16_9}

    public enum CAMERA_PREVIEW_SIZE_LEVEL {PREVIEW_SIZE_LEVEL_720P}

    public PLCameraSetting setCameraId(CAMERA_FACING_ID id) {
        return this;
    }

    public PLCameraSetting setCameraPreviewSizeRatio(CAMERA_PREVIEW_SIZE_RATIO ratio) {
        return this;
    }

    public PLCameraSetting setCameraPreviewSizeLevel(CAMERA_PREVIEW_SIZE_LEVEL level) {
        return this;
    }
}
