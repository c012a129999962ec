// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.share;

public class SharedUser {
    private String userId;
    private String userName;
    private String icon;
    private long shareTime;
    private String status;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public long getShareTime() { return shareTime; }
    public void setShareTime(long shareTime) { this.shareTime = shareTime; }
    /** "pending", "accept" or "reject". */
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
