/*
 * One detail entry of a special topic, with its type, content, media and timing fields. Image
 * height and width are strings here, unlike the int sizes in OpusPictures.
 */
package com.evnovo.evnevia.bean;

public class SpecialTopicNewDetailInfo {
    public int id;
    public int specialTopicId;
    public String content;
    public String description;
    public String updateTime;
    public  int duration;
    public  int sequence;
    public String createTime;
    public String type;
    public String name;
    public String imgHeight;
    public String imgWidth;
    public int skimCount;
    public String proName;
    public String coverImg;
    public String gifImg;
    public String delTime;

}
