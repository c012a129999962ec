/*
 * Describes one pop-up entry for a version: ids, text fields, a String type, and one attached
 * pop-up object per kind (newer activity, upgrade, ad), plus sign-in points values. The String
 * constants hold codes for advertising and pop-up types. isUpdate compares this object's dotted
 * version string with a caller's int version after removing the dots.
 */
package evnevia.core.bean;

public class VersionAd {

    /**
     * Advertising-type codes "0" to "3" and pop-up-type codes "0" to "4" are Strings, so compare
     * them with equals.
     */
    public static final String ADVERTISING_TYPE_ACTION = "0";
    public static final String ADVERTISING_TYPE_SPECIAL_TOPIC = "1";
    public static final String ADVERTISING_TYPE_FEEDBACK = "2";
    public static final String ADVERTISING_TYPE_WEB_VIEW = "3";
    public static final String POPUP_TYPE_UPDATE = "0";
    public static final String POPUP_TYPE_AGREEMENT = "1";

    public static final String POPUP_TYPE_ADVERTISING = "2";
    public static final String POPUP_TYPE_NEW = "3";
    public static final String POPUP_TYPE_FRACTION = "4";


    public long id;
    public String version;
    public String title;
    public String subTitle;
    public String content;
    public String type;
    public String delFlag;
    public String delTime;
    public String updateTime;

    public NewerActivityPopWindow newerActivityPopWindow;
    public UpgradePopWindow upgradePopWindow;
    public AdPopWindow adPopWindow;

    public int dailySignIntegral;
    public int serialSignInSevenDaysIntegral;
    public int currentSerialSignInCount;

    /**
     * Rejects negative input, then strips every dot from version and parses the rest as an int.
     * For example, "1.2.3" becomes 123, so isUpdate(122) returns true and isUpdate(123) returns
     * false. A null version, or one with letters or too many digits, throws inside the try, and
     * the catch turns that into false.
     */
    public boolean isUpdate(int version) {
        if (version < 0) return false;
        boolean update = false;
        try {
            int num = Integer.parseInt(this.version.replace(".", ""));
            update = num > version;
        } catch (Exception ignored) {
        }
        return update;
    }

}
