package com.evnovo.evnevia.bean;

/**
 * One cached string stored under a name that acts as its key.
 */
public class CacheData {

    public int id;

    //缓存内容
    public String content;

    //缓存id
    public String name;
}
