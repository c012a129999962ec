// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.scene;

/** A scene (timer or automation) as the cloud stores it, sent as JSON. */
public class SceneBean {
    public int us_id;
    public String st_id;
    public String identify;
    public String name;
}
