/*
 * Plain record of one product category: id, name, device type code and cover image URL.
 */
package com.evnovo.evnevia.bean;

/**
 * 产品分类
 */

public class ProductClassifyInfo {
    public int id;

    public String classifyName;

    public String deviceType;

    public String coverImg;
}
