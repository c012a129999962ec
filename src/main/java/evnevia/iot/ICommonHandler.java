/*
 * Callback contract that delivers either a typed result or an error code with a message.
 */
package evnevia.iot;

public interface ICommonHandler<T> {
    void onSucceed(T object);
    void onFailed(int error, String message);
}
