/*
 * Discussion question under an activity, with its asker, an optional reply and the like state,
 * passed between components as a Parcelable. Identity rests on id for both equals and hashCode.
 * isOfficial tells whether accountType marks a manager account.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscussionInfo implements Parcelable {
    public long admireCount;
    //问题创建时间
    public String createTime;
    //问题状态 逻辑删除为001，未删除为000
    public String delFlag;
    //活动讨论 id
    public int id;
    //是否点赞
    public boolean isAdmire;
    //是否公开
    public boolean isOpen;
    //标识是否有客服回复，
    public boolean isReply;
    public int limit;
    public int offset;
    //提出问题的用户的url
    public String publishUserIconUrl;
    //提出问题的用户id
    public int publishUserId;
    //提出问题的用户昵称
    public String publishUserNickName;
    //提出问题内容
    public String question;
    //回复内容
    public String reply;
    public String replyTime;
    //回复用户
    public String replyUserIconUrl;
    //回复用户id
    public int replyUserId;
    //回复用户昵称
    public String replyUserNickName;
    /**
     * 用户类型，0:普通用户，1：管理员
     */
    public String accountType;

    public DiscussionInfo() {
    }

    /**
     * Reads in the order writeToParcel writes. The three booleans are stored as one byte each, and
     * any nonzero byte means true.
     */
    protected DiscussionInfo(Parcel in) {
        admireCount = in.readLong();
        createTime = in.readString();
        delFlag = in.readString();
        id = in.readInt();
        isAdmire = in.readByte() != 0;
        isOpen = in.readByte() != 0;
        isReply = in.readByte() != 0;
        limit = in.readInt();
        offset = in.readInt();
        publishUserIconUrl = in.readString();
        publishUserId = in.readInt();
        publishUserNickName = in.readString();
        question = in.readString();
        reply = in.readString();
        replyTime = in.readString();
        replyUserIconUrl = in.readString();
        replyUserId = in.readInt();
        replyUserNickName = in.readString();
        accountType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(admireCount);
        dest.writeString(createTime);
        dest.writeString(delFlag);
        dest.writeInt(id);
        // Booleans are written as byte 1 or 0 and read back with != 0.
        dest.writeByte((byte) (isAdmire ? 1 : 0));
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeByte((byte) (isReply ? 1 : 0));
        dest.writeInt(limit);
        dest.writeInt(offset);
        dest.writeString(publishUserIconUrl);
        dest.writeInt(publishUserId);
        dest.writeString(publishUserNickName);
        dest.writeString(question);
        dest.writeString(reply);
        dest.writeString(replyTime);
        dest.writeString(replyUserIconUrl);
        dest.writeInt(replyUserId);
        dest.writeString(replyUserNickName);
        dest.writeString(accountType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscussionInfo> CREATOR = new Creator<DiscussionInfo>() {
        @Override
        public DiscussionInfo createFromParcel(Parcel in) {
            return new DiscussionInfo(in);
        }

        @Override
        public DiscussionInfo[] newArray(int size) {
            return new DiscussionInfo[size];
        }
    };

    /**
     * Only id decides equality, and hashCode returns id itself, so equal objects share a hash and
     * list or set lookups match on id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DiscussionInfo) {
            return ((DiscussionInfo) obj).id == id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }


    /**
     * 是否是官方回复
     */
    public boolean isOfficial() {
        // OFFICIAL_USER is "1", the manager code given in the accountType comment. Because equals
        // is called on the constant, a null accountType simply gives false.
        return OFFICIAL_USER.equals(accountType);
    }

    /**
     * 用户类型，0:普通用户，1：管理员
     */
    public static final String OFFICIAL_USER = "1";

}
