/*
 * Gson-mapped function record: @SerializedName ties each JSON key to a private m-prefixed field,
 * so renaming a field is harmless but changing an annotation value changes which key is read. The
 * nested customFunctionPressureVo object becomes a CustomerFunctionDetail, and plain getter and
 * setter pairs expose every field.
 */
package evnevia.iot.bean.epc;

import com.google.gson.annotations.SerializedName;

public class CustomerFunction {
    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    /**
     * The JSON key is cookScript while the Java side calls it the cook profile;
     * CustomerFunctionDetail maps the same key the same way.
     */
    @SerializedName("cookScript")
    private String mCookProfile;
    @SerializedName("customFunctionPressureVo")
    private CustomerFunctionDetail mCustomerFunctionDetail;

    /**
     * The proGroup fields stay 0 or null when the JSON omits them, since Gson leaves missing keys
     * at the field defaults.
     */
    @SerializedName("proGroupId")
    private int mProGroupId;
    @SerializedName("proGroupName")
    private String mProGroupName;
    @SerializedName("proGroupType")
    private String mProGroupType;

    public void setId(int id) {
        mId = id;
    }
    public int getId() {
        return mId;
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

    public void setCustomerFunctionDetail(CustomerFunctionDetail customerFunctionDetail) {
        mCustomerFunctionDetail = customerFunctionDetail;
    }
    public CustomerFunctionDetail getCustomerFunctionDetail() {
        return mCustomerFunctionDetail;
    }

    public void setProGroupId(int proGroupId) {
        this.mProGroupId = proGroupId;
    }
    public int getProGroupId() {
        return mProGroupId;
    }

    public void setProGroupName(String mProGroupName) {
        this.mProGroupName = mProGroupName;
    }
    public String getProGroupName() {
        return mProGroupName;
    }

    public void setProGroupType(String mProGroupType) {
        this.mProGroupType = mProGroupType;
    }
    public String getProGroupType() {
        return mProGroupType;
    }

    /**
     * Prints every field and delegates the nested detail to CustomerFunctionDetail.toString; when
     * no detail was parsed, string concatenation prints null in its place.
     */
    @Override
    public String toString() {
        return "CustomerFunction{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                ", mCookProfile='" + mCookProfile + '\'' +
                ", mCustomerFunctionDetail=" + mCustomerFunctionDetail +
                ", mProGroupId=" + mProGroupId +
                ", mProGroupName='" + mProGroupName + '\'' +
                ", mProGroupType='" + mProGroupType + '\'' +
                '}';
    }
}
