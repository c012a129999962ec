/*
 * Stateless static helpers that move cook-profile data between hex strings, byte, int and long
 * arrays, and big-endian integers. toHexData writes a CRC-16 of the preceding bytes into the last
 * two bytes and then renders the result as lowercase hex, two characters per byte. The intToBytes
 * and mergeByte methods are big-endian counterparts, so packing a value and merging its bytes
 * gives back the low bits.
 */
package evnevia.iot.iot.profile;

import java.util.Arrays;

public class CookProfileUtils {

    public static final byte DEVICE_ORIGIN = 0x05;

    /**
     * String(hex) to byte array
     *
     * @param str hex string
     */
    public static byte[] stringToBytes(String str) {
        // A string under 25 characters is rejected with the same message as null; the input is
        // expected to have even length, and each pair becomes one byte, e.g. "0a" gives 10.
        if (str == null || str.length() < 25)
            throw new IllegalArgumentException(" data is null");
        byte[] b = new byte[Math.round(str.length() * 0.5f)];
        for (int n = 0, index = 0; index < str.length(); index += 2) {
            b[n++] = (byte) (Integer.parseInt(str.substring(index, index + 2), 16) & 0xFF);
        }
        return b;
    }

    /**
     * recipe object transformation byte array hex data
     *
     * @return hex data string
     */
    public static String toHexData(byte[] data) {
        // Works on a copy so the caller's array keeps its bytes; data needs at least two bytes,
        // and its last two are overwritten with the CRC of all the bytes before them, high byte
        // first.
        byte[] cData = Arrays.copyOf(data, data.length);
        int crc16 = calcrc(cData, (cData.length - 2));
        cData[cData.length - 2] = (byte) ((crc16 >> 8) & 0xFF);
        cData[cData.length - 1] = (byte) (crc16 & 0xFF);

        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < cData.length; i++) {
            // Masking stops sign extension, so byte -1 renders as "ff" and not "ffffffff"; values
            // under 16 get a leading zero.
            String hex = Integer.toHexString(cData[i] & 0xFF);
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            sBuffer.append(hex);
        }
        return sBuffer.toString();
    }

    // CRC-16 with polynomial 0x1021 over the first count bytes
    public static int calcrc(byte[] ptr, int count) {
        int j;
        int cur_byte;
        int crc = 0;
        int nIdx = 0;
        // Runs once for each of the first count bytes, starting from crc 0 and shifting the most
        // significant bit first; 4129 is 0x1021 in decimal.
        while (--count >= 0) {
            cur_byte = ptr[nIdx++];
            // cur_byte is sign-extended, e.g. 0x80 becomes -128, but the extra high bits only ever
            // shift upward and never reach bits 0 to 15.
            crc = crc ^ (cur_byte << 8);
            j = 0;
            while (j < 8) {
                if ((crc & 0x8000) != 0)
                    crc = (crc << 1) ^ 4129;
                else
                    crc = crc << 1;
                j += 1;
            }
        }
        // Keeps only the low 16 bits, dropping the overflow that accumulates from sign extension
        // and left shifts.
        return (crc & 65535);
    }

    /***
     * 把hex字符串转成 int数组。
     *
     * @param hexSource 十六进制  "010800012b"
     * @return int数组 {1,8,0,1,43}
     */
    public static int[] hexStringToIntArray(String hexSource) {
        if (hexSource == null || hexSource.isEmpty()) {
            return new int[0];
        }
        // An odd trailing character is dropped, e.g. "0a1" gives {10}.
        if (hexSource.length() % 2 == 1) {
            hexSource = hexSource.substring(0, hexSource.length() - 1);
        }
        int[] target = new int[(int) Math.round(hexSource.length() * 0.5)];
        int nCount = 0;
        for (int nIdx = 0; nIdx < hexSource.length(); nIdx += 2, nCount++) {
            target[nCount] = Integer.parseInt(hexSource.substring(nIdx, nIdx + 2), 16) & 0xFF;
        }
        return target;
    }

    /***
     *  int数组转hex字符串
     */
    public static String intArrayToHexString(int[] int1) {
        StringBuffer sBuffer = new StringBuffer();
        if (int1 == null) return "";
        for (int pos : int1) {
            // Expects values from 0 to 255, each rendered as two hex digits, e.g. 43 gives "2b"
            // and 8 gives "08".
            if (pos > 15)
                sBuffer.append(Integer.toHexString(pos));
            else {
                sBuffer.append("0");
                sBuffer.append(Integer.toHexString(pos));
            }

        }
        return sBuffer.toString();
    }

    /**
     * Same parsing as hexStringToIntArray, with each byte stored as a long from 0 to 255.
     */
    public static long[] hexStringToLongArray(String hexSource) {
        if (hexSource == null || hexSource.isEmpty()) {
            return new long[0];
        }
        if (hexSource.length() % 2 == 1) {
            hexSource = hexSource.substring(0, hexSource.length() - 1);
        }
        long[] target = new long[(int) Math.round(hexSource.length() * 0.5)];
        int nCount = 0;
        for (int nIdx = 0; nIdx < hexSource.length(); nIdx += 2, nCount++) {
            target[nCount] = Long.parseLong(hexSource.substring(nIdx, nIdx + 2), 16) & 0xFF;
        }
        return target;
    }

    /**
     * Keeps only the low 16 bits, high byte first, e.g. 0x1234 gives {0x12, 0x34}.
     */
    public static byte[] intToBytes2(int value) {
        byte[] arr = new byte[2];
        arr[0] = (byte) ((value >> 8) & 0xff);
        arr[1] = (byte) (value & 0xff);
        return arr;
    }

    /**
     * Low 24 bits, big-endian; the byte casts discard everything higher.
     */
    public static byte[] intToBytes3(int value) {
        byte[] arr = new byte[3];
        arr[0] = (byte) (value >> 16);
        arr[1] = (byte) (value >> 8);
        arr[2] = (byte) value;
        return arr;
    }

    /**
     * Low 32 bits of the long, big-endian, e.g. 0x01020304 gives {1, 2, 3, 4}.
     */
    public static byte[] intToBytes4(long value) {
        byte[] arr = new byte[4];
        arr[0] = (byte) (0xFF & (value >> 24));
        arr[1] = (byte) (0xFF & (value >> 16));
        arr[2] = (byte) (0xFF & (value >> 8));
        arr[3] = (byte) (0xFF & value);
        return arr;
    }

    /**
     * Inverse of intToBytes2 and unsigned, e.g. (0x12, 0x34) gives 4660, and (0xFF, 0xFF) gives
     * 65535, not -1.
     */
    public static int mergeByte(byte b1, byte b2) {
        return ((b1 & 0xFF) << 8) | (b2 & 0xFF);
    }

    /**
     * Big-endian unsigned merge into a long, so four 0xFF bytes give 4294967295 without turning
     * negative.
     */
    public static long mergeByte(byte b1, byte b2, byte b4, byte b5) {
        return (((long) (b1 & 0xFF)) << 24) | (((long) (b2 & 0xFF)) << 16) |
                (((long) (b4 & 0xFF)) << 8) | (((long) (b5 & 0xFF)));
    }

    /**
     * Each input is masked to its low byte first; the OR terms are in a different order, but the
     * result is still b1 b2 b4 b5 from high to low.
     */
    public static long mergeByte(long b1, long b2, long b4, long b5) {
        return ((b1 & 0xFF) << 24) | ((b5 & 0xFF)) |
                ((b2 & 0xFF) << 16) | ((b4 & 0xFF) << 8);
    }
}
