/*
 * Wraps one shared Gson instance for JSON conversion. The String overloads turn null, empty or
 * malformed input into a null result, while the Reader overload lets parse errors propagate to the
 * caller.
 */
package cn.cytaria.framework.widget.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * 全局 Gson：对象与 JSON 互转。fromJson 遇到 null 或空串返回 null，解析失败时返回 null。
 */
public class GsonConvert {
    /**
     * Uses default GsonBuilder settings and is reused by every call; Gson instances are
     * thread-safe.
     */
    private static final Gson GSON = new GsonBuilder().create();

    private GsonConvert() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 从流中解析，解析失败抛出 JsonParseException（供网络回调使用）。
     */
    public static <T> T fromJson(Reader reader, Type type) {
        return GSON.fromJson(reader, type);
    }

    public static String toJson(Object object) {
        // org.json objects are serialised by their own toString instead of being reflected over by
        // Gson.
        if (object instanceof org.json.JSONObject || object instanceof org.json.JSONArray) {
            return object.toString();
        }
        return GSON.toJson(object);
    }
}
