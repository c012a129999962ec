/*
 * Holds per-category message counters for a user (add value, admire and collect, comment and
 * reply, device, new focus, push and system) plus an id, a user id, a creation time and an update
 * type. Each field has a getter and a setter. It moves across an Android Parcel: writeToParcel
 * emits eleven values in a fixed order, and CREATOR rebuilds an object through the protected
 * constructor, which reads them back in that same order.
 */
package com.evnovo.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageCount implements Parcelable {
    private int addValue;
    private int admireAndCollect;
    private int commentAndReply;
    private String createTime;
    private int deviceMessage;
    private int id;
    private int newFocus;
    private int pushMessage;
    private int systemMessage;
    private String updateType;
    private int userId;

    /**
     * Reads fields by position, so this sequence must match writeToParcel exactly. Swapping two
     * int reads would silently put, say, the push count into the system count, and moving a string
     * read would misalign every later field.
     */
    protected MessageCount(Parcel in) {
        addValue = in.readInt();
        admireAndCollect = in.readInt();
        commentAndReply = in.readInt();
        createTime = in.readString();
        deviceMessage = in.readInt();
        id = in.readInt();
        newFocus = in.readInt();
        pushMessage = in.readInt();
        systemMessage = in.readInt();
        updateType = in.readString();
        userId = in.readInt();
    }

    /**
     * Parcel uses this to rebuild instances, and newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<MessageCount> CREATOR = new Creator<MessageCount>() {
        @Override
        public MessageCount createFromParcel(Parcel in) {
            return new MessageCount(in);
        }

        @Override
        public MessageCount[] newArray(int size) {
            return new MessageCount[size];
        }
    };

    public void setAddValue(int addValue) {
        this.addValue = addValue;
    }

    public int getAddValue() {
        return addValue;
    }

    public void setAdmireAndCollect(int admireAndCollect) {
        this.admireAndCollect = admireAndCollect;
    }

    public int getAdmireAndCollect() {
        return admireAndCollect;
    }

    public void setCommentAndReply(int commentAndReply) {
        this.commentAndReply = commentAndReply;
    }

    public int getCommentAndReply() {
        return commentAndReply;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setDeviceMessage(int deviceMessage) {
        this.deviceMessage = deviceMessage;
    }

    public int getDeviceMessage() {
        return deviceMessage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setNewFocus(int newFocus) {
        this.newFocus = newFocus;
    }

    public int getNewFocus() {
        return newFocus;
    }

    public void setPushMessage(int pushMessage) {
        this.pushMessage = pushMessage;
    }

    public int getPushMessage() {
        return pushMessage;
    }

    public void setSystemMessage(int systemMessage) {
        this.systemMessage = systemMessage;
    }

    public int getSystemMessage() {
        return systemMessage;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors the constructor's reads: nine ints and two strings, interleaved as
        // declared. A new field has to go in at the same position in both places.
        dest.writeInt(addValue);
        dest.writeInt(admireAndCollect);
        dest.writeInt(commentAndReply);
        // Parcel.writeString accepts null, so a missing createTime is carried as null and read
        // back as null.
        dest.writeString(createTime);
        dest.writeInt(deviceMessage);
        dest.writeInt(id);
        dest.writeInt(newFocus);
        dest.writeInt(pushMessage);
        dest.writeInt(systemMessage);
        dest.writeString(updateType);
        dest.writeInt(userId);
    }
}
