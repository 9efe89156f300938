// Stand-in for the app's backend server (not served): the IM side of the server: quick phrases,
// the seeker's auto reply, the employer's jobs and the seeker's resumes for a chat, recommended
// jobs and interested employers, the WeChat exchange, the customer service and the other services.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Paths are those of TIMApi's and UrlHelper's IM constants. */
public class ImApi implements BackendServer.Api {
    static final int MAX_QUICK_MESSAGES = 10;
    static final int MAX_QUICK_MESSAGE_LENGTH = 150;

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/BChatApi/QuickMessage.ashx", this::quickMessage);
        server.route("/BChatApi/AutoReply.ashx", this::autoReply);
        server.route("/BChatApi/AutoReplyUpdate.ashx", this::autoReplyUpdate);
        server.route("/BChatApi/EntAutoResponse.ashx", request -> record("im_first_chats", request, "ent", "jw"));
        server.route("/BChatApi/IMCount.ashx", request -> record("im_chat_counts", request, "jobsn", "entsn", "sent"));
        server.route("/BChatApi/Jobs.ashx", this::jobs);
        server.route("/BChatApi/Resume.ashx", this::resumes);
        server.route("/jw/GetRecommendJob.ashx", this::recommendJobs);
        server.route("/jw/HeroCard.ashx", this::heroCard);
        server.route("/jw/GetJwVipPropStatus.ashx", this::vipPropStatus);
        server.route("/api/WeChat/IsCanRequest", this::canRequestWeChat);
        server.route("/api/WeChat/GetWeChat", this::weChat);
        server.route("/api/WeChat/SendRequest", request -> record("im_wechat_requests", request, "userId", "toUserId", "weChat"));
        server.route("/api/Service/Welcome", request -> Envelope.ok(service().get("Welcome")));
        server.route("/api/Service/QuestionTypes", request -> Envelope.ok(service().get("Types")));
        server.route("/api/Service/Questions", this::serviceQuestions);
        server.route("/api/Service/Answer", this::serviceAnswer);
        server.route("/api/Service/GoCustomer", this::goCustomer);
        server.route("/BChatApi/GetServices.ashx", request -> Envelope.ok(store.settings("im").get("OtherServices")));
    }

    private static boolean flag(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() && record.get(key).getAsBoolean();
    }

    private JsonObject service() {
        return store.settings("im").getAsJsonObject("Service");
    }

    /** The logged-in seeker (by the token header): its JwSn, or "" . */
    private String seeker(Request request) {
        JsonObject account = store.accountByToken(request.token());
        return account == null ? "" : Store.str(account, "JwSn");
    }

    private Object record(String collection, Request request, String... keys) {
        JsonObject record = new JsonObject();
        for (String key : keys) {
            record.addProperty(key, request.param(key, ""));
        }
        store.add(collection, record);
        return Envelope.ok(true);
    }

    // Quick phrases: the seeker's own list (IMQuickMessageEntity keys), in display order.

    private Object quickMessage(Request request) {
        String userId = request.param("userId", "");
        String action = request.param("action", "");
        String content = request.param("content", "");
        List<JsonObject> mine = store.where("im_quick_messages", m -> userId.equals(Store.str(m, "accountId")));
        switch (action) {
            case "get":
                JsonArray list = new JsonArray();
                mine.forEach(list::add);
                return Envelope.ok(list);
            case "add":
                if (content.trim().isEmpty()) {
                    return Envelope.fail("请输入常用语");
                }
                if (content.length() > MAX_QUICK_MESSAGE_LENGTH) {
                    return Envelope.fail("常用语最多" + MAX_QUICK_MESSAGE_LENGTH + "个字");
                }
                if (mine.size() >= MAX_QUICK_MESSAGES) {
                    return Envelope.fail("最多添加" + MAX_QUICK_MESSAGES + "条常用语");
                }
                JsonObject phrase = new JsonObject();
                phrase.addProperty("quickMessageId", store.newId());
                phrase.addProperty("quickMessage", content);
                phrase.addProperty("accountId", userId);
                store.add("im_quick_messages", phrase);
                return Envelope.ok(true);
            case "update":
            case "remove":
            case "top":
                String id = request.param("id", "");
                JsonObject found = null;
                for (JsonObject m : mine) {
                    if (id.equals(Store.str(m, "quickMessageId"))) {
                        found = m;
                    }
                }
                if (found == null) {
                    return Envelope.fail("常用语不存在");
                }
                if (action.equals("update")) {
                    if (content.trim().isEmpty() || content.length() > MAX_QUICK_MESSAGE_LENGTH) {
                        return Envelope.fail("常用语为1-" + MAX_QUICK_MESSAGE_LENGTH + "个字");
                    }
                    synchronized (store) {
                        found.addProperty("quickMessage", content);
                    }
                    return Envelope.ok(true);
                }
                JsonObject target = found;
                store.remove("im_quick_messages", m -> m == target);
                if (action.equals("top")) {
                    store.remove("im_quick_messages", m -> userId.equals(Store.str(m, "accountId")));
                    store.add("im_quick_messages", target);
                    mine.stream().filter(m -> m != target).forEach(m -> store.add("im_quick_messages", m));
                }
                return Envelope.ok(true);
            case "getquick":
                JsonObject own = store.find("im_supplements", "userId", userId);
                return Envelope.ok(own != null ? Store.str(own, "content") : Store.str(store.settings("im"), "Supplement"));
            case "updatequick":
                store.remove("im_supplements", m -> userId.equals(Store.str(m, "userId")));
                JsonObject supplement = new JsonObject();
                supplement.addProperty("userId", userId);
                supplement.addProperty("content", content);
                store.add("im_supplements", supplement);
                return Envelope.ok(true);
            default:
                return Envelope.fail("未知操作");
        }
    }

    // Auto reply: the offered replies (seed "im".AutoReplies) and the seeker's choice.

    private Object autoReply(Request request) {
        String userId = request.param("userId", "");
        JsonObject own = store.find("im_auto_replies", "userId", userId);
        JsonObject info = new JsonObject();
        info.addProperty("isOpen", own != null && flag(own, "isOpen"));
        JsonArray items = store.settings("im").getAsJsonArray("AutoReplies");
        info.addProperty("selectKey", own != null ? Store.str(own, "selectKey") : Store.str(items.get(0).getAsJsonObject(), "id"));
        info.add("items", items);
        info.add("newItems", new JsonArray());
        return Envelope.ok(info);
    }

    private Object autoReplyUpdate(Request request) {
        String userId = request.param("userId", "");
        String selectKey = request.param("selectKey", "");
        boolean known = false;
        for (JsonElement item : store.settings("im").getAsJsonArray("AutoReplies")) {
            known |= selectKey.equals(Store.str(item.getAsJsonObject(), "id"));
        }
        if (!known) {
            return Envelope.fail("请选择一条自动回复");
        }
        store.remove("im_auto_replies", m -> userId.equals(Store.str(m, "userId")));
        JsonObject own = new JsonObject();
        own.addProperty("userId", userId);
        own.addProperty("isOpen", "true".equals(request.param("open")));
        own.addProperty("selectKey", selectKey);
        store.add("im_auto_replies", own);
        return Envelope.ok(true);
    }

    // The employer's jobs ("ent" + EntSn or "sent" + contact account) and the seeker's resumes.

    private Object jobs(Request request) {
        String peer = request.param("userId", "");
        String entSn = peer.startsWith("sent") ? "" : peer.startsWith("ent") ? peer.substring(3) : peer;
        JsonArray list = new JsonArray();
        for (JsonObject job : store.where("jobs", j -> !flag(j, "Stopped"))) {
            boolean contact = peer.startsWith("sent") && peer.substring(4).equals(Store.str(job, "EntAccountId"));
            if (contact || entSn.equals(Store.str(job, "EntSn"))) {
                JsonObject item = new JsonObject();
                item.addProperty("JobSN", Store.str(job, "JobSn"));
                item.addProperty("JobName", Store.str(job, "JobName"));
                item.addProperty("Money", Store.str(job, "JobMoney"));
                list.add(item);
            }
        }
        return Envelope.ok(list);
    }

    private Object resumes(Request request) {
        JsonObject account = store.find("accounts", "JwSn", request.param("userId", ""));
        if (account == null || Store.str(account, "ResSn").isEmpty()) {
            return Envelope.fail("请先完善您的简历");
        }
        JsonObject resume = new JsonObject();
        resume.addProperty("Ressn", Store.str(account, "ResSn"));
        resume.addProperty("ResumeName", Store.str(account, "JwName") + "的简历");
        resume.addProperty("CommunicateJobSn", request.param("jobsn", ""));
        resume.addProperty("JW_IsHidden", flag(account, "ResumeHidden"));
        JsonArray list = new JsonArray();
        list.add(resume);
        return Envelope.ok(list);
    }

    // Recommended jobs and interested employers (hero cards) of the logged-in seeker.

    private JsonObject card(JsonObject job) {
        JsonObject company = store.find("companies", "EntSn", Store.str(job, "EntSn"));
        JsonObject card = new JsonObject();
        card.addProperty("IMID", "ent" + Store.str(job, "EntSn"));
        card.addProperty("JobSn", Store.str(job, "JobSn"));
        card.addProperty("JobName", Store.str(job, "JobName"));
        card.addProperty("Money", Store.str(job, "JobMoney"));
        card.addProperty("ContactPeople", company == null ? "" : Store.str(company, "EntContactName"));
        card.addProperty("EntName", company == null ? "" : Store.str(company, "EntName"));
        return card;
    }

    /** Open jobs of the seeker's site (of all sites when none is chosen): the newest first, at most 10. */
    private Object recommendJobs(Request request) {
        String seeker = seeker(request);
        if (seeker.isEmpty()) {
            return Envelope.fail(101, "请先登录");
        }
        boolean anySite = store.find("sites", "SiteCode", request.siteCode()) == null;
        List<JsonObject> jobs = new ArrayList<>(store.where("jobs", j -> !flag(j, "Stopped")
                && (anySite || request.siteCode().equals(Store.str(j, "SiteCode")))));
        jobs.sort((a, b) -> Store.str(b, "JobPublishDate").compareTo(Store.str(a, "JobPublishDate")));
        JsonArray list = new JsonArray();
        for (JsonObject job : jobs.subList(0, Math.min(10, jobs.size()))) {
            list.add(card(job));
        }
        return Envelope.ok(list);
    }

    /** Hero cards (seed "im_hero_cards": ID, JwSn, JobSn): getlist the seeker's unanswered ones, read / updateagree mark one. */
    private Object heroCard(Request request) {
        String seeker = seeker(request);
        if (seeker.isEmpty()) {
            return Envelope.fail(101, "请先登录");
        }
        String action = request.param("action", "");
        if (action.equals("getlist")) {
            JsonArray list = new JsonArray();
            for (JsonObject hero : store.where("im_hero_cards", h -> seeker.equals(Store.str(h, "JwSn")) && !h.has("Agree"))) {
                JsonObject job = store.find("jobs", "JobSn", Store.str(hero, "JobSn"));
                if (job != null) {
                    JsonObject card = card(job);
                    card.add("ID", hero.get("ID"));
                    list.add(card);
                }
            }
            return Envelope.ok(list);
        }
        JsonObject hero = store.find("im_hero_cards", "ID", request.param("id", ""));
        if (hero == null || !seeker.equals(Store.str(hero, "JwSn"))) {
            return Envelope.fail("卡片不存在");
        }
        synchronized (store) {
            hero.addProperty(action.equals("updateagree") ? "Agree" : "Read", true);
        }
        return Envelope.ok(true);
    }

    /** Which paid extras the seeker has (account flags). */
    private Object vipPropStatus(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return Envelope.fail(101, "请先登录");
        }
        JsonObject status = new JsonObject();
        for (String key : new String[]{"HasSetJobTag", "HasBuyTemplete", "HasBuyTopResume"}) {
            status.addProperty(key, flag(account, key));
        }
        status.addProperty("HasBuyVip", flag(account, "Vip"));
        return Envelope.ok(status);
    }

    // WeChat exchange: once per pair of users.

    private Object canRequestWeChat(Request request) {
        String userId = request.param("userId", "");
        String toUserId = request.param("toUserId", "");
        boolean sent = !store.where("im_wechat_requests", r -> userId.equals(Store.str(r, "userId")) && toUserId.equals(Store.str(r, "toUserId"))).isEmpty();
        return sent ? Envelope.fail("您已向对方发送过交换微信请求") : Envelope.ok(true);
    }

    private Object weChat(Request request) {
        String userId = request.param("userId", "");
        List<JsonObject> sent = store.where("im_wechat_requests", r -> userId.equals(Store.str(r, "userId")));
        return Envelope.ok(sent.isEmpty() ? "" : Store.str(sent.get(sent.size() - 1), "weChat"));
    }

    // Customer service (seed "im".Service: Welcome, Types, Questions with answers).

    private Object serviceQuestions(Request request) {
        String type = request.param("type", "");
        String keyword = request.param("keyword", "");
        JsonArray list = new JsonArray();
        for (JsonElement element : service().getAsJsonArray("Questions")) {
            JsonObject question = element.getAsJsonObject();
            boolean typeMatches = !type.isEmpty() && type.equals(Store.str(question, "Type"));
            boolean keywordMatches = !keyword.isEmpty() && Store.str(question, "Question").contains(keyword);
            if (typeMatches || keywordMatches) {
                JsonObject item = new JsonObject();
                item.addProperty("Id", Store.str(question, "Id"));
                item.addProperty("Question", Store.str(question, "Question"));
                list.add(item);
            }
        }
        return Envelope.ok(list);
    }

    private Object serviceAnswer(Request request) {
        String id = request.param("id", "");
        for (JsonElement element : service().getAsJsonArray("Questions")) {
            if (id.equals(Store.str(element.getAsJsonObject(), "Id"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("answer", Store.str(element.getAsJsonObject(), "Answer"));
                JsonArray answers = new JsonArray();
                answers.add(answer);
                JsonObject data = new JsonObject();
                data.add("answers", answers);
                return Envelope.ok(data);
            }
        }
        return Envelope.fail("问题不存在");
    }

    private Object goCustomer(Request request) {
        JsonObject body = request.json();
        String userId = body != null && body.has("UserId") ? body.get("UserId").getAsString() : request.param("userId", "");
        JsonObject waiting = new JsonObject();
        waiting.addProperty("UserId", userId);
        waiting.add("Msg", body != null && body.has("Msg") ? body.get("Msg") : new JsonArray());
        store.add("im_service_waiting", waiting);
        JsonObject data = new JsonObject();
        data.addProperty("Success", true);
        int position = store.list("im_service_waiting").size();
        data.addProperty("Msg", "已为您转接人工客服，您前面还有" + (position - 1) + "人，请稍候");
        return Envelope.ok(data);
    }
}
