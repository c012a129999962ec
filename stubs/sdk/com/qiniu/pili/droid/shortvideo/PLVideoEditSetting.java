// Stand-in for the Qiniu short-video SDK (PLDroidShortVideo, not served; its native renderer and
// encoder cannot run here): only the members the app calls, enough for the record, trim and edit
// screens to run.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {

    private String sourceFilepath;
    private String destFilepath;

    public PLVideoEditSetting setSourceFilepath(String path) {
        sourceFilepath = path;
        return this;
    }

    public String getSourceFilepath() {
        return sourceFilepath;
    }

    public PLVideoEditSetting setDestFilepath(String path) {
        destFilepath = path;
        return this;
    }

    public String getDestFilepath() {
        return destFilepath;
    }
}
