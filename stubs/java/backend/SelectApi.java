// Stand-in for the app's backend server (not served): what the framework's pickers ask: the
// places under a place (the seed's "places" tree: provinces, cities, districts) and the job
// categories whose name holds a keyword (the seed's "categories").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

public class SelectApi implements BackendServer.Api {

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/CitySelector/CitySelect.ashx", this::places);
        server.route("/Api/JobCategoryByKeyword.ashx", this::categoriesByKeyword);
    }

    /** PlaceCollection of Code ("0": the provinces): its name and its children (Action get and edit alike). */
    private Object places(Request r) {
        String code = r.param("Code", "0");
        JsonObject parent = store.find("places", "Code", code);
        JsonArray children = new JsonArray();
        for (JsonObject place : store.where("places", p -> code.equals(Store.str(p, "ParentCode")))) {
            JsonObject child = new JsonObject();
            for (String key : new String[]{"Code", "Name", "PinYin", "Letter"}) {
                child.addProperty(key, Store.str(place, key));
            }
            children.add(child);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Code", code);
        data.addProperty("Name", parent == null ? "" : Store.str(parent, "Name"));
        data.add("ChildrenData", children);
        return Envelope.ok(data);
    }

    /** The sub-categories of the kind asked (isFullTime "1" full-time, "0" part-time) whose name holds the keyword. */
    private Object categoriesByKeyword(Request r) {
        String keyword = r.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        boolean fullTime = !"0".equals(r.param("isFullTime", "1"));
        JsonArray items = new JsonArray();
        if (!keyword.isEmpty()) {
            for (JsonObject category : store.where("categories", c -> !Store.str(c, "ParentCode").isEmpty()
                    && fullTime == c.get("FullTime").getAsBoolean()
                    && Store.str(c, "Name").toLowerCase(Locale.ROOT).contains(keyword))) {
                JsonObject item = new JsonObject();
                item.addProperty("Code", Store.str(category, "Code"));
                item.addProperty("Name", Store.str(category, "Name"));
                items.add(item);
            }
        }
        return Envelope.nestedList(items);
    }
}
