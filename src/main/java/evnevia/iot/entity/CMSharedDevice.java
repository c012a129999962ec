/*
 * A mutable holder for one incoming share: who sent it, the invitation ids and the device it
 * names. Setters store values as given, with no checks, and unset fields stay null.
 */
package evnevia.iot.entity;

/**
 * A device another user shared with me: the invitation and the device it is for. iotType names
 * the cloud that answers for it ("0" Xiaomi, "1" the vendor's).
 */
public class CMSharedDevice {
    private String did;
    private String invId;
    /**
     * This is kept as text rather than a number, so code that compares it must compare strings.
     */
    private String iotType;
    private String model;
    private String msgId;
    private String name;
    private String sender;
    private String senderName;
    /**
     * Null until set; the enum's getCode gives the numeric form the device screens store.
     */
    private CMDeviceShareStatus status;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getInvId() {
        return invId;
    }

    public void setInvId(String invId) {
        this.invId = invId;
    }

    public String getIotType() {
        return iotType;
    }

    public void setIotType(String iotType) {
        this.iotType = iotType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public CMDeviceShareStatus getStatus() {
        return status;
    }

    public void setStatus(CMDeviceShareStatus status) {
        this.status = status;
    }
}
