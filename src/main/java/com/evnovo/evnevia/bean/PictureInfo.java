/*
 * Plain holder for one picture's pixel size and two separate URL fields.
 */
package com.evnovo.evnevia.bean;

public class PictureInfo {
    public int imgHeight;
    public int imgWidth;
    public String imgUrl;
    public String picUrl;
}
