/*
 * Plain data holder for a pop-up: its ids, start and end times, image URL and size, and target
 * page.
 */
package evnevia.core.bean;

public class NewerActivityPopWindow {


    public String id;
    public String popWindowId;
    public String startTime;
    public String endTime;
    public String imgUrl;
    public int width;
    public int height;
    public String targetPage;
}
