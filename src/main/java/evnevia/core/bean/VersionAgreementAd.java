/*
 * Holds one server-sent pop-up entry that can stand for an update, an agreement, an ad, a
 * newer-user pop-up, a points pop-up or an activity, chosen by the String type and the POPUP_TYPE
 * codes. Fields cover text and link content, image URL and size, a forced flag, a business id,
 * sign-in points values, and lists of service agreements and newer-user tasks. isUpdate works the
 * same way as in VersionAd: it removes the dots from version and compares the result as an int
 * with the caller's value.
 */
package evnevia.core.bean;

import java.util.List;

public class VersionAgreementAd {

    /**
     * Advertising codes run from "0" to "4" here, one more than VersionAd, with
     * ADVERTISING_TYPE_RECIPE added. All codes are Strings, so compare them with equals.
     */
    public static final String ADVERTISING_TYPE_ACTION = "0";
    public static final String ADVERTISING_TYPE_SPECIAL_TOPIC = "1";
    public static final String ADVERTISING_TYPE_FEEDBACK = "2";
    public static final String ADVERTISING_TYPE_WEB_VIEW = "3";
    public static final String ADVERTISING_TYPE_RECIPE = "4";
    public static final String POPUP_TYPE_UPDATE = "0";
    public static final String POPUP_TYPE_AGREEMENT = "1";

    public static final String POPUP_TYPE_ADVERTISING = "2";
    public static final String POPUP_TYPE_NEW = "3";
    public static final String POPUP_TYPE_FRACTION = "4";
    /**
     * An extra pop-up kind with no counterpart in VersionAd's constants.
     */
    public static final String POPUP_TYPE_ACTIVITY = "5";



    public long id;
    public String version;
    public String title;
    public String childTitle;
    public String type;
    public String adType;
    public String delFlag;
    public String agreementContent;
    public String updateContent;
    public String skipLink;
    public String imgUrl;
    public boolean isCompel;
    public String createTime;
    public int imgHeight;
    public int imgWidth;
    public int businessId;

    public int dailySignIntegral;
    public int serialSignInSevenDaysIntegral;
    public int currentSerialSignInCount;

    /**
     * Lists of ServiceAgreement and NewTaskInfo entries; they are null until something assigns
     * them, so check for null before iterating.
     */
    public List<ServiceAgreement> serviceAgreementList;
    public List<NewTaskInfo> newerTaskList;

    /**
     * Debug string of the main fields; the lists print through their own toString, so each
     * ServiceAgreement shows its id, URL and content.
     */
    @Override
    public String toString() {
        return "VersionAgreementAd{" +
                "id=" + id +
                ", version=" + version +
                ", businessId=" + businessId +
                ", imgHeight=" + imgHeight +
                ", imgWidth=" + imgWidth +
                ", imgUrl='" + imgUrl + '\'' +
                ", title='" + title + '\'' +
                ", childTitle='" + childTitle + '\'' +
                ", type='" + type + '\'' +
                ", adType='" + adType + '\'' +
                ", delFlag='" + delFlag + '\'' +
                ", skipLink='" + skipLink + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateContent='" + updateContent + '\'' +
                ", agreementContent='" + agreementContent + '\'' +
                ", isCompel=" + isCompel +
                ", serviceAgreementList=" + serviceAgreementList +
                '}';
    }

    /**
     * Negative input gives false. Otherwise the dots are removed and the rest is parsed: "2.0.1"
     * becomes 201, so isUpdate(200) returns true. A null or non-numeric version is caught and also
     * gives false.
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
