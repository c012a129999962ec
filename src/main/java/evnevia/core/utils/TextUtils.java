/*
 * Null-tolerant string helpers: equality and membership checks, hex validation and conversion,
 * integer parsing that defaults on empty input, and left zero padding.
 */
package evnevia.core.utils;

import java.util.regex.Pattern;

public class TextUtils {

    /**
     * 判断是否相等
     */
    public static boolean isEquals(String actual, String expected) {
        // Either side null gives false, so two nulls are not equal.
        if ((null == actual) || (null == expected)) return false;
        return actual.equals(expected);
    }

    /**
     * 字符串是否包含
     */
    public static boolean contains(String actual, String... expected) {
        // Matching uses exact equality through isEquals, so null elements never match.
        if ((null == actual) || (null == expected)) return false;
        for (String s : expected) {
            if (isEquals(actual, s)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHexStr(String content) {
        String pattern = "^[A-Fa-f0-9]+$";
        // Needs at least one hex digit; a null content throws NullPointerException.
        return content.matches(pattern);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null ||str.length() == 0;
    }

    public static int parseInt(String number) throws NumberFormatException {
        // Null or empty text parses as 0; other non-numeric text still throws.
        return isEmpty(number) ? 0:Integer.parseInt(number);
    }

    public static String longToHex(long num){
        return Long.toHexString(num);
    }

    public static String intToHex(int num){
        return Integer.toHexString(num);
    }

    public static boolean isHexString(String str){
        if(null == str || "".equals(str)){
            return false;
        }
        String hexAppend = "^[\\dA-Fa-f]*$";

        // Spaces are removed before matching, and * allows zero digits, so a string of only spaces
        // returns true.
        return Pattern.matches(hexAppend,str.replace(" ",""));
    }

    /**
     * String 不够 2 位前面补 0
     * @param text String
     */
    public static String add0(String text){
        return add0(text,2);
    }

    /**
     * 不够位前面补 0
     * @param text String
     * @param number int 位数
     */
    public static String add0(String text,int number){
        // Pads on the left to number characters, so 7 with 2 gives 07. Text already that long is
        // returned unchanged, and null or empty text is returned as is.
        if(android.text.TextUtils.isEmpty(text)){
            return text;
        }
        StringBuilder textBuilder = new StringBuilder(text) ;
        for (int i = 0; i < number - text.length() ; i++) {
            textBuilder.insert(0, "0");
        }
        return textBuilder.toString();
    }

}
