// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.common.miotcloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The cloud's JSON answer: {"code","message","result"}; code -1 when the body is not JSON. */
public class JsonResponse {
    private int code = -1;
    private String message = "invalid response";
    private Object result;

    public JsonResponse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            code = json.optInt("code", -1);
            message = json.optString("message");
            result = json.opt("result");
        } catch (JSONException | NullPointerException e) {
            // stays an invalid response
        }
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public JSONObject getResult() { return result instanceof JSONObject ? (JSONObject) result : null; }
    public JSONArray getResultArray() { return result instanceof JSONArray ? (JSONArray) result : null; }
}
