/*
 * Parsing, hex conversion, zero padding and varargs matching helpers; for null, empty or malformed
 * input they return 0, false or the input instead of throwing.
 */
package evnevia.iot.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class Utils {

	public static int parseInt(String str) {
		// Only plain digits pass, so "-5" or "+5" give 0; a digit string beyond int range still
		// throws NumberFormatException.
		if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
			return Integer.parseInt(str);
		} else {
			return 0;
		}
	}

	public static long hexToLong(String hex) {
		// isHexString ignores spaces, so this separate check rejects "1 A"; hex values above
		// 7fffffffffffffff still throw.
		if (!TextUtils.isEmpty(hex) && isHexString(hex) && !hex.contains(" ")) {
			return Long.parseLong(hex, 16);
		} else {
			return 0;
		}
	}

	public static int hexToInt(String hex) {
		if (!TextUtils.isEmpty(hex) && isHexString(hex) && !hex.contains(" ")) {
			// Radix-16 Integer.parseInt accepts values up to 7fffffff; "ffffffff" throws
			// NumberFormatException rather than giving -1.
			return Integer.parseInt(hex, 16);
		} else {
			return 0;
		}
	}

	public static String longToHex(long decimal) {
		return Long.toHexString(decimal);
	}

	public static String intToHex(int decimal) {
		return Integer.toHexString(decimal);
	}

	public static boolean isHexString(String hexStr) {
		if (hexStr == null || "".equals(hexStr)) return false;
		// The star also matches an empty remainder, so an all-space string such as " " returns
		// true.
		return Pattern.matches("^[\\dA-Fa-f]*$", hexStr.replace(" ", ""));
	}

	public static String add0(String str) {
		return add0(str, 2);
	}

	public static String add0(String str, int len) {
		if (TextUtils.isEmpty(str)) return str;
		StringBuilder sb = new StringBuilder(str);
		// The pad count comes from the original length: add0("7") gives "07", and add0("abc")
		// returns "abc" unchanged.
		for (int i = 0; i < len - str.length(); i++) {
			sb.insert(0, "0");
		}
		return sb.toString();
	}

	public static boolean equals(String src, String... dst) {
		if (src == null) return false;
		if (dst == null || dst.length < 1) return false;
		for (String s : dst) {
			// Null entries in dst are skipped; a null src never matches.
			if (s != null && src.equals(s)) return true;
		}
		return false;
	}

	public static boolean equals(long src, long... dst) {
		if (dst == null || dst.length < 1) return false;
		for (long l : dst) {
			if (src == l) return true;
		}
		return false;
	}

	public static boolean equals(int src, int... dst) {
		if (dst == null || dst.length < 1) return false;
		for (int l : dst) {
			if (src == l) return true;
		}
		return false;
	}

	public static boolean contains(String src, String... dst) {
		if (src == null) return false;
		if (dst == null || dst.length < 1) return false;
		for (String s : dst) {
			// True when any non-null entry is a substring of src; an empty entry always matches.
			if (s != null && src.contains(s)) return true;
		}
		return false;
	}

	/**
	 * 获取系统版本
	 */
	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}
	/**
	 * 获取手机型号 如：HUAWEI GRA-UL00
	 */
	public static String getSystemModel() {
		return android.os.Build.MODEL;
	}
}
