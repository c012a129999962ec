/*
 * Builds request signatures and digests. The toSignature and toSignatureNew variants join their
 * inputs with & in a fixed order, hash the text with SHA-1 or SHA-256, and Base64-encode the
 * digest, while macSignature keys HMAC-SHA1 with a secret. The hex helpers convert between digests
 * and lowercase hex text. The hash helpers return null, and macSignature returns an empty string,
 * when hashing fails.
 */
package evnevia.core.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SigUtils {


    /*SHA加密工具*/
    public static byte[] SHA1(byte[] data) {
        // Returns the 20-byte SHA-1 digest, or null when MessageDigest reports the algorithm
        // missing.
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
    /*SHA加密工具*/
    public static byte[] SHA256(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] getSHA256(String str) {
        MessageDigest messageDigest;
        byte[] encodedhash =null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes("UTF-8"));
            encodedhash = messageDigest.digest();
            // Round-trips the digest through hex text and back, which yields the same 32 bytes;
            // the returned array stays null if hashing or UTF-8 encoding throws.
            String sha256 = byte2Hex(encodedhash);
            encodedhash = hexStr2Byte(sha256);
        } catch ( NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedhash;
    }

    public static byte[] hexStr2Byte(String hexStr) {
        // Each pair of hex characters becomes one byte, so 0aff gives 0x0a and 0xff. The loop
        // advances i twice per pass, so the input must have an even length.
        ByteBuffer buffer = ByteBuffer.allocate(hexStr.length() / 2);
        for (int i = 0; i < hexStr.length(); i++) {
            String tmpStr = "" + hexStr.charAt(i);
            tmpStr += hexStr.charAt(++i);
            Integer.parseInt(tmpStr, 16);
            // parseInt yields 0 to 255, and the cast keeps the low 8 bits, so ff becomes the byte
            // -1.
            buffer.put((byte) Integer.parseInt(tmpStr, 16));
        }
        return buffer.array();
    }

    private static String byte2Hex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension, so the byte -1 prints as ff rather than
            // ffffffff. Values below 16 give one digit and are padded, so 10 becomes 0a.
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                //得到一位的进行补0操作
                stringBuffer.append("0");
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }

    /*BASE64加密工具*/
    public static String encryptBASE64(byte[] key) {
        // URL_SAFE uses - and _ in place of + and /, keeps = padding and still breaks long output
        // into lines, which is why line breaks are stripped next.
        String certCode = Base64.encodeToString(key, Base64.URL_SAFE);
        String data = certCode.replaceAll("\r|\n", "");
        return data.trim();
    }

    public static String toSignatureNew(String appId, String signMethod, String nonce, String timestamp, String permissionId ) {
        String temp = "";

        temp = temp.concat(signMethod);
        temp = temp.concat("&").concat(nonce);

        // Signed text order is appId&permissionId&timestamp&signMethod&nonce. It is encoded with
        // the platform default charset.
        String signText = appId + "&" + permissionId + "&" + timestamp + "&" + temp;

        // For example, appId a, permissionId p, timestamp 9, signMethod m and nonce n sign the
        // text a&p&9&m&n.
        return encryptBASE64(SigUtils.SHA256(signText.getBytes()));
    }

    public static String toSignature(String appId, String method, String path, String nonce,String timestamp) throws UnsupportedEncodingException {
        String temp = "";
        // Signed text order is appId&timestamp&nonce&method&path. The server must build the same
        // order.
        temp = temp.concat(appId);

        temp = temp.concat("&").concat(timestamp);

        temp = temp.concat("&").concat(nonce);

        temp = temp.concat("&").concat(method);

        temp = temp.concat("&").concat(path);

        getSHA256(temp);
        // The digest is taken over temp's default-charset bytes and encoded by
        // Utils.encryptBASE643, not by this class's encryptBASE64.
        return Utils.encryptBASE643(SigUtils.SHA256(temp.getBytes()));

    }

    public static String toSignature(String appId, String method, String path) {
        String temp= "";
        // Builds method&/path&app_id=appId, so GET, v1/x and 7 give GET&/v1/x&app_id=7; the text
        // is then hashed with SHA-1 and encoded as URL-safe Base64.
        temp = temp.concat(method).concat("&/").concat(path).concat("&");

        temp = temp.concat("app_id=" + appId);
        return encryptBASE64(SHA1(temp.getBytes()));
    }

    /*获取签名*/
    public static String macSignature(String text, String key) {
        String url = "";
        try {
            Charset charset = StandardCharsets.UTF_8;
            Mac mac = Mac.getInstance("HmacSHA1");
            // Key and text are both encoded as UTF-8. The result uses standard Base64 with no line
            // breaks, not the URL-safe form of encryptBASE64.
            SecretKeySpec secret = new SecretKeySpec(key.getBytes(charset), "HmacSHA1");
            mac.init(secret);
            byte[] digest = mac.doFinal(text.getBytes(charset));
            byte[] bb = Base64.encode(digest, Base64.NO_WRAP);
            url = new String(bb, charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


}
