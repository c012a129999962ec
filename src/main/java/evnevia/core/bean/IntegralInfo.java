/*
 * Holds one points task as public fields: id, name and explanation, a String task type, the points
 * it adds or subtracts, a seven-day points value, a count, a state and a delete flag.
 */
package evnevia.core.bean;

public class IntegralInfo {



    /**
     * Task-type codes are Strings from "0" to "12", and taskType is also a String, so compare them
     * with equals rather than ==.
     */
    public static final String TYPE_ADD_RECIPE = "0";
    public static final String TYPE_ADD_OPUS = "1";
    public static final String TYPE_COMMENT_RECIPE = "2";
    public static final String TYPE_COMMENT_OPUS = "3";
    public static final String TYPE_SHARE = "4";
    public static final String TYPE_COOK = "5";
    public static final String TYPE_COLLEC_RECIPE = "6";
    public static final String TYPE_COLLEC_OPUS = "7";
    public static final String TYPE_LOOK_RECIPE = "8";
    public static final String TYPE_LOOK_OPUS = "9";
    public static final String TYPE_ADMIN_OPUS = "10";
    public static final String TYPE_UPDATE_NAME = "11";
    public static final String TYPE_UPDATE_USERHEAD = "12";


    public int id;
    public String taskName;
    public String taskExplain;
    public String taskType;
    public int addIntegralValue;
    public int subIntegralValue;
    public int sevenDayIntegralValue;
    public int rewordCount;
    public String state;
    public String delFlag;

}
