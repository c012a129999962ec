/*
 * Activity record with Parcelable support and helpers that turn its start and end time strings
 * into a state code, a remaining-time label and a view count label. Only the scalar fields cross
 * the parcel; the detail and works lists are not written, so they are null on a copy rebuilt from
 * a parcel. Labels come from string resources through the application context.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnovo.evnevia.R;

import java.util.List;

import evnevia.core.base.BaseApplication;
import evnevia.core.utils.Utils;

/**
 * 活动信息
 */

public class ActionInfo implements Parcelable {

    /**
     * getState returns one of these two codes; compare against them rather than literal numbers.
     */
    public static final int TYPE_OVERDUE = 1;//已结束
    public static final int TYPE_NO_OVERDUE = 2;//未结束
    /**
     * The detailType value meaning picture details; isPic compares against it.
     */
    public static final String TYPE_PIC = "0";

    public int id;
    //活动名称
    public String name;
    //封面图
    public String coverImg;
    //开始时间
    public String startTime;
    //结束时间
    public String endTime;
    //活动描述
    public String description;
    //支持的上传类型
    public String uploadType;
    //详情类型，0：图片，1：文字
    public String detailType;
    //浏览量
    public long skimCount;
    //自定义内容详情，detailType 为1是不为空
    public List<ActionDetailInfo> activityCustomContent;
    //活动对应作品
    public List<OpusInfo> opusList;


    public ActionInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    protected ActionInfo(Parcel parcel) {
        id = parcel.readInt();
        name = parcel.readString();
        coverImg = parcel.readString();
        startTime = parcel.readString();
        endTime = parcel.readString();
        description = parcel.readString();
        uploadType = parcel.readString();
        detailType = parcel.readString();
        skimCount = parcel.readLong();
    }

    public static final Creator<ActionInfo> CREATOR = new Creator<ActionInfo>() {
        @Override
        public ActionInfo createFromParcel(Parcel in) {
            return new ActionInfo(in);
        }

        @Override
        public ActionInfo[] newArray(int size) {
            return new ActionInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(coverImg);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(description);
        dest.writeString(uploadType);
        dest.writeString(detailType);
        dest.writeLong(skimCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isPic() {
        return TYPE_PIC.equals(detailType);
    }

    /**
     * An end time equal to the current time already counts as ended. startTime is not checked, so
     * an activity that has not started yet reports not overdue.
     */
    public int getState() {
        long endTimeMills = Utils.strToDate(endTime);
        if (endTimeMills <= System.currentTimeMillis()) {
            return TYPE_OVERDUE;
        } else {
            return TYPE_NO_OVERDUE;
        }
    }

    public String getEndTime() {
        long endTimeMills = Utils.strToDate(endTime);
        long startTimeMills = Utils.strToDate(startTime);

        long nowMills = System.currentTimeMillis();

        // The not-started case is checked first, so a future start time wins over any end time.
        if (nowMills < startTimeMills) {//未开始
            return BaseApplication.getAppContext().getString(R.string.action_no_start);
        }

        if (endTimeMills <= nowMills) {//已结束
            return BaseApplication.getAppContext().getString(R.string.action_end_new);
        } else {//还有几天结束
            // Remaining seconds are split into whole days and leftover hours. For example, 2 days
            // 5 hours 30 minutes left is 192600 s, giving defDay 2 and defHour (192600 - 172800) /
            // 3600 = 5, so the days label shows 2. With under a day left, the hours label is used,
            // and it shows 0 in the final hour.
            long defTime = (endTimeMills - nowMills) / 1000;
            long defDay = defTime / (60 * 60 * 24);
            long defHour = (defTime - defDay * 60 * 60 * 24) / (60 * 60);
            if (defDay > 0) {
                return String.format(BaseApplication.getAppContext().getString(R.string.action_time_3), defDay);
            } else {
                return String.format(BaseApplication.getAppContext().getString(R.string.action_time_4), defHour);
            }
        }
    }

    public String getActionCount() {
        // Utils.lookNumber formats skimCount before it is inserted into the join_action_count
        // pattern.
        String count = Utils.lookNumber(skimCount);
        return String.format(BaseApplication.getAppContext().getString(R.string.join_action_count), count);
    }
}
