/*
 * Serializable record of a third-party account bound to a user, exposed through getters only; it
 * has no setters or constructor, so its fields are filled only by reflection or deserialization.
 */
package evnevia.core.bean;

import java.io.Serializable;

/**
 * A third-party account bound to the user (type "3" is Xiaomi).
 */
public class ThirdUsers implements Serializable {

    private String userId;
    private String type;
    private String thirdAccount;
    private String thirdAccountId;
    private String thirdNickName;

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public String getThirdNickName() {
        return thirdNickName;
    }
}
