/*
 * Cooking history record made of plain string fields, plus a label builder for display.
 */
package evnevia.iot.bean;

import android.text.TextUtils;

/**
 * 做饭历史
 */
public class CookerHistory {

    public String proName;
    public String cookName;
    public String riceName;
    public String textureName;
    public String createTime;
    public String model;
    public String recipeCover; //封面
    /**
     * Builds "name | rice". An empty cookName is replaced by a placeholder in the field itself, so
     * later reads of the field see that placeholder. For example, a null name with riceName "A"
     * gives the placeholder followed by " | A".
     */
    public String getCookName() {
        if(TextUtils.isEmpty(cookName)){
            cookName="未命名";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(cookName);
        if(! TextUtils.isEmpty(riceName)){
            sb.append(" | ").append(riceName);
        }
        return sb.toString();
    }
}
