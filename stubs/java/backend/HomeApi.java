// Stand-in for the app's backend server (not served): the home tab's endpoints (banner and menu,
// guess-you-like, recommendations, hope jobs, coupons, video display log; job search is SearchApi's),
// the course (lesson) endpoints and the salary and ranking web pages. Answers are computed from
// the store: the seed's sites, categories, companies and jobs, and this part's own keys "homeTheme",
// "hopeJobs", "coupons", "lessons" and "lessonAds"; claims, play logs and display logs are recorded.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HomeApi implements BackendServer.Api {

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/Api/Banner.ashx", this::banner);
        server.route("/Api/GuessLike.ashx", this::guessLike);
        server.route("/Api/RecommendMore.ashx", this::recommend);
        server.route("/Api/Recommend.ashx", this::recommend);
        server.route("/Api/RecommendStatistical.ashx", r -> Envelope.ok(null));
        server.route("/Jw/HopeJobs.ashx", this::hopeJobs);
        server.route("/Jw/Coupon.ashx", this::coupon);
        server.route("/EntApi/Video/AddDisplayLog", r -> log("videoDisplayLogs", r, "VideoID"));
        server.route("/EntApi/Video/GetVideoList", this::videoList);
        server.route("/Api/Lesson/Ad.ashx", r -> Envelope.ok(store.list("lessonAds")));
        server.route("/Api/Lesson/Hot.ashx", this::lessonHot);
        server.route("/Api/Lesson/List.ashx", this::lessonList);
        server.route("/Api/Lesson/PlayLog.ashx", this::lessonPlayLog);
        server.route("/Api/EntPostJobs.ashx", this::entPostJobs);
        server.route("/Salary/Index.aspx", this::salaryPage);
        server.route("/Rank/Index.aspx", this::rankPage);
    }

    // The home tab.

    /** Action=top: the site's theme (second floor, activity badge, menu tiles); else its banners of that page. */
    private Object banner(Request r) {
        JsonObject theme = store.settings("homeTheme");
        if ("top".equalsIgnoreCase(r.param("Action", "top"))) {
            JsonObject data = new JsonObject();
            for (String key : new String[]{"CustomThemes", "ActivityMenu", "FuncSecMenuV3"}) {
                data.add(key, bySite(theme.getAsJsonArray(key), r));
            }
            return Envelope.ok(data);
        }
        return Envelope.ok(bySite(theme.getAsJsonArray(r.param("Action")), r));
    }

    /** The items of the request's site (or of every site), their page paths made full URLs of this host. */
    private static JsonArray bySite(JsonArray items, Request r) {
        JsonArray result = new JsonArray();
        if (items != null) {
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                String site = Store.str(item, "SiteCode");
                if (site.isEmpty() || site.equals(r.siteCode())) {
                    for (String key : new String[]{"Url", "MobileUrl"}) {
                        if (Store.str(item, key).startsWith("/")) {
                            item.addProperty(key, "http://" + r.header("Host") + Store.str(item, key));
                        }
                    }
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * The site's open jobs, newest first, by category and salary (Salary_Low 0: any salary, which the
     * app sends with Salary_High 1000); page 1 also carries the ad.
     */
    private Object guessLike(Request r) {
        String site = r.siteCode();
        String categories = r.param("JobCategory", "");
        int low = r.intParam("Salary_Low", 0);
        int high = r.intParam("Salary_High", 0);
        List<JsonObject> jobs = store.where("jobs", j -> site.equals(Store.str(j, "SiteCode"))
                && !j.get("Stopped").getAsBoolean()
                && SearchApi.inCategories(store, j, categories)
                && (low <= 0 || j.get("SalaryHigh").getAsInt() >= low && (high <= low || j.get("SalaryLow").getAsInt() <= high)));
        jobs.sort(Comparator.comparing((JsonObject j) -> Store.str(j, "JobPublishDate")).reversed());
        int page = r.intParam("Page", 1);
        JsonObject data = SearchApi.page(store, jobs, page, r.intParam("Pagecount", 10), null);
        if (page == 1) {
            JsonObject ad = store.settings("homeTheme").getAsJsonObject("AdditionData");
            if (ad != null) {
                data.add("AdditionData", ad);
            }
        }
        return Envelope.ok(data);
    }

    /** Recommended jobs of the site for a category, as the recommendation feed reads them. */
    private Object recommend(Request r) {
        String site = r.param("SiteCoe", r.siteCode());
        String category = r.param("ResJobCategory", "");
        List<JsonObject> jobs = store.where("jobs", j -> site.equals(Store.str(j, "SiteCode"))
                && !j.get("Stopped").getAsBoolean() && SearchApi.inCategories(store, j, category));
        return Envelope.ok(SearchApi.page(store, jobs, r.intParam("PageIndex", 1), 10, null).get("Datas"));
    }

    /** The logged-in account's hope jobs (categories, names, salary), as the resume holds them. */
    private Object hopeJobs(Request r) {
        JsonObject account = store.accountByToken(r.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        JsonObject hope = store.find("hopeJobs", "JwSn", Store.str(account, "JwSn"));
        JsonObject data = new JsonObject();
        JsonArray codes = new JsonArray();
        JsonArray names = new JsonArray();
        if (hope != null) {
            for (JsonElement code : hope.getAsJsonArray("JobCategory")) {
                JsonObject category = store.find("categories", "Code", code.getAsString());
                codes.add(code);
                names.add(category == null ? "" : Store.str(category, "Name"));
            }
            data.addProperty("SalaryCn", Store.str(hope, "SalaryCn"));
            data.addProperty("ResMoney", Store.str(hope, "ResMoney"));
        }
        data.add("ListJobCategory", codes);
        data.add("ListJobCategoryCn", names);
        return Envelope.ok(data);
    }

    /**
     * action=get: the coupons offered, each with this account's state (ExpireTimeStamp in seconds:
     * claim time + ValidHours, or now + ValidHours before a claim); action=receive: claims CouponId once.
     */
    private Object coupon(Request r) {
        JsonObject account = store.accountByToken(r.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        long now = System.currentTimeMillis() / 1000;
        if ("receive".equalsIgnoreCase(r.param("action", ""))) {
            String couponId = r.param("CouponId", "");
            if (store.find("coupons", "CouponId", couponId) == null) {
                return Envelope.fail("优惠券不存在");
            }
            synchronized (store) {
                if (!store.where("couponClaims", c -> jwSn.equals(Store.str(c, "JwSn")) && couponId.equals(Store.str(c, "CouponId"))).isEmpty()) {
                    return Envelope.fail("您已领取过该优惠券");
                }
                JsonObject claim = new JsonObject();
                claim.addProperty("JwSn", jwSn);
                claim.addProperty("CouponId", couponId);
                claim.addProperty("ReceiveTime", now);
                claim.addProperty("IsUsed", false);
                store.add("couponClaims", claim);
            }
            return Envelope.ok(null, "领取成功");
        }
        JsonArray datas = new JsonArray();
        for (JsonObject coupon : store.list("coupons")) {
            String couponId = Store.str(coupon, "CouponId");
            List<JsonObject> claims = store.where("couponClaims", c -> jwSn.equals(Store.str(c, "JwSn")) && couponId.equals(Store.str(c, "CouponId")));
            JsonObject claim = claims.isEmpty() ? null : claims.get(0);
            long start = claim == null ? now : claim.get("ReceiveTime").getAsLong();
            JsonObject item = new JsonObject();
            item.addProperty("CouponId", coupon.get("CouponId").getAsInt());
            item.addProperty("Name", Store.str(coupon, "Name"));
            item.addProperty("Price", coupon.get("Price").getAsInt());
            item.addProperty("ExpireTimeStamp", start + coupon.get("ValidHours").getAsLong() * 3600);
            item.addProperty("IsReceive", claim != null);
            item.addProperty("IsUsed", claim != null && claim.get("IsUsed").getAsBoolean());
            datas.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Count", datas.size());
        data.add("Datas", datas);
        return Envelope.ok(data);
    }

    private Object log(String collection, Request r, String idField) {
        JsonObject entry = new JsonObject();
        entry.addProperty("Id", r.param(idField, ""));
        JsonObject account = store.accountByToken(r.token());
        entry.addProperty("JwSn", account == null ? "" : Store.str(account, "JwSn"));
        store.add(collection, entry);
        return Envelope.ok("");
    }

    // Courses.

    /** The Count most viewed lessons. */
    private Object lessonHot(Request r) {
        List<JsonObject> lessons = store.list("lessons");
        lessons.sort(Comparator.comparingInt((JsonObject l) -> l.get("ViewCount").getAsInt()).reversed());
        return Envelope.ok(lessons.subList(0, Math.min(lessons.size(), r.intParam("Count", 4))));
    }

    /** Lessons by keyword (title) and category, newest (Sort 1) or most viewed (Sort 2) first, paged. */
    private Object lessonList(Request r) {
        String keyword = r.param("Keyword", "").trim();
        String cateId = r.param("CateId", "");
        List<JsonObject> lessons = store.where("lessons", l -> (keyword.isEmpty() || Store.str(l, "Title").contains(keyword))
                && (cateId.isEmpty() || cateId.equals(Store.str(l, "CateId"))));
        if ("2".equals(r.param("Sort"))) {
            lessons.sort(Comparator.comparingInt((JsonObject l) -> l.get("ViewCount").getAsInt()).reversed());
        } else {
            lessons.sort(Comparator.comparing((JsonObject l) -> Store.str(l, "PublishDate")).reversed());
        }
        int size = r.intParam("PageSize", 15);
        int page = r.intParam("PageIndex", 1);
        return Envelope.ok(lessons.subList(Math.min(lessons.size(), (page - 1) * size), Math.min(lessons.size(), page * size)));
    }

    /** Counts one play of a lesson. */
    private Object lessonPlayLog(Request r) {
        JsonObject lesson = store.find("lessons", "ID", r.param("ID", ""));
        if (lesson == null) {
            return Envelope.fail("视频不存在");
        }
        synchronized (store) {
            lesson.addProperty("ViewCount", lesson.get("ViewCount").getAsInt() + 1);
        }
        return Envelope.ok("");
    }

    /** The open jobs of a company: {JobData[{JobSn, JobName, JobMoney}]}. */
    private Object entPostJobs(Request r) {
        String entSn = r.param("EntSn", "");
        JsonArray jobData = new JsonArray();
        for (JsonObject job : store.where("jobs", j -> entSn.equals(Store.str(j, "EntSn")) && !j.get("Stopped").getAsBoolean())) {
            JsonObject item = new JsonObject();
            item.addProperty("JobSn", Store.str(job, "JobSn"));
            item.addProperty("JobName", Store.str(job, "JobName"));
            item.addProperty("JobMoney", Store.str(job, "JobMoney"));
            jobData.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("JobData", jobData);
        return Envelope.ok(data);
    }

    // Web pages.

    /** 薪酬计算器: the site's salary range per job category, from its jobs; a job links back to the app. */
    private Object salaryPage(Request r) {
        String site = r.param("SiteCode", "1");
        StringBuilder rows = new StringBuilder();
        for (JsonObject category : store.where("categories", c -> !Store.str(c, "ParentCode").isEmpty())) {
            String code = Store.str(category, "Code");
            List<JsonObject> jobs = store.where("jobs", j -> site.equals(Store.str(j, "SiteCode")) && code.equals(Store.str(j, "JobCategory")));
            if (jobs.isEmpty()) {
                continue;
            }
            int low = jobs.stream().mapToInt(j -> j.get("SalaryLow").getAsInt()).min().getAsInt();
            int high = jobs.stream().mapToInt(j -> j.get("SalaryHigh").getAsInt()).max().getAsInt();
            rows.append("<li><a href=\"javascript:myjs.runOnAndroidJavaScript('JobSn:").append(Store.str(jobs.get(0), "JobSn"))
                    .append("')\">").append(Store.str(category, "Name")).append("</a> ").append(low).append("-").append(high).append("元</li>");
        }
        return html("薪酬计算器", "<ul>" + rows + "</ul><a href=\"javascript:myjs.runOnAndroidJavaScript('PageClose')\">关闭</a>");
    }

    /** 企业榜单: the site's companies by their open jobs, the given company marked. */
    private Object rankPage(Request r) {
        String site = r.param("SiteCode", "1");
        String entSn = r.param("EntSn", "");
        String[] titles = {"急招榜", "回复快榜", "最活跃榜", "都想去榜"};
        int type = Math.max(0, Math.min(3, r.intParam("type", 0)));
        List<JsonObject> companies = store.where("companies", c -> site.equals(Store.str(c, "SiteCode")));
        companies.sort(Comparator.comparingInt((JsonObject c) -> -store.where("jobs", j -> Store.str(c, "EntSn").equals(Store.str(j, "EntSn"))).size()));
        StringBuilder rows = new StringBuilder();
        for (JsonObject company : companies) {
            boolean mark = entSn.equals(Store.str(company, "EntSn"));
            rows.append("<li>").append(mark ? "<b>" : "").append(Store.str(company, "EntName")).append(mark ? "</b>" : "").append("</li>");
        }
        return html(titles[type], "<ol>" + rows + "</ol>");
    }

    static BackendServer.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A company video (RequestData.ID) followed by the same company's other videos. */
    private Object videoList(Request r) {
        JsonObject requestData = r.json() == null ? null : r.json().getAsJsonObject("RequestData");
        JsonObject video = store.find("jobEntVideos", "ID", requestData == null ? "" : Store.str(requestData, "ID"));
        if (video == null) {
            return Envelope.fail("视频不存在");
        }
        List<JsonObject> videos = new ArrayList<>();
        videos.add(video);
        videos.addAll(store.where("jobEntVideos", v -> v != video && Store.str(video, "EntSn").equals(Store.str(v, "EntSn"))));
        return Envelope.ok(videos);
    }
}
