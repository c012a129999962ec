/*
 * Custom detail entry of an activity, either a picture or styled text, compared by id alone.
 */
package com.evnovo.evnevia.bean;

/**
 * 活动详情 自定义详情
 */

public class ActionDetailInfo {

    public int id;
    //详情类型，0：图片，1：文字
    public String type;
    //内容，只展示文字内容，图片返回空；
    public String content;
    //字号，文本类型内容字号
    public int fontSize;
    //字色，文本类型内容字色
    public String fontColor;
    //是否加粗，文本类型内容是否加粗，0：不加粗，1：加粗
    public String fontWeight;
    //图片宽，图片类型内容图片宽
    public String imgWidth;
    //图片高，图片类型内容图片高
    public String imgHeight;

    /**
     * Any object of this type with the same id is equal, whatever its content or style.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ActionDetailInfo) {
            return ((ActionDetailInfo) obj).id == id;
        }
        return false;
    }
}
