package com.evnovo.evnevia.bean;

/**
 * 关联食谱页的列表项（页面只声明了这一列表）
 */
public class ItemBean {
}
