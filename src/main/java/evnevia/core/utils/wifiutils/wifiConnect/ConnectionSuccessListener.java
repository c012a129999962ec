/*
 * Callback interface that reports a single boolean outcome through isSuccessful.
 */
package evnevia.core.utils.wifiutils.wifiConnect;

public interface ConnectionSuccessListener {

    void isSuccessful(boolean isSuccessful);

}
