// Stand-in for the app's backend server (not served): the endpoints of the map, live-room, discovery
// and mission screens. Answers are computed from the store and this part's own keys: "liveRooms" (the
// live rooms of each site, their jobs and counts; follows are recorded in "liveAttentions"), the jobs
// on the map (markers grouped by a grid that follows the zoom; users' positions in "userLocations"), "discovery" (the discovery tabs, a web tab's page served here, and employer-video blocks),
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
        server.route("/Live/Detail.ashx", this::liveDetail);
        server.route("/Live/Jobs.ashx", this::liveJobs);
        server.route("/Live/Hot.ashx", this::liveHot);
        server.route("/Live/Enter.ashx", this::liveEnter);
        server.route("/Live/Attention.ashx", this::liveAttention);
        server.route("/Api/Map/Marks.ashx", this::mapMarks);
        server.route("/Api/Map/Videos.ashx", this::mapVideos);
        server.route("/Api/Map/Jobs.ashx", this::mapJobs);
        server.route("/Jw/UpdateLocation.ashx", this::updateLocation);
        server.route("/Api/IntelligentCategory.ashx", this::intelligentCategory);
        server.route("/Discovery/Polymerization.ashx", this::discoveryTabs);
        server.route("/static/renting.html", this::webTab);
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

    private boolean attended(JsonObject account, String entSn) {
        return account != null && !store.where("liveAttentions",
                a -> Store.str(account, "JwSn").equals(Store.str(a, "JwSn")) && entSn.equals(Store.str(a, "EntSn"))).isEmpty();
    }

    /** The room with its stream, company and whether the caller follows the company. */
    private Object liveDetail(Request r) {
        JsonObject room = store.find("liveRooms", "Id", r.param("Id", ""));
        if (room == null) {
            return Envelope.fail("直播间不存在");
        }
        JsonObject company = store.find("companies", "EntSn", Store.str(room, "EntSn"));
        JsonObject detail = room.deepCopy();
        detail.addProperty("EntName", company == null ? "" : Store.str(company, "EntName"));
        detail.addProperty("EntLogo", company == null ? "" : Store.str(company, "EntLogo"));
        detail.addProperty("Attention", attended(store.accountByToken(r.token()), Store.str(room, "EntSn")));
        return Envelope.ok(detail);
    }

    /** The room's jobs: explaining status 1 for the job being explained, 2 for those done; IsApply for the caller. */
    private Object liveJobs(Request r) {
        JsonObject room = store.find("liveRooms", "Id", r.param("Id", ""));
        if (room == null) {
            return Envelope.fail("直播间不存在");
        }
        JsonObject account = store.accountByToken(r.token());
        String jwSn = account == null ? "" : Store.str(account, "JwSn");
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement element : room.getAsJsonArray("JobSns")) {
            JsonObject job = store.find("jobs", "JobSn", element.getAsString());
            if (job == null) continue;
            JsonObject company = store.find("companies", "EntSn", Store.str(job, "EntSn"));
            JsonObject item = new JsonObject();
            item.addProperty("JobSn", Store.str(job, "JobSn"));
            item.addProperty("JobName", Store.str(job, "JobName"));
            item.addProperty("EntName", company == null ? "" : Store.str(company, "EntName"));
            item.addProperty("Money", Store.str(job, "JobMoney"));
            item.addProperty("Workplace", Store.str(job, "Area"));
            item.addProperty("ExprYears", Store.str(job, "Expr"));
            item.addProperty("Learn", Store.str(job, "Edu"));
            item.addProperty("State", room.get("State").getAsInt());
            item.addProperty("Active", !"true".equals(Store.str(job, "Stopped")));
            item.addProperty("ExplainingStatus", Store.str(job, "JobSn").equals(Store.str(room, "ExplainingJobSn")) ? 1
                    : room.getAsJsonArray("ExplainedJobSns").contains(element) ? 2 : 0);
            item.addProperty("IsApply", !store.where("jobApplications",
                    a -> jwSn.equals(Store.str(a, "JwSn")) && Store.str(job, "JobSn").equals(Store.str(a, "JobSn"))).isEmpty());
            items.add(item);
        }
        return Envelope.ok(items);
    }

    private Object liveHot(Request r) {
        JsonObject room = store.find("liveRooms", "Id", r.param("Id", ""));
        if (room == null) {
            return Envelope.fail("直播间不存在");
        }
        JsonObject hot = new JsonObject();
        hot.add("ViewCount", room.get("ViewCount"));
        hot.add("CollCount", room.get("CollCount"));
        return Envelope.ok(hot);
    }

    /** Counts one more view of the room. */
    private Object liveEnter(Request r) {
        JsonObject room = store.find("liveRooms", "Id", r.param("Id", ""));
        if (room == null) {
            return Envelope.fail("直播间不存在");
        }
        synchronized (store) {
            room.addProperty("ViewCount", room.get("ViewCount").getAsInt() + 1);
        }
        return Envelope.ok(null);
    }

    /** action=add follows the company, action=del stops following it. */
    private Object liveAttention(Request r) {
        JsonObject account = store.accountByToken(r.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        String entSn = r.param("EntSn", "");
        store.remove("liveAttentions", a -> jwSn.equals(Store.str(a, "JwSn")) && entSn.equals(Store.str(a, "EntSn")));
        if ("add".equals(r.param("action", ""))) {
            JsonObject record = new JsonObject();
            record.addProperty("JwSn", jwSn);
            record.addProperty("EntSn", entSn);
            store.add("liveAttentions", record);
            return Envelope.ok(null, "关注成功");
        }
        return Envelope.ok(null, "已取消关注");
    }

    // Jobs on the map.

    /** The span (degrees) that one marker covers at a zoom: about one map tile's 256 px. */
    private static double span(int zoom) {
        return 360.0 / (1L << Math.max(1, Math.min(zoom, 21)));
    }

    private static boolean near(double lat, double lng, double lat2, double lng2, double span) {
        return Math.abs(lat - lat2) <= span && Math.abs(lng - lng2) <= span;
    }

    /** The stored jobs inside the request's bounds, or within a marker's span of its point, that match its keyword. */
    private List<JsonObject> mapJobsOf(Request r) {
        String keyword = r.param("keyword", "");
        int zoom = r.intParam("zoom", 17);
        boolean bounds = r.has("neLat");
        double neLat = Double.parseDouble(r.param("neLat", "0")), neLng = Double.parseDouble(r.param("neLng", "0"));
        double swLat = Double.parseDouble(r.param("swLat", "0")), swLng = Double.parseDouble(r.param("swLng", "0"));
        double pointLat = Double.parseDouble(r.param("lat", "0")), pointLng = Double.parseDouble(r.param("lng", "0"));
        return store.where("jobs", j -> {
            if ("true".equals(Store.str(j, "Stopped"))) return false;
            double lat = j.get("MapLat").getAsDouble(), lng = j.get("MapLng").getAsDouble();
            boolean inside = bounds ? lat <= neLat && lat >= swLat && lng <= neLng && lng >= swLng
                    : near(lat, lng, pointLat, pointLng, span(zoom));
            if (!inside) return false;
            JsonObject company = store.find("companies", "EntSn", Store.str(j, "EntSn"));
            JsonObject category = store.find("categories", "Code", Store.str(j, "JobCategory"));
            return keyword.isEmpty() || Store.str(j, "JobName").contains(keyword)
                    || company != null && Store.str(company, "EntName").contains(keyword)
                    || category != null && Store.str(category, "Name").contains(keyword);
        });
    }

    private JsonObject videoOf(JsonObject job) {
        return store.find("jobEntVideos", "EntSn", Store.str(job, "EntSn"));
    }

    /** A stored job as the app's MapWork reads it, with its company's video when it has one. */
    private JsonObject mapWork(JsonObject job, JsonObject video) {
        JsonObject company = store.find("companies", "EntSn", Store.str(job, "EntSn"));
        JsonObject item = new JsonObject();
        item.addProperty("JobSn", Store.str(job, "JobSn"));
        item.addProperty("JobName", Store.str(job, "JobName"));
        item.addProperty("EntName", company == null ? "" : Store.str(company, "EntName"));
        item.addProperty("EntLogo", company == null ? "" : Store.str(company, "EntLogo"));
        item.addProperty("Money", Store.str(job, "JobMoney"));
        item.addProperty("Medals", job.has("Welfare") ? String.join(",", BackendServer.GSON.fromJson(job.get("Welfare"), String[].class)) : "");
        item.add("BMapLat", job.get("MapLat"));
        item.add("BMapLng", job.get("MapLng"));
        item.addProperty("VideoId", video == null ? "0" : Store.str(video, "ID"));
        item.addProperty("Title", video == null ? "" : Store.str(video, "Title"));
        item.addProperty("PlayUrl", video == null ? "" : Store.str(video, "PlayUrl"));
        item.addProperty("CoverUrl", video == null ? "" : Store.str(video, "CoverUrl"));
        return item;
    }

    /** Markers at the zoom: a job joins the first marker within a span of it, else starts one; each has its job count and whether a company there has a video. */
    private Object mapMarks(Request r) {
        double span = span(r.intParam("zoom", 17));
        List<JsonObject> marks = new java.util.ArrayList<>();
        for (JsonObject job : mapJobsOf(r)) {
            double lat = job.get("MapLat").getAsDouble(), lng = job.get("MapLng").getAsDouble();
            JsonObject mark = marks.stream().filter(m -> near(lat, lng, m.get("lat").getAsDouble(), m.get("lng").getAsDouble(), span)).findFirst().orElse(null);
            if (mark == null) {
                mark = new JsonObject();
                mark.addProperty("lat", lat);
                mark.addProperty("lng", lng);
                mark.addProperty("count", 0);
                mark.addProperty("HasVideo", false);
                marks.add(mark);
            }
            mark.addProperty("count", mark.get("count").getAsInt() + 1);
            if (videoOf(job) != null) mark.addProperty("HasVideo", true);
        }
        return Envelope.ok(marks);
    }

    /** The area's company videos, each with the company's first matching job. */
    private Object mapVideos(Request r) {
        java.util.Map<String, JsonObject> videos = new java.util.LinkedHashMap<>();
        for (JsonObject job : mapJobsOf(r)) {
            JsonObject video = videoOf(job);
            if (video != null) videos.putIfAbsent(Store.str(job, "EntSn"), mapWork(job, video));
        }
        return Envelope.ok(videos.values());
    }

    /** The area's jobs by page (Page from 1, PageSize), with the total count. */
    private Object mapJobs(Request r) {
        List<JsonObject> jobs = mapJobsOf(r);
        int size = Math.max(1, r.intParam("PageSize", 20));
        int from = Math.max(0, (r.intParam("Page", 1) - 1) * size);
        com.google.gson.JsonArray datas = new com.google.gson.JsonArray();
        for (JsonObject job : jobs.subList(Math.min(from, jobs.size()), Math.min(from + size, jobs.size()))) {
            datas.add(mapWork(job, null));
        }
        JsonObject data = new JsonObject();
        data.addProperty("Count", jobs.size());
        data.add("Datas", datas);
        return Envelope.ok(data);
    }

    /** Keeps the logged-in user's last position. */
    private Object updateLocation(Request r) {
        JsonObject account = store.accountByToken(r.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        store.remove("userLocations", l -> jwSn.equals(Store.str(l, "JwSn")));
        JsonObject record = new JsonObject();
        record.addProperty("JwSn", jwSn);
        for (String key : new String[]{"lat", "lng", "city", "address"}) {
            record.addProperty(key, r.param(key, ""));
        }
        store.add("userLocations", record);
        return Envelope.ok(null);
    }

    /** "a,b,c": the categories of the user's applied jobs first, then the site's most common ones, TakeNum at most. */
    private Object intelligentCategory(Request r) {
        String jwSn = r.param("Jwsn", "");
        String site = r.param("SiteCode", "");
        java.util.LinkedHashSet<String> names = new java.util.LinkedHashSet<>();
        for (JsonObject application : store.where("jobApplications", a -> !jwSn.isEmpty() && jwSn.equals(Store.str(a, "JwSn")))) {
            JsonObject job = store.find("jobs", "JobSn", Store.str(application, "JobSn"));
            JsonObject category = job == null ? null : store.find("categories", "Code", Store.str(job, "JobCategory"));
            if (category != null) names.add(Store.str(category, "Name"));
        }
        java.util.Map<String, Integer> counts = new java.util.HashMap<>();
        for (JsonObject job : store.where("jobs", j -> site.isEmpty() || "0".equals(site) || site.equals(Store.str(j, "SiteCode")))) {
            JsonObject category = store.find("categories", "Code", Store.str(job, "JobCategory"));
            if (category != null) counts.merge(Store.str(category, "Name"), 1, Integer::sum);
        }
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> names.add(e.getKey()));
        List<String> top = new java.util.ArrayList<>(names).subList(0, Math.min(names.size(), Math.max(0, r.intParam("TakeNum", 3))));
        return Envelope.ok(String.join(",", top));
    }

    // Discovery.

    /** The discovery tabs, a web tab's page path made a full URL of this host. */
    private Object discoveryTabs(Request r) {
        com.google.gson.JsonArray tabs = store.settings("discovery").getAsJsonArray("Tabs").deepCopy();
        for (com.google.gson.JsonElement tab : tabs) {
            String url = Store.str(tab.getAsJsonObject(), "Url");
            if (url.startsWith("/")) {
                tab.getAsJsonObject().addProperty("Url", "http://" + r.header("Host") + url);
            }
        }
        return Envelope.ok(tabs);
    }

    /** A web tab's page on this host: a plain page titled as the tab that links it. */
    private Object webTab(Request r) {
        for (com.google.gson.JsonElement tab : store.settings("discovery").getAsJsonArray("Tabs")) {
            if (r.path.equalsIgnoreCase(Store.str(tab.getAsJsonObject(), "Url"))) {
                return HomeApi.html(Store.str(tab.getAsJsonObject(), "Title"), "");
            }
        }
        return Envelope.fail("页面不存在");
    }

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

    // Missions.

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
