/*
 * Holds the lists behind the discovery page: top content, banners, products, selected and
 * third-party works, discussions and activities. Each list is null until assigned.
 */
package com.evnovo.evnevia.bean;

import java.util.ArrayList;

/**
 * 最新发现 信息
 */

public class PopularInfo {
    public ArrayList<OpusInfo> topContentList;

    public ArrayList<Banner> bannerList;

    public ArrayList<DeviceInfo> productList;

    public ArrayList<OpusInfo> selectedOpusList;

    public ArrayList<OpusInfo> opusList;// 第三方列表，但是使用需要注意计算位置

    public ArrayList<DiscussionInfo> discussionList;

    public ArrayList<ActionInfo> activityList;
}
