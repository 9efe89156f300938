// Stand-in for the app's backend server (not served): the endpoints of the map, live-room, discovery
// and mission screens. Answers are computed from the store and this part's own keys: "liveRooms" (the
// live rooms of each site), "discovery" (the discovery tabs and employer-video blocks),
// "exploreShopVideos" (the explore-shop videos), "missionTasks" (the missions); sign-ins and claimed rewards are recorded
// per account ("missionSignIns", "missionRewards").
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MapApi implements BackendServer.Api {

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/Live/List.ashx", this::liveList);
        server.route("/Discovery/Polymerization.ashx", r -> Envelope.ok(store.settings("discovery").getAsJsonArray("Tabs")));
        server.route("/Discovery/EntVideoTheme.ashx", this::entVideoTheme);
        server.route("/TanDian/GetList.ashx", this::exploreShopList);
        server.route("/Jw/Mission/List.ashx", this::missionList);
        server.route("/Jw/Mission/SignIn.ashx", this::signIn);
        server.route("/Jw/Mission/Reward.ashx", this::missionReward);
    }

    /** The live rooms of the request's site (all rooms for "" or "0"), newest start first. */
    private Object liveList(Request r) {
        String site = r.param("gSiteCode", "");
        List<JsonObject> rooms = store.where("liveRooms",
                room -> site.isEmpty() || "0".equals(site) || site.equals(Store.str(room, "SiteCode")));
        rooms.sort((a, b) -> Long.compare(b.get("StartTime").getAsLong(), a.get("StartTime").getAsLong()));
        return Envelope.ok(rooms);
    }

    // ---- discovery ----

    /** The employer-video blocks; each block lists the videos of the request's site ("" or "0": all). */
    private Object entVideoTheme(Request r) {
        String site = r.param("gSiteCode", "");
        com.google.gson.JsonArray blocks = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement element : store.settings("discovery").getAsJsonArray("EntVideoBlocks")) {
            JsonObject block = element.getAsJsonObject().deepCopy();
            com.google.gson.JsonArray videos = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement video : block.getAsJsonArray("Videos")) {
                String videoSite = Store.str(video.getAsJsonObject(), "SiteCode");
                if (site.isEmpty() || "0".equals(site) || site.equals(videoSite)) {
                    videos.add(video);
                }
            }
            block.add("Videos", videos);
            if (videos.size() > 0) {
                blocks.add(block);
            }
        }
        JsonObject data = new JsonObject();
        data.add("Blocks", blocks);
        return Envelope.ok(data);
    }

    /** The explore-shop videos of the site whose title, company or description holds the keyword, by page (pageIndex from 1, pageSize). */
    private Object exploreShopList(Request r) {
        String site = r.param("gSiteCode", "");
        String keyword = r.param("keyword", "");
        List<JsonObject> videos = store.where("exploreShopVideos", v -> (site.isEmpty() || "0".equals(site) || site.equals(Store.str(v, "SiteCode")))
                && (Store.str(v, "Title").contains(keyword) || Store.str(v, "EntShortName").contains(keyword) || Store.str(v, "Description").contains(keyword)));
        int size = Math.max(1, r.intParam("pageSize", 5));
        int from = Math.max(0, (r.intParam("pageIndex", 1) - 1) * size);
        JsonObject data = new JsonObject();
        data.add("Videos", BackendServer.GSON.toJsonTree(videos.subList(Math.min(from, videos.size()), Math.min(from + size, videos.size()))));
        return Envelope.ok(data);
    }

    // ---- missions ----

    /** The mission that signing in completes. */
    private static final String TASK_SIGN_IN = "21";

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date);
    }

    private boolean signedIn(String jwSn, String date) {
        return !store.where("missionSignIns", s -> jwSn.equals(Store.str(s, "JwSn")) && date.equals(Store.str(s, "Date"))).isEmpty();
    }

    /** Claimed: a day task on that day, any other task ever. */
    private boolean claimed(String jwSn, JsonObject task, String today) {
        boolean daily = "DayTask".equals(Store.str(task, "Group"));
        return !store.where("missionRewards", c -> jwSn.equals(Store.str(c, "JwSn"))
                && Store.str(task, "TaskId").equals(Store.str(c, "TaskId"))
                && (!daily || today.equals(Store.str(c, "Date")))).isEmpty();
    }

    /** {NewTask, DayTask, AchievementTask}: status 2 claimed, 1 done (signed in today), else 0; other progress is counted on the device. */
    private Object missionList(Request r) {
        JsonObject account = store.accountByToken(r.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        String today = day(new Date());
        JsonObject data = new JsonObject();
        for (String group : new String[]{"NewTask", "DayTask", "AchievementTask"}) {
            data.add(group, new com.google.gson.JsonArray());
        }
        for (JsonObject task : store.list("missionTasks")) {
            JsonObject item = task.deepCopy();
            int total = task.get("TotalNum").getAsInt();
            int finish = TASK_SIGN_IN.equals(Store.str(task, "TaskId")) && signedIn(jwSn, today) ? total : 0;
            boolean claimed = claimed(jwSn, task, today);
            item.addProperty("FinishNum", claimed ? total : finish);
            item.addProperty("TaskStatus", claimed ? 2 : finish >= total ? 1 : 0);
            data.getAsJsonArray(Store.str(task, "Group")).add(item);
        }
        return Envelope.ok(data);
    }

    /** action=getsignininfo: today's state and the run of days; action=signin: signs in today (once). */
    private Object signIn(Request r) {
        JsonObject account = store.accountByToken(r.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        String today = day(new Date());
        if ("signin".equals(r.param("action", ""))) {
            if (signedIn(jwSn, today)) {
                return Envelope.fail("今天已经签到过了");
            }
            JsonObject record = new JsonObject();
            record.addProperty("JwSn", jwSn);
            record.addProperty("Date", today);
            store.add("missionSignIns", record);
        }
        Calendar calendar = Calendar.getInstance();
        if (!signedIn(jwSn, today)) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        int days = 0;
        while (signedIn(jwSn, day(calendar.getTime()))) {
            days++;
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        JsonObject data = new JsonObject();
        data.addProperty("IsSignIn", signedIn(jwSn, today));
        data.addProperty("SignInDays", days);
        return Envelope.ok(data);
    }

    /** Claims a mission's reward once (a day task once a day); the sign-in mission only after signing in. */
    private Object missionReward(Request r) {
        JsonObject account = store.accountByToken(r.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        String today = day(new Date());
        JsonObject task = store.find("missionTasks", "TaskId", r.param("taskId", ""));
        if (task == null) {
            return Envelope.fail("任务不存在");
        }
        if (claimed(jwSn, task, today)) {
            return Envelope.fail("奖励已领取");
        }
        if (TASK_SIGN_IN.equals(Store.str(task, "TaskId")) && !signedIn(jwSn, today)) {
            return Envelope.fail("任务未完成");
        }
        JsonObject record = new JsonObject();
        record.addProperty("JwSn", jwSn);
        record.addProperty("TaskId", Store.str(task, "TaskId"));
        record.addProperty("Date", today);
        store.add("missionRewards", record);
        return Envelope.ok(null, "领取成功，获得" + Store.str(task, "Points") + "积分");
    }
}
