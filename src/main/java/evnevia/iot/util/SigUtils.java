/*
 * Hashing and encoding helpers for request signatures: SHA-1 with URL-safe Base64 for toSignature,
 * and HMAC-SHA1 with standard Base64 for macSignature.
 */
package evnevia.iot.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SigUtils {

	/**
	 * sha1加密方式
	 */
	public static byte[] SHA1(final byte[] data) {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("SHA-1");
			messageDigest.update(data);
			return messageDigest.digest();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
			// Returns null when the SHA-1 algorithm is unavailable.
			return null;
		}
	}

	/**
	 * Base64
	 */
	public static String encryptBASE64(byte[] binaryData) {
		// URL_SAFE uses - and _ instead of + and / and keeps = padding; the line breaks the
		// encoder adds are removed.
		return android.util.Base64.encodeToString(binaryData, android.util.Base64.URL_SAFE).
				replaceAll("\r|\n", "").trim();
	}

	/**
	 * 签名生成
	 */
	public static String toSignature(String appId, String apiPath, String params) {
		// E.g. appId "7", apiPath "/a" and params "x=1" hash the string "/a&/x=1&app_id=7";
		// getBytes uses the platform default charset.
		return encryptBASE64(SHA1(apiPath.concat("&/").concat(params).concat("&")
				.concat("app_id=" + appId).getBytes())); //sha1加密 然后Base64加密
	}

	/**
	 * hamc-sha1加密方式
	 */
	public static String macSignature(String content, String key) {
		String type = "HmacSHA1";
		final Charset utf8 = Charset.forName("UTF-8");
		Mac mac = null;
		String re = "";
		try {
			mac = Mac.getInstance(type);
			mac.init(new SecretKeySpec(key.getBytes(utf8), type));
			byte[] text = mac.doFinal(content.getBytes(utf8));
			// NO_WRAP gives a single line; on any failure the empty string is returned.
			re = new String(android.util.Base64.encode(text, android.util.Base64.NO_WRAP), utf8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}
}
