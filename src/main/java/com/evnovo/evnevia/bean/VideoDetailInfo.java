/*
 * Holds a video's title, path and duration as public fields with no behavior.
 */
package com.evnovo.evnevia.bean;

public class VideoDetailInfo {
    public String title;
    public String path;
    public long duration;
}
