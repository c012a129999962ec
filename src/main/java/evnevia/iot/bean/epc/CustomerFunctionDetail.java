/*
 * Gson-mapped detail record nested under a CustomerFunction, holding a name and a cook script plus
 * three id, name and icon groups and two settings. The Java names differ from the JSON keys: the
 * ingredient keys fill the Material fields, the texture keys fill the Taste fields and cookScript
 * fills mCookProfile, so anything matching JSON keys must use the annotation values, not the field
 * names. Each field has one plain setter and getter with no validation.
 */
package evnevia.iot.bean.epc;

import com.google.gson.annotations.SerializedName;

public class CustomerFunctionDetail {
    @SerializedName("id")
    private int mId;
    /**
     * Read from the cfId key; Gson leaves it 0 when the key is absent.
     */
    @SerializedName("cfId")
    private int mCustomerFunctionId;
    @SerializedName("name")
    private String mName;
    @SerializedName("cookScript")
    private String mCookProfile;

    /**
     * Ingredient id, name and icon; the id is a primitive int, so an absent ingredientId reads as
     * 0 rather than null.
     */
    @SerializedName("ingredientId")
    private int mMaterialId;
    @SerializedName("ingredientName")
    private String mMaterialName;
    @SerializedName("ingredientIcon")
    private String mMaterialIcon;

    /**
     * The practice keys map to fields of the same stem, unlike the ingredient and texture groups
     * around them.
     */
    @SerializedName("practiceId")
    private int mPracticeId;
    @SerializedName("practiceName")
    private String mPracticeName;
    @SerializedName("practiceIcon")
    private String mPracticeIcon;

    /**
     * Texture id, name and icon, stored under the Taste names.
     */
    @SerializedName("textureId")
    private int mTasteId;
    @SerializedName("textureName")
    private String mTasteName;
    @SerializedName("textureIcon")
    private String mTasteIcon;

    /**
     * The boolean field is named isAutoKeepWarm, so its getter shares that name, and Gson relies
     * on the annotation to match the autoKeepWarm JSON key instead of the field name.
     */
    @SerializedName("autoKeepWarm")
    private boolean isAutoKeepWarm;

    /**
     * Whole-number value from holdPressureDuration; it is 0 when the key is absent, so 0 and
     * missing cannot be told apart.
     */
    @SerializedName("holdPressureDuration")
    private int mHoldPressureDuration;

    public void setId(int id) {
        mId = id;
    }
    public int getId() {
        return mId;
    }

    public void setCustomerFunctionId(int customerFunctionId) {
        mCustomerFunctionId = customerFunctionId;
    }
    public int getCustomerFunctionId() {
        return mCustomerFunctionId;
    }

    public void setName(String name) {
        mName = name;
    }
    public String getName() {
        return mName;
    }

    public void setCookProfile(String cookProfile) {
        mCookProfile = cookProfile;
    }
    public String getCookProfile() {
        return mCookProfile;
    }

    public void setMaterialId(int materialId) {
        mMaterialId = materialId;
    }
    public int getMaterialId() {
        return mMaterialId;
    }

    public void setMaterialName(String materialName) {
        mMaterialName = materialName;
    }
    public String getMaterialName() {
        return mMaterialName;
    }

    public void setMaterialIcon(String mMaterialIcon) {
        this.mMaterialIcon = mMaterialIcon;
    }
    public String getMaterialIcon() {
        return mMaterialIcon;
    }

    public void setPracticeId(int practiceId) {
        mPracticeId = practiceId;
    }
    public int getPracticeId() {
        return mPracticeId;
    }

    public void setPracticeName(String practiceName) {
        mPracticeName = practiceName;
    }
    public String getPracticeName() {
        return mPracticeName;
    }

    public void setPracticeIcon(String practiceIcon) {
        mPracticeIcon = practiceIcon;
    }
    public String getPracticeIcon() {
        return mPracticeIcon;
    }

    public void setTasteId(int tasteId) {
        mTasteId = tasteId;
    }
    public int getTasteId() {
        return mTasteId;
    }

    public void setTasteName(String tasteName) {
        mTasteName = tasteName;
    }
    public String getTasteName() {
        return mTasteName;
    }

    public void setTasteIcon(String tasteIcon) {
        mTasteIcon = tasteIcon;
    }
    public String getTasteIcon() {
        return mTasteIcon;
    }

    public void setAutoKeepWarm(boolean autoKeepWarm) {
        isAutoKeepWarm = autoKeepWarm;
    }
    public boolean isAutoKeepWarm() {
        return isAutoKeepWarm;
    }

    public void setHoldPressureDuration(int holdPressureDuration) {
        mHoldPressureDuration = holdPressureDuration;
    }
    public int getHoldPressureDuration() {
        return mHoldPressureDuration;
    }


    /**
     * Prints all fifteen fields, quoting the strings; a null string appears as null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "CustomerFunctionDetail{" +
                "mId=" + mId +
                ", mCustomerFunctionId=" + mCustomerFunctionId +
                ", mName='" + mName + '\'' +
                ", mCookProfile='" + mCookProfile + '\'' +
                ", mMaterialId=" + mMaterialId +
                ", mMaterialName='" + mMaterialName + '\'' +
                ", mMaterialIcon='" + mMaterialIcon + '\'' +
                ", mPracticeId=" + mPracticeId +
                ", mPracticeName='" + mPracticeName + '\'' +
                ", mPracticeIcon='" + mPracticeIcon + '\'' +
                ", mTasteId=" + mTasteId +
                ", mTasteName='" + mTasteName + '\'' +
                ", mTasteIcon='" + mTasteIcon + '\'' +
                ", isAutoKeepWarm=" + isAutoKeepWarm +
                ", mHoldPressureDuration=" + mHoldPressureDuration +
                '}';
    }
}
