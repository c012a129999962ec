/*
 * Sends each message as one blocking HTTP POST to the device. The String overload encodes the
 * request as UTF-8, delegates to the byte overload and decodes the reply as UTF-8, passing a null
 * result through. Run it off the main thread: Android refuses network calls there, and this code
 * catches that exception and returns null.
 */
package evnevia.iot.transport;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Transport over the device's soft AP: each message is POSTed to http://host:port/path and the
 * response body is the device's answer. null when the device can't be reached or answers with an
 * HTTP error.
 */
public class SoftAPTransport implements Transport {

    private static final String TAG = "CMTK." + SoftAPTransport.class.getSimpleName();

    private final String baseUrl;

    /**
     * @param baseUrl "host:port" of the device on its own access point
     */
    public SoftAPTransport(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public String sendData(String path, String data) {
        // A null data argument throws NullPointerException here, outside the try block.
        byte[] response = sendData(path, data.getBytes(StandardCharsets.UTF_8));
        return response == null ? null : new String(response, StandardCharsets.UTF_8);
    }

    @Override
    public byte[] sendData(String path, byte[] data) {
        HttpURLConnection connection = null;
        try {
            // baseUrl carries no scheme, and path is joined after "/", so a path that already
            // starts with "/" produces a double slash.
            connection = (HttpURLConnection) new URL("http://" + baseUrl + "/" + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Accept", "text/plain");
            connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            // Each of the two timeouts is 5 s, so a silent device fails in about 10 s at most.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            // Any status other than 200 yields null, even when the response has a body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "sendData " + path + ": HTTP " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Reads in 1 KB chunks until the end of the stream, so the whole body is held in
            // memory.
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, "sendData " + path + ": " + e);
            return null;
        } finally {
            // Runs on every path, releasing the connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
