/*
 * Holds one Gson built at class load with custom adapters for int and long, and routes every
 * toJson and fromJson call here through it. RetrofitClient hands the same instance to its
 * converter, so API bodies and local JSON read numbers alike.
 */
package evnevia.core.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * The app's one Gson: numbers that come as null, "" or text read as 0 (GsonIntegerTypeAdapter,
 * GsonLongTypeAdapter).
 */
public class GsonUtils {

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new GsonIntegerTypeAdapter())
            .registerTypeAdapter(int.class, new GsonIntegerTypeAdapter())
            .registerTypeAdapter(Long.class, new GsonLongTypeAdapter())
            .registerTypeAdapter(long.class, new GsonLongTypeAdapter())
            .create();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
