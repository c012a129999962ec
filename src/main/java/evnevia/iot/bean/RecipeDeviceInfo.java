/*
 * Cooking-tool entry with an id, a name, an image, a creation time, a delete flag and a link,
 * which can be parsed from JSON and passed between Android components as a Parcelable.
 */
package evnevia.iot.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecipeDeviceInfo implements Parcelable {
                /*
        "id": 1,
        "toolName": "烤箱",
        "toolImg": "",
        "delFlag": "0",
        "linkUrl": null
         */

    public long id;
    public String toolName;
    public String toolImg;
    public String createTime;
    public String delFlag;
    public String linkUrl;

    /**
     * Builds an empty instance whose fields are filled in afterwards.
     */
    public RecipeDeviceInfo() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; id is a long, so it must use
     * readLong to keep the later string reads aligned.
     */
    protected RecipeDeviceInfo(Parcel in) {
        id = in.readLong();
        toolName = in.readString();
        toolImg = in.readString();
        createTime = in.readString();
        delFlag = in.readString();
        linkUrl = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(toolName);
        dest.writeString(toolImg);
        dest.writeString(createTime);
        dest.writeString(delFlag);
        dest.writeString(linkUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecipeDeviceInfo> CREATOR = new Creator<RecipeDeviceInfo>() {
        @Override
        public RecipeDeviceInfo createFromParcel(Parcel in) {
            return new RecipeDeviceInfo(in);
        }

        @Override
        public RecipeDeviceInfo[] newArray(int size) {
            return new RecipeDeviceInfo[size];
        }
    };
}
