/*
 * Gson-mapped rice profile whose JSON content key is stored in cookscript.
 */
package evnevia.iot.bean;

import com.google.gson.annotations.SerializedName;

public class RiceProfile {

    @SerializedName("id")
    public Long id;
    @SerializedName("riceId")
    public Long riceId;
    @SerializedName("content")
    public String cookscript;
}
