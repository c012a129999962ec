/*
 * Plain holder for one hot search tag, with its creation time kept as an unparsed string.
 */
package com.evnovo.evnevia.bean;

/**
 * 热搜标签
 */

public class HotWordsInfo {
    public int id;
    public String name;
    public String createTime;
}
