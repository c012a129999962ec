/*
 * Carousel banner record with a picture, title and link, plus a numeric type code that decides
 * where a tap leads.
 */
package com.evnovo.evnevia.bean;

public class Banner {
    public int id;
    //图片路径
    public String picUrl;
    //是否支持跳转
    public boolean skipFlag;
    //轮播位置类型
    public String positionType;
    //轮播标题
    public String title;
    //轮播类型
    public long type;

    /**
     * These type codes are compared with the long type field; the int constants widen, so type ==
     * TYPE_ACTION works directly.
     */
    public static final int TYPE_ACTION = 17050;//活动

    public static final int TYPE_RECIPE = 17020;//配方

    public static final int TYPE_SPECIAL = 17030;//专题

    public static final int TYPE_URL = 17040;//链接
    /**
     * 跳转BusinessId
     */
    public Long businessId;
    //轮播跳转的目标链接
    public String targetUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isSkipFlag() {
        return skipFlag;
    }

    public String getPositionType() {
        return positionType;
    }

    public String getTitle() {
        return title;
    }

    public long getType() {
        return type;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /**
     * Prints neither id nor businessId.
     */
    @Override
    public String toString() {
        return "Banner{" +
                "picUrl='" + picUrl + '\'' +
                ", skipFlag=" + skipFlag +
                ", positionType='" + positionType + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", targetUrl='" + targetUrl + '\'' +
                '}';
    }
}
