/*
 * Plain record of one new-user popup: ids, show window, image and size, and target page.
 */
package com.evnovo.evnevia.bean;

/**
 * 新人有礼弹框信息
 *
 */

public class NewerActivityPopWindow {
    public String id;

    public String popWindowId;

    public String startTime;

    public String endTime;

    public String imgUrl;

    public int width;
    public int height;
    public String targetPage;
}
