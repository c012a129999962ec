/*
 * Describes one device work-flow function: it is filled by Gson from JSON and passed between
 * components as a Parcelable. It carries texts, a script, an icon, a duration with its limits, and
 * lists of FunctionStep, OvenFunctionStep and OvenFunctionTips, each parcelled through its own
 * CREATOR. The Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * and each nullable wrapper is preceded by a presence byte.
 */
package evnevia.iot.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备对应的工作流程
 */
public class DeviceFunction implements Parcelable {

    @SerializedName("id")
    public Long id;
    /**
     * Accepts either the "functionName" or the "name" key.
     */
    @SerializedName(value = "functionName", alternate = "name")
    public String functionName;
    @SerializedName("functionIntro")
    public String functionIntro;
    @SerializedName("functionTips")
    public String functionTips;
    @SerializedName("cookScript")
    public String cookScript;
    @SerializedName("icon")
    public String icon;
    /**
     * Accepts either the "duration" or the "defaultDuration" key.
     */
    @SerializedName(value = "duration", alternate = "defaultDuration")
    public int duration;
    @SerializedName("maxDuration")
    public int maxDuration;//最大时长
    @SerializedName("minDuration")
    public int minDuration;
    @SerializedName("type")
    public String type;
    /**
     * Defaults to false for instances built by the constructor. The parcel form can still carry
     * null.
     */
    @SerializedName("allowEdit")
    public Boolean allowEdit = false;
    @SerializedName("sequence")
    public Integer sequence;
    @SerializedName("customFunctionInfos")
    public List<FunctionStep> steps;
    /**
     * Accepts either of two keys, so official and custom oven steps both fill this list.
     */
    @SerializedName(value = "officialFunctionOvenInfos", alternate = "customFunctionOvenInfoList")
    public ArrayList<OvenFunctionStep> modeStep;
    @SerializedName("officialFunctionTipsIcons")
    public ArrayList<OvenFunctionTips> imageTips; // 提示图标
    /**
     * Values 1 through 8 count as built-in in isDeviceDef.
     */
    @SerializedName("defaultFunctionId")
    public int deviceFuncId; // 系统内置的id
    @SerializedName("userId")
    public long userId;
    @SerializedName("proGroupType")
    public String proGroupType;

    /**
     * Both bounds are exclusive: 1 and 8 give true, while 0 and 9 give false.
     */
    public boolean isDeviceDef() {
        return deviceFuncId > 0 && deviceFuncId < 9;
    }

    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", functionName='" + functionName + '\'' +
                '}';
    }

    public DeviceFunction() {
    }

    /**
     * Mirrors the writeToParcel order field by field; any change to one side must be made to the
     * other.
     */
    protected DeviceFunction(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        functionName = in.readString();
        functionIntro = in.readString();
        functionTips = in.readString();
        cookScript = in.readString();
        icon = in.readString();
        type = in.readString();
        byte tmpAllowEdit = in.readByte();
        // Byte 0 gives null, 1 gives true, and any other value (2 is written for false) gives
        // false.
        allowEdit = tmpAllowEdit == 0 ? null : tmpAllowEdit == 1;
        if (in.readByte() == 0) {
            sequence = null;
        } else {
            sequence = in.readInt();
        }
        duration = in.readInt();
        // Gives null when a null list was written, since writeTypedList records it as -1.
        steps = in.createTypedArrayList(FunctionStep.CREATOR);
        proGroupType = in.readString();
        maxDuration = in.readInt();
        minDuration = in.readInt();
        modeStep = in.createTypedArrayList(OvenFunctionStep.CREATOR);
        imageTips = in.createTypedArrayList(OvenFunctionTips.CREATOR);
        deviceFuncId = in.readInt();
        userId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(functionName);
        dest.writeString(functionIntro);
        dest.writeString(functionTips);
        dest.writeString(cookScript);
        dest.writeString(icon);
        dest.writeString(type);
        // Three-state encoding: 0 means null, 1 means true, 2 means false.
        dest.writeByte((byte) (allowEdit == null ? 0 : allowEdit ? 1 : 2));
        if (sequence == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sequence);
        }
        dest.writeInt(duration);
        // Each item is written by its own writeToParcel; the reading side uses the matching
        // CREATOR.
        dest.writeTypedList(steps);
        dest.writeString(proGroupType);
        dest.writeInt(maxDuration);
        dest.writeInt(minDuration);
        dest.writeTypedList(modeStep);
        dest.writeTypedList(imageTips);
        dest.writeInt(deviceFuncId);
        dest.writeLong(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<DeviceFunction> CREATOR = new Creator<DeviceFunction>() {
        @Override
        public DeviceFunction createFromParcel(Parcel in) {
            return new DeviceFunction(in);
        }

        @Override
        public DeviceFunction[] newArray(int size) {
            return new DeviceFunction[size];
        }
    };

    /**
     * Shows the view only when allowEdit is exactly TRUE. Null and false both use GONE, so the
     * view takes no layout space.
     */
    public void setAllowEdit(View v) {
        if (Boolean.TRUE.equals(allowEdit)) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }
}
