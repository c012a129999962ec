/*
 * Splits the answer on semicolons and keeps, for each known key, the text between its "={" and the
 * part's last "}". A null answer leaves all three fields null.
 */
package com.evnovo.evnevia.lib.alipay;

/**
 * An Alipay answer, "resultStatus={...};memo={...};result={...}": 9000 is paid, 8000 waits for
 * confirmation, anything else is not paid.
 */
public class AlipayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            // resultStatus must be tested before result, because a part that starts with
            // resultStatus also starts with result.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            }
        }
    }

    private static String value(String part, String key) {
        String prefix = key + "={";
        // For "memo={abc}", the prefix "memo={" ends at index 6 and the last "}" is at 9, so
        // substring(6, 9) gives "abc".
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
