// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.common.miotcloud;

public interface HttpCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String description);
}
