package evnevia.iot.miot;

/**
 * The Xiaomi cloud's JSON-RPC reply: {"code":0,"message":"ok","result":[...]}.
 */
public class MiotResult<T> {
    public int code;
    public String message;
    public T result;

    public T getResult() {
        return result;
    }
}
