/*
 * Gson-mapped rice entry; id is a boxed Integer, so it stays null when the JSON omits it, while
 * isDefault falls back to false.
 */
package evnevia.iot.bean;

import com.google.gson.annotations.SerializedName;

public class RiceInfo {

    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("brand")
    public String brand;
    @SerializedName("isDefault")
    public boolean isDefault;
}
