/*
 * Derives a session key by merging the device name's bytes with the session key decoded by
 * CryptUtil.decryptBASE642, then taking the SHA-256 of the merged bytes. It returns null on
 * UnsupportedEncodingException.
 */
package evnevia.iot.util;

import java.io.UnsupportedEncodingException;

/**
 * 计算秘钥
 */

public class EncodeUtil {

    public static byte[] getSessionSecurity2(String sessionKey, String deviceName) {
        byte[] b1 = null;
        try {
            b1 = CryptUtil.decryptBASE642(sessionKey);
            byte[] b3 = ArraysUtils.byteArrayMerge(deviceName.getBytes(), b1);
            return CryptUtil.SHA256(b3);
        } catch (UnsupportedEncodingException e) {

            return null;
        }
    }
}
