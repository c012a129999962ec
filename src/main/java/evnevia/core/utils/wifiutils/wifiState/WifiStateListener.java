/*
 * Callback interface that reports a single boolean outcome through isSuccess.
 */
package evnevia.core.utils.wifiutils.wifiState;

public interface WifiStateListener {

    void isSuccess(boolean isSuccess);

}
