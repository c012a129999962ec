/*
 * Address read by Gson, with province, city and district each given as a numeric id paired with a
 * display name. JSON keys match the field names.
 */
package evnevia.iot.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 地址信息
 */
public class AddressInfo {

    @SerializedName("provinceId")
    public int provinceId;
    @SerializedName("provinceName")
    public String provinceName;
    @SerializedName("cityId")
    public int cityId;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("districtId")
    public int districtId;
    @SerializedName("districtName")
    public String districtName;
}
