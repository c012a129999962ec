package evnevia.core.callback;

/**
 * Result of a request made through the app's network managers.
 */
public interface Callback<T> {

    void onSucceed(T data);

    void onFailed(int code, String message);
}
