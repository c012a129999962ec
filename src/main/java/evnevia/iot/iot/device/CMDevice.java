/*
 * Holds one device's identity, online and ownership state, Wi-Fi scan details and device-share
 * invitation data. It is Parcelable: the Parcel constructor and readFromParcel must read fields in
 * the order writeToParcel writes them. Equality and hashing go by did, while compareTo sorts by
 * level only. Some setters update related fields: setOwner(boolean) sets shareFlag and setSpecDid
 * may set isSpec.
 */
package evnevia.iot.iot.device;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.miot.common.device.Device;

import evnevia.iot.bean.Extra;

/**
 * Entity for CookingMate device
 */
public class CMDevice implements Parcelable, Comparable<CMDevice> {

    /**
     * dStatus and extra are public and, like owner and level, are not written to the parcel, so an
     * unparceled copy has them null or zero.
     */
    public String dStatus;
    public Extra extra;

    /**
     * did is the key for equals, hashCode and getAddress.
     */
    private String did;
    private String model;
    private String name;
    private boolean isOnline;
    private boolean isOwner;
    private Device.OwnerInfo owner;
    private int iotType;
    private String userId;

    private boolean is5GWifi;
    private boolean isNoPwd;
    private ScanResult scanResult;
    private String ssid;

    private String deviceIcon;
    private String specDid;
    private boolean isSpec;

    private boolean shareFlag; // share flag
    private String invId; // shared message id
    private int status; // share accept flag
    private String senderName;
    private String sender;
    private String msgId;

    public CMDevice() {
        level = 0;
    }

    /**
     * Rebuilds a device by reading fields in the order writeToParcel writes them; any reordering
     * or new field must change both sides, or later values are read from the wrong position.
     */
    protected CMDevice(Parcel in) {

        did = in.readString();
        model = in.readString();
        name = in.readString();
        isOnline = in.readByte() != 0;
        isOwner = in.readByte() != 0;
        iotType = in.readInt();
        userId = in.readString();
        is5GWifi = in.readByte() != 0;
        isNoPwd = in.readByte() != 0;
        // ScanResult is itself Parcelable and needs its class loader to be unmarshalled.
        scanResult = in.readParcelable(ScanResult.class.getClassLoader());

        ssid = in.readString();
        deviceIcon = in.readString();
        specDid = in.readString();
        isSpec = in.readByte() != 0;
        shareFlag = in.readByte() != 0;
        invId = in.readString();
        senderName = in.readString();
        msgId = in.readString();
        sender = in.readString();
        status = in.readInt();
    }


    /**
     * Lets Android recreate CMDevice objects and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<CMDevice> CREATOR = new Parcelable.Creator<CMDevice>() {
        @Override
        public CMDevice createFromParcel(Parcel in) {
            return new CMDevice(in);
        }

        @Override
        public CMDevice[] newArray(int size) {
            return new CMDevice[size];
        }
    };

    /**
     * Repeats the constructor's reading sequence onto an existing object, so it must change
     * whenever writeToParcel or the constructor changes.
     */
    public void readFromParcel(Parcel in) {
        did = in.readString();
        model = in.readString();
        name = in.readString();
        isOnline = in.readByte() != 0;
        isOwner = in.readByte() != 0;
        iotType = in.readInt();
        userId = in.readString();
        is5GWifi = in.readByte() != 0;
        isNoPwd = in.readByte() != 0;

        scanResult = in.readParcelable(ScanResult.class.getClassLoader());

        ssid = in.readString();
        deviceIcon = in.readString();
        specDid = in.readString();
        isSpec = in.readByte() != 0;
        shareFlag = in.readByte() != 0;
        invId = in.readString();
        senderName = in.readString();
        msgId = in.readString();
        sender = in.readString();
        status = in.readInt();
    }

    /**
     * Zero: no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in the same order the constructor and readFromParcel read them; the flags
     * argument i is passed on to the nested ScanResult.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(did);
        parcel.writeString(model);
        parcel.writeString(name);
        parcel.writeByte((byte) (isOnline ? 1 : 0));
        parcel.writeByte((byte) (isOwner ? 1 : 0));
        parcel.writeInt(iotType);
        parcel.writeString(userId);
        parcel.writeByte((byte) (is5GWifi ? 1 : 0));
        parcel.writeByte((byte) (isNoPwd ? 1 : 0));
        parcel.writeParcelable(scanResult, i);
        parcel.writeString(ssid);
        parcel.writeString(deviceIcon);
        parcel.writeString(specDid);
        parcel.writeInt(isSpec ? 1 : 0);
        parcel.writeInt(shareFlag ? 1 : 0);
        parcel.writeString(invId);
        parcel.writeString(senderName);
        parcel.writeString(msgId);
        parcel.writeString(sender);
        parcel.writeInt(status);
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isOwner() {
        return isOwner;
    }

    /**
     * Also sets shareFlag to the opposite: setOwner(true) clears shareFlag, setOwner(false) marks
     * the device as shared.
     */
    public void setOwner(boolean isOwner) {
        this.isOwner = isOwner;
        this.shareFlag = !isOwner;
    }

