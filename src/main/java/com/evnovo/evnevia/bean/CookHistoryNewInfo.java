/*
 * One step of a cooking history: its duration, description, image and step code, plus one optional
 * detail object per appliance type. All fields travel through the parcel, including the four
 * nested detail objects. Two helpers turn the duration into display text.
 */
package com.evnovo.evnevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CookHistoryNewInfo implements Parcelable {
    /**
     * 时长
     */
    public int duration;

    /**
     * 操作描述
     */
    public String description;

    /**
     * 图片url
     */
    public String imgUrl;

    /**
     * 操作的时间
     */
    public String operateTime;

    /**
     * 操作类型，组合编辑：00，水量编辑：01，点击开始：02，温度调整：03，时间调整：04，点击完成：05
     */
    public String stepType;

    /**
     * 操作的产品类型 001：电炖锅  002: 空气炸锅  003：IH电饭煲
     */
    public String proGroupType;

    /**
     * Detail for the small oven. Like the other three detail fields it may be null;
     * writeParcelable stores null, and readParcelable returns null for it.
     */
    public SovenCookHistoryInfo opusCustomFunctionSmallOven;
    /**
     * ih数据
     */
    public IHCookerHistoryInfo opusCustomFunctionInduction;

    /**
     * 电炖锅
     */
    public EvneViaCookHistoryInfo opusCustomFunctionCooker;

    /**
     * 空气炸锅
     */
    public OvenCookHistoryInfo opusCustomFunctionOven;


    protected CookHistoryNewInfo(Parcel in) {
        duration = in.readInt();
        description = in.readString();
        imgUrl = in.readString();
        operateTime = in.readString();
        stepType = in.readString();
        proGroupType = in.readString();
        // Each nested object is read with its own class's loader, in the same order writeToParcel
        // writes them.
        opusCustomFunctionSmallOven = in.readParcelable(SovenCookHistoryInfo.class.getClassLoader());
        opusCustomFunctionInduction = in.readParcelable(IHCookerHistoryInfo.class.getClassLoader());
        opusCustomFunctionCooker = in.readParcelable(EvneViaCookHistoryInfo.class.getClassLoader());
        opusCustomFunctionOven = in.readParcelable(OvenCookHistoryInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(duration);
        dest.writeString(description);
        dest.writeString(imgUrl);
        dest.writeString(operateTime);
        dest.writeString(stepType);
        dest.writeString(proGroupType);
        dest.writeParcelable(opusCustomFunctionSmallOven, flags);
        dest.writeParcelable(opusCustomFunctionInduction, flags);
        dest.writeParcelable(opusCustomFunctionCooker, flags);
        dest.writeParcelable(opusCustomFunctionOven, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CookHistoryNewInfo> CREATOR = new Creator<CookHistoryNewInfo>() {
        @Override
        public CookHistoryNewInfo createFromParcel(Parcel in) {
            return new CookHistoryNewInfo(in);
        }

        @Override
        public CookHistoryNewInfo[] newArray(int size) {
            return new CookHistoryNewInfo[size];
        }
    };

    /**
     * Divides duration by 60 and shows the whole result; only a remainder of exactly 30 adds one
     * decimal. For example, 150 gives "2.5", while 170 gives "2" because the remainder 50 is
     * dropped. String.format uses the default locale, so the decimal separator can vary.
     */
    public String getDuration() {
        int m = duration % 60;
        int s = duration / 60;
        if (m > 0 && m == 30) {
            return String.format("%.1f", (1f * (duration / 60) + (1f * (duration % 60) / 60)));
        } else {
            return String.valueOf(s);
        }
    }

    /**
     * Treats duration / 60 as minutes. Below 1 it shows 1分钟, so 30 gives 1分钟. At 60 or more it
     * splits into hours and minutes: 5400 gives 90, shown as 1小时30分钟, and 7200 gives 2小时.
     * Otherwise it shows the minutes alone, so 600 gives 10分钟. The local builder hides the field
     * of the same name.
     */
    public String getHCookerDuration() {
        int m = duration / 60;
        StringBuilder duration = new StringBuilder();
        if (m < 1) {
            duration.append("1分钟");
        } else if (m >= 60) {
            int lCount = m % 60;
            if (lCount == 0) {
                duration.append((m / 60)).append("小时");
            } else {
                duration.append((m / 60)).append("小时").append(lCount).append("分钟");
            }
        } else {
            duration.append(m).append("分钟");
        }
        return duration.toString();
    }

}
