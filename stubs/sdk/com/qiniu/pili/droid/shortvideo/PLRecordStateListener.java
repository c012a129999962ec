// Stand-in for the Qiniu short-video SDK (PLDroidShortVideo, not served; its native renderer and
// encoder cannot run here): only the members the app calls, enough for the record, trim and edit
// screens to run.
package com.qiniu.pili.droid.shortvideo;

public interface PLRecordStateListener {
    void onReady();

    void onError(int code);

    void onDurationTooShort();

    void onRecordStarted();

    void onSectionRecording(long totalDuration, long sectionDuration, int sectionCount);

    void onRecordStopped();

    void onSectionIncreased(long incDuration, long totalDuration, int sectionCount);

    void onSectionDecreased(long decDuration, long totalDuration, int sectionCount);

    void onRecordCompleted();
}
