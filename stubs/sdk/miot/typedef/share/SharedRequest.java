// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.share;

public class SharedRequest {
    /** Sent to the cloud as the reply value. */
    public enum ShareStatus { pending, accept, reject }

    private int invitedId;
    private String messageId;
    private String sender;
    private String senderName;
    private String deviceId;
    private String deviceModel;
    private String deviceName;
    private ShareStatus shareStatus = ShareStatus.pending;

    public int getInvitedId() { return invitedId; }
    public void setInvitedId(int invitedId) { this.invitedId = invitedId; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public ShareStatus getShareStatus() { return shareStatus; }
    public void setShareStatus(ShareStatus shareStatus) { this.shareStatus = shareStatus; }
}
