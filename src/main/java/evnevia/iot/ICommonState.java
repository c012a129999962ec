/*
 * Callback base with empty default hooks, so subclasses override only the success, failure,
 * confirm or cancel calls they need.
 */
package evnevia.iot;

public abstract class ICommonState<T> {
    /**
     * 成功回调
     */
    public void onSucceed(){}

    /**
     * 成功回调
     */
    public void onSucceed(T object){}

    /**
     *  失败回调
     */
    public void onFailed(){};

    public void onFailed(int error, String message){}

    public void confirm(){

    }

    public void cancel(){

    }
}
