/*
 * Describes one points task: its name, explanation, state, type code and reward values. Thirteen
 * string constants cover the task type codes "0" through "12", each exactly once, though they are
 * not declared in numeric order.
 */
package com.evnovo.evnevia.bean;

/**
 *  积分信息
 *
 */

public class IntegralInfo {


    /**
     * The codes are strings, so comparisons need equals, and the string "6" never matches the int
     * 6.
     */
    public static final String TYPE_COLLEC_RECIPE = "6"; //点赞菜谱
    public static final String TYPE_COMMENT_RECIPE = "2"; // 评论菜谱
    public static final String TYPE_SHARE = "4"; // 分享
    public static final String TYPE_COLLEC_OPUS = "7"; // 点赞作品
    public static final String TYPE_COMMENT_OPUS = "3"; // 评论作品
    public static final String TYPE_ADD_RECIPE = "0"; // 添加菜谱
    public static final String TYPE_ADD_OPUS = "1"; // 添加作品
    public static final String TYPE_ADMIN_OPUS = "10"; // 管理员作品详情
    public static final String TYPE_COOK = "5"; // 菜谱烹饪
    public static final String TYPE_LOOK_OPUS = "9"; // 作品详情
    public static final String TYPE_LOOK_RECIPE = "8"; // 菜谱详情
    public static final String TYPE_UPDATE_USERHEAD = "12"; // 修改头像
    public static final String TYPE_UPDATE_NAME = "11"; // 修改昵称

    public String delFlag;
    public int   id;
    public String state;
    public String taskExplain;
    public String taskName;
    public String taskType;
    /**
     * Gains and deductions are kept in two separate ints rather than in one signed value.
     */
    public int addIntegralValue;//增加积分
    public int subIntegralValue;//减少积分

    public int rewordCount;
    public int sevenDayIntegralValue;
}
