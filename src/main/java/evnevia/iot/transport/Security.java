/*
 * Two-way byte transform: encrypt produces ciphertext, and decrypt reverses it.
 */
package evnevia.iot.transport;

public interface Security {
    byte[] encrypt (byte[] data);
    byte[] decrypt (byte[] data);
}