    public Device.OwnerInfo getOwner() {
        return owner;
    }

    /**
     * This overload only stores owner info; it leaves isOwner and shareFlag unchanged.
     */
    public void setOwner(Device.OwnerInfo owner) {
        this.owner = owner;
    }

    /**
     * Returns the stored int as text, so a device set with "1" returns "1" and an unset one
     * returns "0".
     */
    public String getIotType() {
        return String.valueOf(iotType);
    }

    /**
     * Null or empty becomes 0; other text goes through Integer.parseInt, so "1" gives 1 and
     * non-numeric input throws NumberFormatException.
     */
    public void setIotType(String iotType) {
        if (TextUtils.isEmpty(iotType)) {
            this.iotType = 0;
        } else {
            this.iotType = Integer.parseInt(iotType);
        }
    }

    public boolean is5GWifi() {
        return is5GWifi;
    }

    public void setIs5GWifi(boolean is5GWifi) {
        this.is5GWifi = is5GWifi;
    }

    public boolean isNoPwd() {
        return isNoPwd;
    }

    public void setIsNoPwd(boolean isNoPwd) {
        this.isNoPwd = isNoPwd;
    }

    /**
     * Hashes did alone, matching equals, so two devices with the same did share a hash; did must
     * be non-null here or this throws.
     */
    @Override
    public int hashCode() {
        return did.hashCode();
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public String getSpecDid() {
        return specDid;
    }

    /**
     * Sort key for compareTo; it defaults to 0 and is not parceled.
     */
    private int level = 0;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Only a non-empty value sets isSpec to true; null or "" leaves isSpec as it was, so
     * setSpecDid("x") followed by setSpecDid(null) still reports isSpec true.
     */
    public void setSpecDid(String specDid) {
        this.specDid = specDid;
        if (!TextUtils.isEmpty(specDid)) {
            isSpec = true;
        }
    }

    public boolean isSpec() {
        return isSpec;
    }

    /**
     * Orders by level ascending: with this.level 2 and another.level 5 the result is -1; equal
     * levels give 0 even when the dids differ, so this ordering does not agree with equals.
     */
    @Override
    public int compareTo(CMDevice another) {
        if (another.level < level) {
            return 1;
        }

        if (another.level == level) {
            return 0;
        }
        return -1;
    }

    /**
     * Matches another CMDevice with the same did.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CMDevice)) {
            return false;
        }
        // TextUtils.equals accepts nulls, so two devices whose did is null on both sides count as
        // equal.
        return TextUtils.equals(did, ((CMDevice) obj).did);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints identity, ownership and type fields only; Wi-Fi and share fields are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CMDevice{");
        sb.append("did='").append(did).append('\'');
        sb.append(", model='").append(model).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", isOnline=").append(isOnline);
        sb.append(", isOwner=").append(isOwner);
        sb.append(", owner=").append(owner);
        sb.append(", iotType='").append(iotType).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns did itself, so address and device id are the same value.
     */
    public String getAddress() {
        return did;
    }

    public void setIotType(int iotType) {
        this.iotType = iotType;
    }

    /**
     * Same result as is5GWifi().
     */
    public boolean isIs5GWifi() {
        return is5GWifi;
    }

    /**
     * Same effect as setIsNoPwd.
     */
    public void setNoPwd(boolean noPwd) {
        isNoPwd = noPwd;
    }

    /**
     * Sets isSpec directly, bypassing setSpecDid, so isSpec can differ from whether specDid is
     * empty.
     */
    public void setSpec(boolean spec) {
        isSpec = spec;
    }

    public boolean isShareFlag() {
        return shareFlag;
    }

    /**
     * setOwner(boolean) also writes this field, overwriting it with !isOwner.
     */
    public void setShareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
    }

    public String getInvId() {
        return invId;
    }

    public void setInvId(String invId) {
        this.invId = invId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
