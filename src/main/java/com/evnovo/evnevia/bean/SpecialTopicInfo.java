/*
 * One special topic with its text, media URLs, included recipes and detail blocks. The two getters
 * do not return the raw time strings: each passes its string through Utils.showDate with the
 * pattern yyyy-MM-dd.
 */
package com.evnovo.evnevia.bean;

import java.util.List;

import evnevia.core.utils.Utils;

/**
 * 专题信息
 */

public class SpecialTopicInfo {
    public int id;
    public String title;
    public String description;
    public String coverImg;
    public String content;
    public String createTime;
    public String onLineTime;
    public String videoUrl;//视频播放地址
    public String targetUrl;//第三方专题图文播放地址
    public String firstFrame;//视频第一帧图片
    public String indexCoverImg;/*首页封面图*/
    public List<RecipeInfo> recipes;//包含的菜谱
    public List<SpecialTopicNewDetailInfo> customFieldContentList;//专题详情，包括图文、广告图、链接等
    public String updateTime;
    public boolean playerState ;//当前播放状态  是否
    public boolean isVideo ;
    /**
     * Code that reads createTime directly gets the raw string, while this getter returns the
     * reformatted date.
     */
    public String getCreateTime(){
        return Utils.showDate(createTime,"yyyy-MM-dd");
    }

    public String getOnLineTime(){
        return Utils.showDate(onLineTime,"yyyy-MM-dd");
    }

}
