/*
 * Reads the "result" array from a JSON string into a list of strings. Any failure or empty result
 * yields the single entry "1".
 */
package evnevia.core.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IotResultUtils {
    public static List<String> getMiotResult(String json) {
        List<String> results = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("result");
            // A missing "result" array leaves jsonArray null. The resulting exception is caught by
            // the Throwable branch.
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                results.add(jsonArray.optString(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Throwable e) {

        } finally {
            // Runs after success or any caught error, so the caller never receives an empty list.
            if (results.size() == 0) {
                results.add("1");
            }
        }
        return results;
    }
}
