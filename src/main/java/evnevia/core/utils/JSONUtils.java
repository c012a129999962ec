/*
 * Static JSON conversion through one shared Gson instance built with default settings.
 */
package evnevia.core.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JSONUtils<T> {
    private static final Gson gson = create();

    private static Gson create() {
        return new GsonBuilder().create();
    }

    /**
     * T is taken from the call site without a check against type, so a mismatch shows up as a
     * ClassCastException where the result is used.
     */
    public static <T> T fromJson(String jsonStr, Type type) {
        return gson.fromJson(jsonStr, type);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
