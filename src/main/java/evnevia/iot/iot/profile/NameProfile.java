/*
 * Converts device names between text and GBK-encoded hex strings. Outgoing names are encoded byte
 * by byte into two-digit lowercase hex and padded with trailing zeros, either by a few digits or
 * to a fixed 28 digits. Incoming hex is split into bytes and decoded as GBK, with whitespace
 * trimmed and line breaks turned into spaces. The EP variants work in four-digit chunks, one per
 * character, so the encoder pads each character to four digits and the decoder reads four at a
 * time.
 */
package evnevia.iot.iot.profile;

import java.io.UnsupportedEncodingException;

import evnevia.core.utils.CookUtils;
import evnevia.core.utils.TextUtils;

/**
 * 名字解析：用于将名字解析成用于写入设备的名字
 */
public class NameProfile {
    /**
     * Null becomes an empty string. The try block and the finally block both run and each adds two
     * zeros, so hex "4142" comes back as "41420000".
     */
    public static String toHexName(String name) {
        String names = name;
        if (name == null) {
            names = "";
        }
        names = stringToGBK(names);
        try {
            names = formatAdd0(2 + names.length(), names, false);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            names = formatAdd0(2 + names.length(), names, false);
        }
        return names;
    }


    /**
     * Names longer than seven characters are cut to the first six, and null or empty gives an
     * empty string. The hex is padded to 28 digits; hex already that long or longer is returned as
     * is, so the second call changes nothing.
     */
    public static String to3LHexName(String name) {
        String names = name;
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 7) {
                names = name.substring(0, 6);
            }
        }else{
            names = "";
        }
        names = stringToGBK(names);
        try {
            names = formatAdd00(28, names, false);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            names = formatAdd00(28, names, false);
        }
        return names;
    }

    public static String toStrName(String gbk){
        return gbkToString(gbk);
    }



    public static String gbkToString(String hexString){
        // Returns an empty string when CookUtils.checkStrIsHexStr rejects the input.
        if(!CookUtils.checkStrIsHexStr(hexString)){
            return "";
        }
        byte[] bytes = hexStringToByteArray(hexString);
        try {
            String value = new String(bytes, "GBK");
            // trim also removes the NUL characters that the trailing zero padding decodes to.
            return value.trim().replace("\n"," ");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }



    public static String stringToGBK(String name){

        String value = name;
        StringBuilder builder = new StringBuilder();
        try {
            char[] chars = value.toCharArray();
            for(char c : chars){
                // Each character is encoded on its own, giving one GBK byte for ASCII and two for
                // Chinese characters.
                byte[] gbks = String.valueOf(c).getBytes("GBK");
                StringBuilder tmp = new StringBuilder();
                for(byte bt :gbks){
                    int bi = bt&0xff;
                    // Each byte is zero-padded to two digits, e.g. '\n' gives "0a", so the pairs
                    // stay aligned.
                    tmp.append(String.format("%02x", bi));
                }
                builder.append(tmp.toString());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return builder.toString();
    }

    public static String gbkToStringForEPName(String data){
        try {
            StringBuilder buf = new StringBuilder();
            // Reads four hex digits per step and stops when fewer than four remain, so a trailing
            // partial chunk is dropped.
            for(int j = 0;j < data.length();){
                if(data.length() < j+4){
                    break;
                }
                String pwd1 = data.substring(j,j+4);
                j+=4;
                byte[] bytes = hexStringToByteArray(pwd1);

                String res = new String(bytes, "GBK");
                // Each chunk is decoded alone, and trim strips the NUL that a one-byte character's
                // padding decodes to.
                buf.append(res.trim().replace("\n", " "));
            }
            return buf.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String stringToGBKForEPName(String name){
        String value = name;
        StringBuilder builder = new StringBuilder();
        try {
            char[] chars = value.toCharArray();
            for(char c : chars){
                byte[] gbks = String.valueOf(c).getBytes("GBK");
                StringBuilder tmp = new StringBuilder();
                for(byte bt :gbks){
                    int bi = bt&0xff;
                    tmp.append(String.format("%02x", bi));
                }

                // Pads each character to four digits, so a one-byte character's two digits get
                // "00" appended, matching the four-digit chunks gbkToStringForEPName reads.
                String bb = formatAdd0(4,tmp.toString(),false);
                builder.append(bb);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return builder.toString();
    }

    public static String formatAdd0(int expectLength, String data, boolean head) {
        // When the data is already longer than expectLength the count is negative, the loops don't
        // run and the data is returned uncut.
        int length = expectLength - data.length();
        if (length == 0) {
            return data;
        }
        StringBuilder builder = new StringBuilder(data);
        // head true prepends zeros and false appends them: expectLength 6 and "41" with head false
        // give "410000".
        if (head) {
            for (int i = 0; i < length; i++) {
                builder.insert(0, "0");
            }
        } else {
            for (int i = 0; i < length; i++) {
                builder.append("0");
            }
        }
        return builder.toString();
    }

    /**
     * Follows the same padding rules as formatAdd0.
     */
    public static String formatAdd00(int expectLength, String data, boolean head) {

        int length = expectLength - data.length();
        if (length == 0) {
            return data;
        }
        StringBuilder builder = new StringBuilder(data);
        if (head) {
            for (int i = 0; i < length; i++) {
                builder.insert(0, "0");
            }
        } else {
            for (int i = 0; i < length; i++) {
                builder.append("0");
            }
        }
        return builder.toString();
    }

    public static byte[] hexStringToByteArray(String hexString) {
        if (hexString == null || hexString.isEmpty()) {
            return new byte[0];
        }
        // An odd final digit is dropped, so "abc" decodes as the single byte 0xab.
        if (hexString.length() % 2 == 1) {
            hexString = hexString.substring(0, hexString.length() - 1);
        }
        byte[] base = new byte[Math.round(hexString.length() * 0.5f)];
        for (int i = 0, n = 0; i < hexString.length(); i += 2, n++) {
            String one = hexString.substring(i, i + 2);
            // Integer.parseInt throws NumberFormatException on any pair that is not hex.
            base[n] = (byte) (Integer.parseInt(one, 16) & 0xff);
        }
        return base;
    }

}
