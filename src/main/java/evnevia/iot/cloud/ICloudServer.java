/*
 * Contract for sending get, form post and JSON post requests, with the reply delivered either as
 * raw JSON or as an error code and message.
 */
package evnevia.iot.cloud;

import java.util.Map;

public interface ICloudServer {

    void get(String url, Map params, Response handler);

    void post(String url, Map params, Response handler);

    void postJson(String url, String params, Response handler);

    interface Response {

        void onSuccess(String json);

        void onFailure(int code, String msg);
    }
}
