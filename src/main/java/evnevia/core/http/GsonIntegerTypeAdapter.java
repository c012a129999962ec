/*
 * Gson TypeAdapter that reads integers leniently. Null, booleans, strings that are not integers,
 * and values nextInt rejects all become 0 with a log line instead of failing the parse. Writing a
 * null Integer emits 0.
 */
package evnevia.core.http;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import evnevia.core.utils.CookUtils;

/***
 * 处理Gson整数解析错误
 */
public class GsonIntegerTypeAdapter extends TypeAdapter<Integer> {
    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        try {
            // A null Integer is written as 0, so reading it back gives 0, not null.
            out.value(value == null ? Integer.valueOf(0) : value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                // nextNull consumes the token; returning without it would leave the reader still
                // on the null.
                in.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0;
            }

            if (in.peek() == JsonToken.BOOLEAN) {
                Log.e("TypeAdapter", in.nextBoolean() + " is not a number");
                return 0;
            }

            if (in.peek() == JsonToken.STRING) {
                String tmp = in.nextString();
                // A quoted value is parsed only if CookUtils.isInteger accepts it. If it accepts
                // something outside int range, parseInt throws and the outer catch returns 0.
                if (CookUtils.isInteger(tmp)) {
                    return Integer.parseInt(tmp);
                } else {
                    Log.e("TypeAdapter", tmp + " is not a int number");
                    return 0;
                }
            }

            try {
                // For an unquoted 7 this returns 7. For 7.5 or anything past Integer.MAX_VALUE,
                // nextInt throws NumberFormatException; at an object or array start it throws
                // IllegalStateException.
                return in.nextInt();
            } catch (NumberFormatException | IllegalStateException e) {
                // nextInt leaves the token unread when it throws, so skip it here.
                in.skipValue();
                Log.e("TypeAdapter", "Not a number", e);
                return 0;
            }
        } catch (Exception e) {
            // Any other failure, such as an IOException from a malformed stream, is logged and
            // mapped to 0 rather than passed on to Gson.
            Log.e("TypeAdapter", "Not a number", e);
            return 0;
        }
    }
}
