/*
 * Describes one work, a video or a picture set, with its author, counters, media, activity links
 * and on-screen state, and passes it between screens as a Parcelable. The Parcel constructor and
 * writeToParcel must process the same fields in the same order and with the same types. The nested
 * lists travel through their own CREATORs. Equality and hashing use only id, so two copies with
 * different counters count as one object in sets and in list lookups. isMedia, isPicture and
 * isCustom classify a work by comparing its string fields against the constants.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.Utils;

/**
 * 作品信息
 */

public class OpusInfo implements Parcelable {


    /**
     * These three codes are "0", "1" and "2". TYPE_FUNCTION below shares "1" with TYPE_OFFICIAL,
     * so an equality check cannot tell those two apart.
     */
    public static final String TYPE_RECIPE = "0";// 厨房空间 食谱
    public static final String TYPE_OFFICIAL = "1"; //厨房空间 官方
    public static final String TYPE_CUSTOM = "2"; // 厨房空间 自定义

    public static final String TYPE_FUNCTION = "1";//无菜谱 独立，暂未使用

    /**
     * isMedia and isPicture compare mediaType against these codes. Any other value, including
     * null, makes both methods return false.
     */
    public static final String TYPE_MEDIA_STATE = "0"; //多媒体 0 视频
    public static final String TYPE_PIC_STATE = "1"; //图集类型

    public int id;
    /**
     * SerializedName maps the JSON key "name" to opusName, so renaming the Java field does not
     * change the key being parsed.
     */
    @SerializedName("name")
    public String opusName;
    public String functionType;// 0 美食菜谱 1 普通菜谱 2 自定义菜谱
    public String proGroupType;// 0 酷开氛围作品 1 酷开应用作品 2 三方平台作品
    public String description; // 文字描述
    public String auditState; // 是否有效作品 0 删除无效 1，有效

    public String coverImg;
    public String coverWidth;
    public String coverHeight;

    // 用户信息
    @SerializedName("iconUrl")
    public String userImg;
    public String nickName;
    // 统计数据

    public long admireCount; // 点赞
    public long shareCount;
    public long commentCount;
    public long collectCount;
    /**
     * skimCount is an int while the other counters are longs. The parcel code writes it with
     * writeInt to match.
     */
    public int skimCount;
    public String videoUrl;
    public List<OpusPictures> pictures;

    // 业务菜谱
    public String businessAuditState;
    public int opusId;
    public String businessName;

    //活动有关
    public String activityName; // 用于活动作品
    public List<ActionInfo> activityList;//活动列表


    public String read;

    public String type;

    public String downloadUrl;
    public String gifWidth;
    public String gifHeight;
    public String gifImg;

    public String createTime;
    public String delFlag;

    public int businessId;
    public String proGroupName;

    public String mediaType;


    /**
     * For plain construction, isFirst and isMute start as true. The Parcel constructor runs these
     * initialisers first and then overwrites both flags with the parcelled bytes.
     */
    public boolean isFirst = true; //  针对图集 tip

    public boolean isClick; // 是否有点击
    public boolean isMute = true; //  针对视频 默认静音
    public boolean isAdmire; // 是否喜欢
    public int userId; // 发布人id


    public String opusTag; // 判断是否是自定义
    public boolean isShow;// 询问 弹框是否显示

    public ArrayList<CookHistoryNewInfo> opusCustomFunctionList;
    public boolean isCollect;
    public boolean isTop;

    public String opusTopName;//作品置顶标识
    public String opusTagName;

    public String cookScript; // 烹饪步骤 描述

    public boolean isDelete;
    public boolean haveSkimTask;//是否完成预览任务

    public int showCount;/* 显示在app的表情量数量 */

    public String opusType;/* 管理员上传类型 0：接口上传；1：后台添加*/
    public String headPic;  //作者头像

