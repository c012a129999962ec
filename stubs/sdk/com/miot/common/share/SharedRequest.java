// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.share;

import com.miot.common.device.Device;

/** An invitation to use another user's device. */
public class SharedRequest {
    private final int invitedId;
    private final String messageId;
    private final String sender;
    private final String senderName;
    private Device sharedDevice;
    private ShareStatus shareStatus = ShareStatus.pending;

    public SharedRequest(int invitedId, String messageId, String sender, String senderName) {
        this.invitedId = invitedId;
        this.messageId = messageId;
        this.sender = sender;
        this.senderName = senderName;
    }

    public int getInvitedId() { return invitedId; }
    public String getMessageId() { return messageId; }
    public String getSender() { return sender; }
    public String getSenderName() { return senderName; }
    public Device getSharedDevice() { return sharedDevice; }
    public void setSharedDevice(Device sharedDevice) { this.sharedDevice = sharedDevice; }
    public ShareStatus getShareStatus() { return shareStatus; }
    public void setShareStatus(ShareStatus shareStatus) { this.shareStatus = shareStatus; }
}
