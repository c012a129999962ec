/*
 * Plain data holder for one pop-up: its end time, image URL, width and height, target page,
 * business id and an int type.
 */
package evnevia.core.bean;

public class AdPopWindow {
    public String endTime;
    public String imgUrl;
    public int width;
    public int height;
    public String targetPage;
    public int businessId;
    public int type;
}
