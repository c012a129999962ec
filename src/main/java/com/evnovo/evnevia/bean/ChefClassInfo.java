/*
 * Course entry holding only an id and a cover image address.
 */
package com.evnovo.evnevia.bean;

public class ChefClassInfo {
    //课程id
    public int id;
    //封面
    public String coverImg;
}
