/*
 * Comment or notice message shown to a user, passed between components as a Parcelable. Its read,
 * type, delFlag and audit fields hold the string codes listed beside them. Equality rests on id
 * alone.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentMessageInfo implements Parcelable {

    public int id;

    //评论内容
    public String contents;

    //评论类型
    public String commentType;

    //配方封面
    public String coverImg;

    //用户昵称
    public String nickName;

    //1：已读，0：未读
    public String read;

    //上级评论ID
    public int parentId;

    //用户头像
    public String userIcon;

    //用户ID
    public int userId;

    //0:普通评论。1：系统公告，等同push
    public String type;

    //数据创建时间，取它
    public String commentTime;

    //业务ID，或者视频ID
    public int businessId;

    //删除状态，001：逻辑删除
    public String delFlag;

    //业务审核状态，001：不通过，002：审核中，003：已通过
    public String businessAuditState;

    //业务删除状态，000：有效，001：被逻辑删除
    public String businessDelFlag;
    //回复数量
    public long replyNum;
    //配方名字
    public String name;

    /**
     * This protected Parcel constructor is the only constructor. Its read order must mirror
     * writeToParcel exactly, with ints, strings and the long each read by the matching call;
     * otherwise every later field gets the wrong value.
     */
    protected CommentMessageInfo(Parcel in) {
        id = in.readInt();
        contents = in.readString();
        commentType = in.readString();
        coverImg = in.readString();
        nickName = in.readString();
        read = in.readString();
        parentId = in.readInt();
        userIcon = in.readString();
        userId = in.readInt();
        type = in.readString();
        commentTime = in.readString();
        businessId = in.readInt();
        delFlag = in.readString();
        businessAuditState = in.readString();
        businessDelFlag = in.readString();
        replyNum = in.readLong();
        name = in.readString();
    }

    public static final Creator<CommentMessageInfo> CREATOR = new Creator<CommentMessageInfo>() {
        @Override
        public CommentMessageInfo createFromParcel(Parcel in) {
            return new CommentMessageInfo(in);
        }

        @Override
        public CommentMessageInfo[] newArray(int size) {
            return new CommentMessageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(contents);
        dest.writeString(commentType);
        dest.writeString(coverImg);
        dest.writeString(nickName);
        dest.writeString(read);
        dest.writeInt(parentId);
        dest.writeString(userIcon);
        dest.writeInt(userId);
        dest.writeString(type);
        dest.writeString(commentTime);
        dest.writeInt(businessId);
        dest.writeString(delFlag);
        dest.writeString(businessAuditState);
        dest.writeString(businessDelFlag);
        dest.writeLong(replyNum);
        dest.writeString(name);
    }

    /**
     * Null or another type is unequal. Otherwise only ids count, so two messages with different
     * content but the same id are equal, and list lookups match on id.
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (!(obj instanceof CommentMessageInfo)) return false;
        return ((CommentMessageInfo) obj).id == id;
    }
}
