// Stand-in for PLDroidPlayer (not served; its native decoder cannot run here): only the members the
// app calls. The player keeps its state and reports it as a player would, but decodes nothing.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    void onInfo(int what, int extra);
}
