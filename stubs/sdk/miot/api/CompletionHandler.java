// Stand-in for the older Xiaomi IoT SDK (miot.api; not served): only the members the app calls.
// Its managers answer from the in-memory cloud standin.MiCloud, as the com.miot stand-ins do.
package miot.api;

public interface CompletionHandler {
    void onSucceed();

    void onFailed(int errorCode, String description);
}
