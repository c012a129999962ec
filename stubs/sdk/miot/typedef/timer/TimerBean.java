// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.timer;

/** A timer as the cloud stores it: a scene of type "8". */
public class TimerBean {
    public int us_id;
    public String st_id = "8";
    public String did;
    public String name;
    public String time;
    public String method;
    public String params;
    public int enable;
}
