/*
 * Callback interface with one no-argument method for success and one for error.
 */
package evnevia.core.utils.wifiutils.wifiConnect;

public interface WifiConnectionCallback {

    void successfulConnect();

    void errorConnect();

}
