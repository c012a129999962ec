/*
 * Serializable holder for a user's image URL, name and type that declares only getters, so this
 * class itself offers no way to set the fields.
 */
package evnevia.core.bean;

import java.io.Serializable;

public class Author implements Serializable {
    private String userImgUrl;
    private String userName;
    private String userType;

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }
}
