/*
 * Tracks one upload of either a video or a picture set. It holds sizes and progress, state, text
 * and cover details, the linked activity, the local draft id, paths, the upload key and token, and
 * for picture sets the resource lists and the index of the picture being sent. As a Parcelable,
 * its Parcel constructor reads the fields in exactly the order writeToParcel writes them, ending
 * with pictureSize, historyList and timeStamp; a change to either side needs the same change on
 * the other. mediaType picks the kind of upload, which isMediaVideo and isMediaPic test.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传文件信息
 */
public class UploadFileInfo implements Parcelable {

    public int id;
    public double fileSize;
    public double uploadSize;
    public int state;
    public String description;  //作品描述
    public String coverImg;     // 封面
    public String videoUrl;
    public int activityId = 0;  //关联活动ID
    public int coverWidth = 0;  //封面 宽度
    public int coverHeight = 0; //封面 高度
    /**
     * -1 marks no local draft; objects rebuilt from a Parcel take the stored value instead.
     */
    public int historyId = -1;  //本地草稿的文件 id
    public String localUrl;     // 视频地址
    public String uploadKey;
    public double percent;      // 上传的进度
    /**
     * Defaults to -1 for objects built with the no-argument constructor.
     */
    public int productId = -1;
    public String actionName;
    public String opusName;         //上传产品的标题
    public String localPicUrl;
    public String actionList;       //参与的活动，逗号分割
    public String historyList;       //本地历史记录
    public String timeStamp;
    public int mediaType;           //媒体类型  0:视频 1:图集
    public String pictures;         //图集的资源列表
    public String toPictures;       //上传的图集资源列表
    public int curPicPosition;      //当前上传的图片索引
    public String uploadToken;
    public int pictureSize;


    public UploadFileInfo() {
    }


    protected UploadFileInfo(Parcel in) {
        id = in.readInt();
        fileSize = in.readDouble();
        uploadSize = in.readDouble();
        state = in.readInt();
        description = in.readString();
        coverImg = in.readString();
        videoUrl = in.readString();
        activityId = in.readInt();
        coverWidth = in.readInt();
        coverHeight = in.readInt();
        historyId = in.readInt();
        localUrl = in.readString();
        uploadKey = in.readString();
        percent = in.readDouble();
        productId = in.readInt();
        actionName = in.readString();
        opusName = in.readString();
        localPicUrl = in.readString();
        actionList = in.readString();
        mediaType = in.readInt();
        pictures = in.readString();
        toPictures = in.readString();
        curPicPosition = in.readInt();
        uploadToken = in.readString();
        pictureSize = in.readInt();
        // historyList and timeStamp come last here, after pictureSize, matching their place at the
        // end of writeToParcel rather than their declaration order.
        historyList=in.readString();
        timeStamp=in.readString();
    }

    /**
     * True only for mediaType 0; any value other than 0 or 1 makes both this and isMediaPic false.
     */
    public boolean isMediaVideo(){
        return mediaType==0;
    }

    public boolean isMediaPic(){
        return mediaType==1;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * flags is not consulted, so every field is written the same way in all cases.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeDouble(fileSize);
        dest.writeDouble(uploadSize);
        dest.writeInt(state);
        dest.writeString(description);
        dest.writeString(coverImg);
        dest.writeString(videoUrl);
        dest.writeInt(activityId);
        dest.writeInt(coverWidth);
        dest.writeInt(coverHeight);
        dest.writeInt(historyId);
        dest.writeString(localUrl);
        dest.writeString(uploadKey);
        dest.writeDouble(percent);
        dest.writeInt(productId);
        dest.writeString(actionName);
        dest.writeString(opusName);
        dest.writeString(localPicUrl);
        dest.writeString(actionList);
        dest.writeInt(mediaType);
        dest.writeString(pictures);
        dest.writeString(toPictures);
        dest.writeInt(curPicPosition);
        dest.writeString(uploadToken);
        dest.writeInt(pictureSize);
        dest.writeString(historyList);
        dest.writeString(timeStamp);
    }

    public static final Creator<UploadFileInfo> CREATOR = new Creator<UploadFileInfo>() {
        @Override
        public UploadFileInfo createFromParcel(Parcel in) {
            return new UploadFileInfo(in);
        }

        @Override
        public UploadFileInfo[] newArray(int size) {
            return new UploadFileInfo[size];
        }
    };
}
