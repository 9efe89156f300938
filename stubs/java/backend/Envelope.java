// Stand-in for the app's backend server (not served): the JSON envelope every endpoint answers with.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * The envelope the app's beans read (cn.cytaria.framework.base.model.AbsApiResponse and its
 * AppResponse / ApiResponse / ApiListResponse / IMResponse):
 * <pre>{"Code": 0, "Message": "", "Data": ..., "ExtId": ""}</pre>
 * Code 0 is success; any other Code is a failure whose Message the app shows. A list reply
 * (ApiListResponse) has an array as Data; nested in an AppResponse it is {@code Data.Data}.
 */
public final class Envelope {

    public static final int OK = 0;
    public static final int ERROR = 1;

    private Envelope() {
    }

    public static JsonObject ok(Object data) {
        return ok(data, "");
    }

    public static JsonObject ok(Object data, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("Code", OK);
        envelope.addProperty("Message", message);
        if (data != null) {
            envelope.add("Data", data instanceof JsonElement ? (JsonElement) data : BackendServer.GSON.toJsonTree(data));
        }
        return envelope;
    }

    /** A list reply: {"Code":0,"Message":"","Data":[...]} (ApiListResponse). */
    public static JsonObject list(Iterable<?> items) {
        return ok(items);
    }

    /** A list inside an AppResponse: {"Code":0,"Data":{"Code":0,"Data":[...]}}. */
    public static JsonObject nestedList(Iterable<?> items) {
        return ok(list(items));
    }

    public static JsonObject fail(String message) {
        return fail(ERROR, message);
    }

    public static JsonObject fail(int code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("Code", code);
        envelope.addProperty("Message", message);
        return envelope;
    }

    /** Adds ExtId (e.g. the id of an uploaded attachment). */
    public static JsonObject withExtId(JsonObject envelope, String extId) {
        envelope.addProperty("ExtId", extId);
        return envelope;
    }
}
