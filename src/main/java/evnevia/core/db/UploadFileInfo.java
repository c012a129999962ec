/*
 * Holds one queued upload, both as a row of upload_file and as a Parcelable that Android
 * components can pass to each other. Room maps each public field to a column, using the ColumnInfo
 * name where one is given and the field name otherwise. The state field decides which DAO queries
 * return the row, and uploadKey identifies it for the updates and deletes that go by key.
 * Parceling writes and reads every field in a single fixed order, so the Parcel constructor and
 * writeToParcel must stay in step.
 */
package evnevia.core.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "upload_file")
public class UploadFileInfo implements Parcelable {
    /**
     * autoGenerate makes Room treat an id of 0 on a new object as unset, so the insert assigns the
     * next value. A row read back carries that value, and the DAO methods that match on primary
     * key use it.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;  //sql主键
    @ColumnInfo(name = "file_size")
    public double fileSize;  //文件大小
    @ColumnInfo(name = "upload_size")
    public double uploadSize;  //上传大小
    public int state; //状态 0:等待上传 1：失败等待重传 2：正在上传 3：完成上传
    public String description;  //描述
    public String coverImg; //封面
    public String videoUrl; //视频
    public int activityId; //活动ID
    public int coverWidth; //封面宽
    public int coverHeight;  //封面高
    /**
     * -1 applies only to objects built by the no-argument constructor. Rows loaded from the table,
     * or objects rebuilt from a Parcel, take the stored value.
     */
    public int historyId=-1;  //是否保存草稿
    public String localUrl; //本地文件路径(视频)
    public String uploadKey; //唯一ID key
    public double percent;  // 上传进度
    @ColumnInfo(name = "action_name")
    public String actionName; // 上传动作
    public String localPicUrl; // 本地图片列表
    @ColumnInfo(name = "media_type")
    public int mediaType; // 0: 视频 1： 图片
    public String pictures; //本地所有图片内存(多个用‘；’分隔)
    @ColumnInfo(name = "to_pictures")
    public String toPictures; //云端已上传图片内存(多个用‘；’分隔)
    @ColumnInfo(name = "pic_position")
    public int curPicPosition; //当前完成图片位置
    @ColumnInfo(name = "upload_token")
    public String uploadToken; // 上传凭证
    @ColumnInfo(name = "picture_size")
    public int pictureSize; //图片数，用于完成后判断图片上传是否完成,-1:不做校验了,>0:可以做了，但未校验，0:已做且成功 ,这里取反-1:已经校验失败了
    @ColumnInfo(name = "history_list")
    public String historyList; // 历史标签列表(最多3个，活动标签/历史标签/内容位置)
    @ColumnInfo(name = "action_list")
    public String actionList;//素材：[{"ratio":"0.5","type":0,"format":"mp4","path":"1643078036506"},{"ratio":"9.375","type":1,"format":"png","path":"1640087408468"}]
                                //语音：[{"cid": "xxxxxx","presentAt":0 }]  cid: 音频id; presentAt:插入位置（毫秒）
                                //文字水印："words": [  {  "rawState": 0,  "text": "文本内容",  "position": "123 == left(1) / middle（2）/ right（3）222 == top(1) / center（2）/ bottom（3）",  },  {  "rawState": 1,  "text": "文本内容",  "position": "",  } ]  注意二者不能同时存在，不可叠加
    public int productId=-1;
    @ColumnInfo(name = "opus_name")
    public String opusName; //关联作品名称
    @ColumnInfo(name = "time_stamp")
    public String timeStamp; //时间戳

    /**
     * Both checks look at mediaType alone, so a value other than 0 or 1 makes both return false.
     */
    public boolean isMediaVideo() {
      return mediaType == 0;
    }

    public boolean isMediaPic() {
      return mediaType == 1;
    }

    public UploadFileInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side, or
     * adding a field to only one side, shifts every later value and corrupts the object.
     */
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
        actionName = in.readString();
        localPicUrl = in.readString();
        mediaType = in.readInt();
        pictures = in.readString();
        toPictures = in.readString();
        curPicPosition = in.readInt();
        uploadToken = in.readString();
        pictureSize = in.readInt();
        historyList= in.readString();
        actionList = in.readString();
        productId = in.readInt();
        opusName = in.readString();
        timeStamp = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel. newArray only
     * allocates the array and leaves every element null.
     */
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

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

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
        dest.writeString(actionName);
        dest.writeString(localPicUrl);
        dest.writeInt(mediaType);
        dest.writeString(pictures);
        dest.writeString(toPictures);
        dest.writeInt(curPicPosition);
        dest.writeString(uploadToken);
        dest.writeInt(pictureSize);
        dest.writeString(historyList);
        dest.writeString(actionList);
        dest.writeInt(productId);
        dest.writeString(opusName);
        dest.writeString(timeStamp);
    }
}
