/*
 * Holds one Gson with default settings, created when the class loads, and uses it to convert
 * between JSON strings and objects of a given type.
 */
package evnevia.iot.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * JSON 解析Util
 */

public class JsonUtils {

    private static Gson gson = create();

    private static  Gson create() {
        return new GsonBuilder()
                .create();
    }

    public static <T> T fromJson(String serviceData, Type type) {

        return gson.fromJson(serviceData, type);
    }

    public static String toJson(Object object) {

        return gson.toJson(object);
    }
}
