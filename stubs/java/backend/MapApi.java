// Stand-in for the app's backend server (not served): the endpoints of the map, live-room, discovery
// and mission screens. Answers are computed from the store, this part's own key "liveRooms" (the
// live rooms of each site).
package backend;

import com.google.gson.JsonObject;

import java.util.List;

public class MapApi implements BackendServer.Api {

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/Live/List.ashx", this::liveList);
    }

    /** The live rooms of the request's site (all rooms for "" or "0"), newest start first. */
    private Object liveList(Request r) {
        String site = r.param("gSiteCode", "");
        List<JsonObject> rooms = store.where("liveRooms",
                room -> site.isEmpty() || "0".equals(site) || site.equals(Store.str(room, "SiteCode")));
        rooms.sort((a, b) -> Long.compare(b.get("StartTime").getAsLong(), a.get("StartTime").getAsLong()));
        return Envelope.ok(rooms);
    }
}
