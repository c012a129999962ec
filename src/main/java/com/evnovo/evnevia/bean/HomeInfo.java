/*
 * Groups the data for every home screen section in public fields with no logic. The sections are
 * banners, recipe and product categories, videos, topics, more recipes and a questionnaire. Each
 * list and the questionnaire stay null until assigned, so callers check before iterating.
 */
package com.evnovo.evnevia.bean;

import java.util.ArrayList;

/**
 * 首页数据集合信息
 */

public class HomeInfo {
    /**
     * 首页-饮食文化
     * */
    public ArrayList<TodayEatInfo> todayEatList;

    /**
     * Unlike the fields around it, this list has no section label, and it is read the same way as
     * the others.
     */
    public ArrayList<ChefClassInfo> chefClassList;

    /**
     * 首页-健康美味
     * */
    public ArrayList<ProductClassifyInfo> productClassifyList ;

    /**
     * 首页-顶层banner
     * */
    public ArrayList<Banner> topPartBannerList;

    /**
     * 首页-中层banner
     * */
    public ArrayList<Banner> middlePartBannerList;

    /**
     * 首页-X分钟
     * */
    public ArrayList<RecipeClassifyInfo> recipeClassifyList  ;

    /**
     * 首页-精选视频
     * */
    public ArrayList<OpusInfo> brilliantSmallVideoList;

    /**
     * 首页-新人化身视频
     * */
    public ArrayList<OpusInfo> cameraAreaSelectedList ;

    /**
     * 首页-热门专题
     * */
    public ArrayList<SpecialTopicInfo> hotSpecialTopicList  ;

    /**
     * 首页-更多美味
     * */
    public ArrayList<RecipeInfo> moreDeliciousList ;

    /**
     * 问卷
     * */
    public QuestionInfo questionnaire ;
}
