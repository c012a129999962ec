/*
 * Converts between byte arrays and lowercase hex text, and XORs byte arrays with a key that
 * repeats.
 */
package evnevia.core.utils;

/**
 * Hex text and byte arrays.
 */
public class HexEncoder {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static byte[] hexStringToByteArray(String hex) {
        int len = hex.length();
        // With an odd length the final character is dropped: "abc" gives one byte, 0xab.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len - 1; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    public static String byteArrayToHexString(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF first maps a negative byte into 0 to 255: byte -1 becomes 255 and
            // is written "ff".
            int v = bytes[i] & 0xFF;
            chars[i * 2] = HEX[v >>> 4];
            chars[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Byte-wise XOR; the second array is repeated when it is shorter.
     */
    public static byte[] xor(byte[] a, byte[] b) {
        byte[] result = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            // The modulo wraps the key: if b has length 2, a[2] is paired with b[0]. The output
            // always has a's length.
            result[i] = (byte) (a[i] ^ b[i % b.length]);
        }
        return result;
    }
}
