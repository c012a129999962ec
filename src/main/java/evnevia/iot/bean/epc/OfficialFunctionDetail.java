/*
 * Gson-mapped function record with a cook script, introduction, name, tips, icon and a list of
 * Taste entries read from the textureList key.
 */
package evnevia.iot.bean.epc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfficialFunctionDetail {
    @SerializedName("id")
    private int mId;
    @SerializedName("cookScript")
    private String mCookProfile;
    @SerializedName("functionIntro")
    private String mIntroduction;
    @SerializedName("functionName")
    private String mName;
    @SerializedName("functionTips")
    private String mTips;
    @SerializedName("icon")
    private String mIcon;
    /**
     * Public Boolean with a false initializer: the implicit no-arg constructor lets Gson run it,
     * so a missing allowEdit key leaves false instead of null.
     */
    @SerializedName("allowEdit")
    public Boolean allowEdit = false;
    /**
     * Has no annotation, so Gson maps it by its own name, defaultFunctionId, and leaves 0 when the
     * key is absent.
     */
    public int defaultFunctionId;
    @SerializedName("textureList")
    private List<Taste> mTasteList;

    public void setId(int id) {
        mId = id;
    }
    public int getId() {
        return mId;
    }

    public void setCookProfile(String cookProfile) {
        mCookProfile = cookProfile;
    }
    public String getCookProfile() {
        return mCookProfile;
    }

    public void setIntroduction(String introduction) {
        mIntroduction = introduction;
    }
    public String getIntroduction() {
        return mIntroduction;
    }

    public void setName(String name) {
        mName = name;
    }
    public String getName() {
        return mName;
    }

    public void setTips(String tips) {
        mTips = tips;
    }
    public String getTips() {
        return mTips;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }
    public String getIcon() {
        return mIcon;
    }

    /**
     * Stores the given list reference as it is, and the getter returns that same list, so changes
     * made through either side are shared.
     */
    public void setTasteList(List<Taste> tasteList) {
        mTasteList = tasteList;
    }
    public List<Taste> getTasteList() {
        return mTasteList;
    }

    /**
     * Leaves allowEdit and defaultFunctionId out of the output.
     */
    @Override
    public String toString() {
        return "OfficialFunctionDetail{" +
                "mId=" + mId +
                ", mCookProfile='" + mCookProfile + '\'' +
                ", mIntroduction='" + mIntroduction + '\'' +
                ", mName='" + mName + '\'' +
                ", mTips='" + mTips + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", mTasteList=" + mTasteList +
                '}';
    }
}
