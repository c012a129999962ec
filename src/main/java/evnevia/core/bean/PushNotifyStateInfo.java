/*
 * Records, for each message category, whether it has unread items and when it was last updated.
 * Each category is a pair: a String flag compared against READ_ED or UN_READ, and an update-time
 * String. Every flag starts at READ_ED, so a fresh instance reports nothing unread until some code
 * sets a flag to UN_READ.
 */
package evnevia.core.bean;

public class PushNotifyStateInfo {
    /**
     * The flags are Strings ("1" read, "0" unread), so compare them with equals, not ==; any other
     * value matches neither constant.
     */
    public static final String READ_ED = "1";
    public static final String UN_READ = "0";

    /**
     * The READ_ED default only applies to objects built through this class's field initializers;
     * the update-time fields have no default and start null.
     */
    public String activityRed = READ_ED;
    public String activityUpdateTime;

    public String admireRed = READ_ED;
    public String admireUpdateTime;

    public String commentRed = READ_ED;
    public String commentUpdateTime;

    public String kolRed = READ_ED;
    public String kolUpdateTime;

    public String msgRed = READ_ED;
    public String msgUpdateTime;

    public String photoRed = READ_ED;
    public String photoUpdateTime;

    public String sysMsgRed = READ_ED;
    public String sysMsgUpdateTime;

    public String opusCollectRed = READ_ED;
    public String opusCollectUpdateTime;

    /**
     * Builds a debug string of the flag and time pairs; null fields print as the text null.
     */
    @Override
    public String toString() {
        return "PushNotifyStateInfo{" +
                "activityRed='" + activityRed + '\'' +
                ", activityUpdateTime='" + activityUpdateTime + '\'' +
                ", admireRed='" + admireRed + '\'' +
                ", admireUpdateTime='" + admireUpdateTime + '\'' +
                ", commentRed='" + commentRed + '\'' +
                ", commentUpdateTime='" + commentUpdateTime + '\'' +
                ", kolRed='" + kolRed + '\'' +
                ", kolUpdateTime='" + kolUpdateTime + '\'' +
                ", msgRed='" + msgRed + '\'' +
                ", msgUpdateTime='" + msgUpdateTime + '\'' +
                ", photoRed='" + photoRed + '\'' +
                ", photoUpdateTime='" + photoUpdateTime + '\'' +
                ", sysMsgRed='" + sysMsgRed + '\'' +
                ", sysMsgUpdateTime='" + sysMsgUpdateTime + '\'' +
                '}';
    }
}
