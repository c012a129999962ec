package evnevia.core.http;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import evnevia.core.utils.CookUtils;

public class GsonLongTypeAdapter extends TypeAdapter<Long> {
    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        try {
            out.value(value == null ? Long.valueOf(0L) : value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as the Integer adapter: null, booleans, unparseable strings and any error all
     * read as 0L, never null.
     */
    @Override
    public Long read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0L;
            }

            if (in.peek() == JsonToken.BOOLEAN) {
                // The boolean is read inside the log call only to consume the token.
                Log.e("TypeAdapter", in.nextBoolean() + " is not a number");
                return 0L;
            }

            if (in.peek() == JsonToken.STRING) {
                String tmp = in.nextString();
                if (CookUtils.isInteger(tmp)) {
                    // A value past the long range throws here and ends as 0L in the catch.
                    return Long.parseLong(tmp);
                } else {
                    Log.e("TypeAdapter", tmp + " is not a int number");
                    return 0L;
                }
            }

            try {
                return in.nextLong();
            } catch (NumberFormatException | IllegalStateException e) {
                // nextLong leaves the token unread when it throws, so skip it here.
                in.skipValue();
                Log.e("TypeAdapter", "Not a number", e);
                return 0L;
            }
        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            return 0L;
        }
    }
}