    //第三方数据
    public String shareLink;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reading a field out of order or
     * as the wrong type would misread every field after it. shareLink is neither written nor read,
     * so it is null after a round trip.
     */
    protected OpusInfo(Parcel in) {
        id = in.readInt();
        coverImg = in.readString();
        coverWidth = in.readString();
        coverHeight = in.readString();
        userImg = in.readString();
        nickName = in.readString();
        admireCount = in.readLong();
        shareCount = in.readLong();
        commentCount = in.readLong();
        opusName = in.readString();
        functionType = in.readString();
        proGroupType = in.readString();
        description = in.readString();
        auditState = in.readString();
        videoUrl = in.readString();
        proGroupName = in.readString();
        businessId  = in.readInt();

        createTime  = in.readString();
        type  = in.readString();
        businessName = in.readString();
        isAdmire = in.readByte() != 0;
        userId = in.readInt();
        read =in.readString();
        isClick = in.readByte() != 0;
        gifImg = in.readString();
        gifWidth = in.readString();
        gifHeight = in.readString();
        delFlag = in.readString();

        businessAuditState = in.readString();
        opusId = in.readInt();
        activityName = in.readString();
        downloadUrl = in.readString();
        skimCount = in.readInt();
        mediaType = in.readString();

        // createTypedArrayList gives back null when writeTypedList was given null. So a null list
        // stays null and an empty list stays empty after the trip.
        pictures = in.createTypedArrayList(OpusPictures.CREATOR);
        activityList = in.createTypedArrayList(ActionInfo.CREATOR);
        opusTag = in.readString();
        isShow = in.readByte() != 0;
        opusCustomFunctionList = in.createTypedArrayList(CookHistoryNewInfo.CREATOR);
        isMute = in.readByte() != 0;
        isFirst = in.readByte() != 0;
        cookScript = in.readString();
        isDelete = in.readByte() !=0;
        collectCount = in.readLong();

        isCollect = in.readByte() !=0;
        isTop = in.readByte() !=0;
        opusTagName = in.readString();
        opusTopName = in.readString();
        haveSkimTask = in.readByte() != 0;
        showCount = in.readInt();
        opusType  = in.readString();
        headPic = in.readString();
    }

    public static final Creator<OpusInfo> CREATOR = new Creator<OpusInfo>() {
        @Override
        public OpusInfo createFromParcel(Parcel in) {
            return new OpusInfo(in);
        }

        @Override
        public OpusInfo[] newArray(int size) {
            return new OpusInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Writes every parcelled field in the constructor's order. A new field must go in at
        // matching positions in both methods.
        dest.writeInt(id);
        dest.writeString(coverImg);
        dest.writeString(coverWidth);
        dest.writeString(coverHeight);
        dest.writeString(userImg);
        dest.writeString(nickName);
        dest.writeLong(admireCount);
        dest.writeLong(shareCount);
        dest.writeLong(commentCount);
        dest.writeString(opusName);
        dest.writeString(functionType);
        dest.writeString(proGroupType);
        dest.writeString(description);
        dest.writeString(auditState);
        dest.writeString(videoUrl);
        dest.writeString(proGroupName);
        dest.writeInt(businessId);
        dest.writeString(createTime);
        dest.writeString(type);
        dest.writeString(businessName);
        dest.writeByte((byte) (isAdmire ? 1 : 0));
        dest.writeInt(userId);
        dest.writeString(read);
        dest.writeByte((byte) (isClick ? 1 : 0));
        dest.writeString(gifImg);
        dest.writeString(gifWidth);
        dest.writeString(gifHeight);
        dest.writeString(delFlag);
        dest.writeString(businessAuditState);
        dest.writeInt(opusId);
        dest.writeString(activityName);
        dest.writeString(downloadUrl);
        dest.writeInt(skimCount);
        dest.writeString(mediaType);

        // writeTypedList writes a count and then calls each element's own writeToParcel.
        // OpusPictures, ActionInfo and CookHistoryNewInfo must therefore keep their own read and
        // write order in step.
        dest.writeTypedList(pictures);
        dest.writeTypedList(activityList);
        dest.writeString(opusTag);
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeTypedList(opusCustomFunctionList);
        dest.writeByte((byte) (isMute ? 1 : 0));
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeString(cookScript);
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeLong(collectCount);

        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeString(opusTagName);
        dest.writeString(opusTopName);
        dest.writeByte((byte) (haveSkimTask ? 1 : 0));
        dest.writeInt(showCount);
        dest.writeString(opusType);
        dest.writeString(headPic);
    }

    /* 媒体类型 */
    public boolean isMedia() {
        // Calling equals on the constant keeps a null mediaType from throwing and returns false
        // instead.
        return TYPE_MEDIA_STATE.equals(mediaType);
    }

    /* 图集类型 */
    public boolean isPicture() {
        // True only when mediaType is exactly "1". A work can never be both a picture set and a
        // media item.
        return TYPE_PIC_STATE.equals(mediaType);
    }

    //判读是否是自定义菜谱
    public boolean isCustom() {
        // True only when opusTag equals "0" (TYPE_RECIPE). A null tag or any other value gives
        // false.
        return TYPE_RECIPE.equals(opusTag);
    }

    //根据id判断 相等
    @Override
    public boolean equals(Object o) {
        // Two objects are equal when their ids match, whatever their other fields hold. A
        // non-OpusInfo argument, including null, is never equal.
        return o instanceof OpusInfo ? (((OpusInfo) o).id == this.id) : false;
    }

    @Override
    public int hashCode() {
        // Returns id so that equal objects hash alike, which keeps HashSet and HashMap lookups
        // consistent with equals.
        return id;
    }

    public String getAdmireCount() {
        // Formats showCount, not admireCount, through Utils.lookNumber and then appends the fixed
        // suffix "人收藏".
        return Utils.lookNumber(showCount).concat("人收藏");
    }
}
