/*
 * Sends data to a named device path and returns the reply, as text or bytes.
 */
package evnevia.iot.transport;

public interface Transport {
    String sendData(String path, String data);
    byte[] sendData(String path, byte[] data);
}
