package evnevia.core.bean;

/**
 * Open-screen ad: the picture, and where a tap leads (type and target).
 */
public class SplashAd {

    private String picUrl;
    private int type;
    private String targetUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public int getType() {
        return type;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
