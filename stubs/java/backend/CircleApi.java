// Stand-in for the app's backend server (not served): the circle (职圈) endpoints. The seed's "circle"
// object holds the topics ("Topics") and posts ("Msgs", each with its "Replies"); new posts and
// reports ("Reports") are added to it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CircleApi implements BackendServer.Api {

    private static final int PAGE_SIZE = 10;
    private static final int MAX_CONTENT = 200;

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/Circle/List.ashx", this::list);
        server.route("/Circle/Detail.ashx", this::detail);
        server.route("/Circle/Post.ashx", this::post);
        server.route("/Circle/Report.ashx", this::report);
    }

    private JsonObject circle() {
        return store.settings("circle");
    }

    private JsonArray array(String key) {
        JsonObject circle = circle();
        if (!circle.has(key)) {
            circle.add(key, new JsonArray());
        }
        return circle.getAsJsonArray(key);
    }

    /** The posts, newest first. */
    private List<JsonObject> msgs() {
        List<JsonObject> msgs = new ArrayList<>();
        for (JsonElement element : array("Msgs")) {
            msgs.add(element.getAsJsonObject());
        }
        msgs.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "Timestamp")).reversed());
        return msgs;
    }

    private static List<JsonObject> replies(JsonObject msg) {
        List<JsonObject> replies = new ArrayList<>();
        if (msg.has("Replies")) {
            for (JsonElement element : msg.getAsJsonArray("Replies")) {
                replies.add(element.getAsJsonObject());
            }
        }
        return replies;
    }

    /** A post as the list reads it (without its replies). */
    private static JsonObject toMsg(JsonObject msg) {
        JsonObject item = msg.deepCopy();
        item.remove("Replies");
        return item;
    }

    /**
     * Action recommend: every post, a page of 10 older than Timestamp (first page with the topics);
     * me: the posts of JwSn; join: the posts JwSn replied to; reply: the replies of others to the
     * posts of JwSn, each under its post's Id.
     */
    private Object list(Request r) {
        String action = r.param("Action", "recommend");
        String jwSn = r.param("JwSn", "");
        JsonArray items = new JsonArray();
        JsonObject data = new JsonObject();
        if ("recommend".equalsIgnoreCase(action)) {
            String before = r.param("Timestamp", "");
            for (JsonObject msg : msgs()) {
                if (items.size() < PAGE_SIZE && (before.isEmpty() || Store.str(msg, "Timestamp").compareTo(before) < 0)) {
                    items.add(toMsg(msg));
                }
            }
            if (before.isEmpty()) {
                data.add("TopicList", array("Topics"));
            }
        } else if (jwSn.isEmpty()) {
            return Envelope.fail("请先登录");
        } else {
            for (JsonObject msg : msgs()) {
                if ("me".equalsIgnoreCase(action) && jwSn.equals(Store.str(msg, "JwSn"))) {
                    items.add(toMsg(msg));
                } else if ("join".equalsIgnoreCase(action)
                        && replies(msg).stream().anyMatch(reply -> jwSn.equals(Store.str(reply, "JwSn")))) {
                    items.add(toMsg(msg));
                } else if ("reply".equalsIgnoreCase(action) && jwSn.equals(Store.str(msg, "JwSn"))) {
                    for (JsonObject reply : replies(msg)) {
                        if (!jwSn.equals(Store.str(reply, "JwSn"))) {
                            JsonObject item = reply.deepCopy();
                            item.add("Id", msg.get("Id"));
                            items.add(item);
                        }
                    }
                }
            }
        }
        data.add("MsgList", items);
        return Envelope.ok(data);
    }

    private Object detail(Request r) {
        String id = r.param("Id", "");
        for (JsonObject msg : msgs()) {
            if (id.equals(Store.str(msg, "Id"))) {
                return Envelope.ok(toMsg(msg));
            }
        }
        return Envelope.fail("动态不存在或已删除");
    }

    /** A new post of the logged-in account: text of 1 to 200 characters, the recruit tag, the pictures' count. */
    private Object post(Request r) {
        JsonObject account = store.accountByToken(r.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String content = r.param("Content", "").trim();
        if (content.isEmpty() || content.length() > MAX_CONTENT) {
            return Envelope.fail("请输入1-200字的文字描述");
        }
        int id = 0;
        for (JsonObject msg : msgs()) {
            id = Math.max(id, msg.get("Id").getAsInt());
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("Id", id + 1);
        msg.addProperty("JwSn", Store.str(account, "JwSn"));
        msg.addProperty("JwName", Store.str(account, "JwName"));
        msg.addProperty("Content", content);
        msg.addProperty("IsRecruit", "1".equals(r.param("IsRecruit", "0")));
        msg.addProperty("City", r.param("City", ""));
        msg.addProperty("PicCount", r.files().size());
        msg.addProperty("Timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        msg.add("Replies", new JsonArray());
        array("Msgs").add(msg);
        return Envelope.ok(null, "发布成功");
    }

    private Object report(Request r) {
        JsonObject account = store.accountByToken(r.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        if (r.param("Content", "").trim().isEmpty()) {
            return Envelope.fail("举报理由不能为空");
        }
        JsonObject report = new JsonObject();
        report.addProperty("JwSn", Store.str(account, "JwSn"));
        report.addProperty("Id", r.param("Id", ""));
        report.addProperty("Type", r.param("Type", ""));
        report.addProperty("Content", r.param("Content"));
        array("Reports").add(report);
        return Envelope.ok(null, "举报成功");
    }
}
