// Stand-in for the app's backend server (not served): the search area's endpoints. Job and
// company search filter the seed's stored jobs and companies by what the app sends and page them;
// districts, hot spots, keyword suggestions, job sections and campus fairs come from the store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Job search (SearchJob.ashx), company search (SearchEnt.ashx), hot spots, keyword suggestions,
 * job sections, new jobs and the campus fairs of the JW API (Seminar/*). The filter codes are the
 * app's own (cn.cytaria.framework.base.ResumeInfoDataProvider): salary codes 1-11 (15 面议 and 0:
 * any), work experience 0-6, education levels 10-70.
 */
public class SearchApi implements BackendServer.Api {

    private static final String[][] SALARY = {{"1", "0", "1000"}, {"2", "1000", "2000"}, {"3", "2000", "3000"},
            {"4", "3000", "4000"}, {"5", "4000", "5000"}, {"6", "5000", "6000"}, {"7", "6000", "8000"},
            {"8", "8000", "10000"}, {"9", "10000", "15000"}, {"10", "15000", "20000"}, {"11", "20000", "2147483647"}};
    private static final String[] EXPR = {"不限", "应届生", "1年以下", "1-3年", "3-5年", "5-10年", "10年以上"};
    private static final String[][] EDUCATION = {{"10", "初中"}, {"20", "高中"}, {"30", "中专"}, {"40", "大专"},
            {"50", "本科"}, {"60", "硕士"}, {"70", "博士"}};

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/Api/SearchJob.ashx", this::searchJob);
        server.route("/Api/SearchEnt.ashx", this::searchEnt);
        server.route("/Api/NewJobList.ashx",
                r -> Envelope.ok(page(store, jobs(r, false), r.intParam("Page", 1), r.intParam("pagecount", 10), null)));
        server.route("/Api/HotSpot.ashx", this::hotSpot);
        server.route("/Api/KeyWordList.ashx", this::keyWords);
        server.route("/Api/JobSectionCategory.ashx", this::jobSections);
        server.route("/JwApi/Seminar/List", this::fairs);
        server.route("/JwApi/Seminar/Info", this::fair);
        server.route("/JwApi/Seminar/GetCityList", r -> Envelope.list(store.list("searchFairCities")));
        server.route("/JwApi/Seminar/GetHotList", this::fairHotWords);
    }

    // Jobs.

    private Object searchJob(Request r) {
        boolean near = !Double.isNaN(number(r.param("lat"))) && !Double.isNaN(number(r.param("lng"))) && number(r.param("m")) > 0;
        List<JsonObject> jobs = jobs(r, true);
        double[] from = near ? new double[]{number(r.param("lat")), number(r.param("lng"))} : null;
        if (near) {
            jobs.sort(Comparator.comparingDouble(j -> distance(from[0], from[1], j)));
        }
        return Envelope.ok(page(store, jobs, r.intParam("Page", 1), r.intParam("pagecount", r.intParam("Pagecount", 20)), from));
    }

    /** The open jobs that pass every filter sent, newest first. */
    private List<JsonObject> jobs(Request r, boolean filter) {
        String workCity = r.param("WorkCity", "");
        Set<String> sites = sitesOf(workCity.isEmpty() ? r.siteCode() : workCity);
        String area = areaName(workCity);
        String keyword = r.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        String kind = r.param("jobkind", "");
        String categories = r.param("JobCategory", "");
        String salary = r.param("Salary_Range", "");
        String expr = r.param("expr", "");
        String edu = r.param("absLearn", "");
        String medals = r.param("medals", "");
        int days = r.intParam("Job_Publish_Date", 0);
        double lat = number(r.param("lat"));
        double lng = number(r.param("lng"));
        double metres = number(r.param("m"));
        List<JsonObject> jobs = store.where("jobs", j -> !j.get("Stopped").getAsBoolean()
                && (sites.isEmpty() || sites.contains(Store.str(j, "SiteCode")))
                && (!filter || (area.isEmpty() || area.equals(Store.str(j, "Area")))
                && (keyword.isEmpty() || matches(j, keyword))
                && (kind.isEmpty() || "兼职".equals(kind) != j.get("FullTime").getAsBoolean())
                && inCategories(store, j, categories)
                && inSalary(j, salary)
                && (expr.isEmpty() || "0".equals(expr) || "-1".equals(expr) || expr(expr).equals(Store.str(j, "Expr")))
                && (edu.isEmpty() || "0".equals(edu) || Store.str(j, "Edu").startsWith(education(edu)))
                && hasMedals(j, medals)
                && (days <= 0 || ageInDays(j) <= days)
                && (Double.isNaN(lat) || Double.isNaN(lng) || !(metres > 0) || distance(lat, lng, j) <= metres)));
        jobs.sort(Comparator.comparing((JsonObject j) -> Store.str(j, "JobPublishDate")).reversed());
        return jobs;
    }

    /** A city code, a site code or a district code (searchAreas) as the sites it names. */
    private Set<String> sitesOf(String workCity) {
        Set<String> sites = new LinkedHashSet<>();
        JsonObject area = store.find("searchAreas", "Code", workCity);
        JsonObject site = store.find("sites", "CityCode", area != null ? Store.str(area, "CityCode") : workCity);
        if (site == null) {
            site = store.find("sites", "SiteCode", workCity);
        }
        if (site != null) {
            sites.add(Store.str(site, "SiteCode"));
        }
        return sites;
    }

    private String areaName(String code) {
        JsonObject area = store.find("searchAreas", "Code", code);
        return area == null ? "" : Store.str(area, "Name");
    }

    private boolean matches(JsonObject job, String keyword) {
        JsonObject company = store.find("companies", "EntSn", Store.str(job, "EntSn"));
        JsonObject category = store.find("categories", "Code", Store.str(job, "JobCategory"));
        return Store.str(job, "JobName").toLowerCase(Locale.ROOT).contains(keyword)
                || company != null && Store.str(company, "EntName").toLowerCase(Locale.ROOT).contains(keyword)
                || category != null && Store.str(category, "Name").toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** "" or "0": all; else category codes (or their parents), comma separated. */
    static boolean inCategories(Store store, JsonObject job, String categories) {
        if (categories.isEmpty() || "0".equals(categories)) {
            return true;
        }
        String code = Store.str(job, "JobCategory");
        JsonObject category = store.find("categories", "Code", code);
        String parent = category == null ? "" : Store.str(category, "ParentCode");
        for (String wanted : categories.split(",")) {
            if (wanted.trim().equals(code) || wanted.trim().equals(parent)) {
                return true;
            }
        }
        return false;
    }

    /** A salary code: the job's range overlaps the code's. */
    private static boolean inSalary(JsonObject job, String code) {
        for (String[] row : SALARY) {
            if (row[0].equals(code)) {
                return job.get("SalaryHigh").getAsLong() > Long.parseLong(row[1])
                        && job.get("SalaryLow").getAsLong() < Long.parseLong(row[2]);
            }
        }
        return true;
    }

    private static String expr(String code) {
        try {
            return EXPR[Integer.parseInt(code)];
        } catch (RuntimeException e) {
            return code;
        }
    }

    private static String education(String code) {
        for (String[] row : EDUCATION) {
            if (row[0].equals(code)) {
                return row[1];
            }
        }
        return code;
    }

    /** Welfare names, comma separated: the job offers each. */
    private static boolean hasMedals(JsonObject job, String medals) {
        List<String> welfare = strings(job.getAsJsonArray("Welfare"));
        for (String medal : medals.split(",")) {
            if (!medal.trim().isEmpty() && !"0".equals(medal.trim()) && !welfare.contains(medal.trim())) {
                return false;
            }
        }
        return true;
    }

    private static long ageInDays(JsonObject job) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(Store.str(job, "JobPublishDate"));
            return (System.currentTimeMillis() - date.getTime()) / 86400000L;
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** One page as the list envelope's data: {Count, Datas}. */
    static JsonObject page(Store store, List<JsonObject> jobs, int page, int size, double[] from) {
        JsonArray datas = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(jobs.size(), page * size); i++) {
            datas.add(toJob(store, jobs.get(i), from));
        }
        JsonObject data = new JsonObject();
        data.addProperty("Count", jobs.size());
        data.add("Datas", datas);
        return data;
    }

    /** A stored job as the app's Job bean reads it, with its company's details. */
    static JsonObject toJob(Store store, JsonObject job, double[] from) {
        JsonObject company = store.find("companies", "EntSn", Store.str(job, "EntSn"));
        JsonObject category = store.find("categories", "Code", Store.str(job, "JobCategory"));
        JsonObject item = new JsonObject();
        for (String key : new String[]{"JobSn", "JobName", "EntSn", "JobCategory", "JobMoney", "JobPublishDate"}) {
            item.addProperty(key, Store.str(job, key));
        }
        item.addProperty("MapLat", job.get("MapLat").getAsDouble());
        item.addProperty("MapLng", job.get("MapLng").getAsDouble());
        item.addProperty("ResExprYears", Store.str(job, "Expr"));
        item.addProperty("JobLearnLimitedStr", Store.str(job, "Edu"));
        item.addProperty("Medals", String.join(",", strings(job.getAsJsonArray("Welfare"))));
        JsonArray tags = new JsonArray();
        if (category != null) {
            JsonObject tag = new JsonObject();
            tag.addProperty("Name", Store.str(category, "Name"));
            tags.add(tag);
        }
        item.add("CategoryTagList", tags);
        if (company != null) {
            for (String key : new String[]{"EntName", "EntProperty", "EntEmpNum", "EntContactName", "EntContactIdentity"}) {
                item.addProperty(key, Store.str(company, key));
            }
            if (company.has("RankListTag")) {
                item.add("RankListTag", company.get("RankListTag"));
            }
        }
        item.addProperty("VideoId", "0");
        item.addProperty("ItemType", 1);
        if (from != null) {
            double d = distance(from[0], from[1], job);
            item.addProperty("JobGeodistStr", d < 1000 ? Math.round(d) + "米" : Math.round(d / 100) / 10.0 + "公里");
        } else {
            item.addProperty("JobGeodistStr", Store.str(job, "Area"));
        }
        return item;
    }

    // Companies.

    /** Companies with at least one job that passes the job filters, each with that count. */
    private Object searchEnt(Request r) {
        List<JsonObject> jobs = jobs(r, true);
        List<JsonObject> companies = new ArrayList<>();
        for (JsonObject company : store.list("companies")) {
            long count = jobs.stream().filter(j -> Store.str(company, "EntSn").equals(Store.str(j, "EntSn"))).count();
            if (count > 0) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"EntSn", "EntName", "EntProperty", "EntEmpNum", "Industry", "Area"}) {
                    item.addProperty(key, Store.str(company, key));
                }
                item.addProperty("JobCount", count);
                companies.add(item);
            }
        }
        int page = r.intParam("Page", 1);
        int size = r.intParam("pagecount", r.intParam("Pagecount", 20));
        JsonArray datas = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(companies.size(), page * size); i++) {
            datas.add(companies.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("Count", companies.size());
        data.add("Datas", datas);
        return Envelope.ok(data);
    }

    // Districts, keywords and job sections.

    /** The hot spots of the cities or districts asked for (citycodes: their codes, comma separated). */
    private Object hotSpot(Request r) {
        Set<String> cities = new LinkedHashSet<>();
        for (String code : r.param("citycodes", "").split(",")) {
            cities.add(code.trim());
        }
        JsonArray datas = new JsonArray();
        for (JsonObject spot : store.where("searchHotSpots",
                s -> cities.contains(Store.str(s, "CityCode")) || cities.contains(Store.str(s, "Bczpcitycode")))) {
            datas.add(spot);
        }
        JsonObject data = new JsonObject();
        data.add("Datas", datas);
        return Envelope.ok(data);
    }

    /** Job names and category names that contain the typed text. */
    private Object keyWords(Request r) {
        String typed = r.param("KeyWord", "").trim().toLowerCase(Locale.ROOT);
        Set<String> keys = new LinkedHashSet<>();
        if (!typed.isEmpty()) {
            for (JsonObject category : store.list("categories")) {
                if (Store.str(category, "Name").toLowerCase(Locale.ROOT).contains(typed)) {
                    keys.add(Store.str(category, "Name"));
                }
            }
            for (JsonObject job : store.list("jobs")) {
                if (Store.str(job, "JobName").toLowerCase(Locale.ROOT).contains(typed)) {
                    keys.add(Store.str(job, "JobName"));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("Keys", BackendServer.GSON.toJsonTree(keys));
        return Envelope.ok(data);
    }

    /** One section per top category that has open jobs on the site, listing its sub-categories. */
    private Object jobSections(Request r) {
        String site = "0".equals(r.siteCode()) ? "" : r.siteCode();
        JsonArray sections = new JsonArray();
        for (JsonObject parent : store.where("categories", c -> Store.str(c, "ParentCode").isEmpty())) {
            JsonArray keys = new JsonArray();
            for (JsonObject child : store.where("categories", c -> Store.str(parent, "Code").equals(Store.str(c, "ParentCode")))) {
                boolean open = !store.where("jobs", j -> Store.str(child, "Code").equals(Store.str(j, "JobCategory"))
                        && (site.isEmpty() || site.equals(Store.str(j, "SiteCode")))).isEmpty();
                if (open) {
                    keys.add(Store.str(child, "Name"));
                }
            }
            if (keys.size() > 0) {
                JsonObject section = new JsonObject();
                section.addProperty("Name", Store.str(parent, "Name"));
                section.add("Keys", keys);
                sections.add(section);
            }
        }
        JsonObject data = new JsonObject();
        data.add("Sections", sections);
        return Envelope.ok(data);
    }

    // Campus fairs (JW API: the "data" field is RSA-encrypted {RequestData: ...}).

    private static JsonObject requestData(Request r) {
        JsonObject json = r.json();
        JsonElement data = json == null ? null : json.get("RequestData");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    /** The fairs, newest first, 10 a page (PageIndex), of one city when CityID is sent. */
    private Object fairs(Request r) {
        JsonObject request = requestData(r);
        String city = request.has("CityID") ? request.get("CityID").getAsString() : "";
        int page = request.has("PageIndex") ? Integer.parseInt(request.get("PageIndex").getAsString()) : 1;
        List<JsonObject> fairs = store.where("searchFairs", f -> city.isEmpty() || city.equals(Store.str(f, "CityID")));
        fairs.sort(Comparator.comparing((JsonObject f) -> Store.str(f, "HoldTime")).reversed());
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * 10); i < Math.min(fairs.size(), page * 10); i++) {
            list.add(fairs.get(i));
        }
        return Envelope.list(list);
    }

    private Object fair(Request r) {
        JsonObject request = requestData(r);
        JsonObject fair = store.find("searchFairs", "ID", request.has("ID") ? request.get("ID").getAsString() : "");
        return fair == null ? Envelope.fail("宣讲会不存在") : Envelope.ok(fair);
    }

    /** The majors the stored fairs ask for. */
    private Object fairHotWords(Request r) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonObject fair : store.list("searchFairs")) {
            words.addAll(strings(fair.getAsJsonArray("Majors")));
        }
        return Envelope.list(words);
    }

    // Shared by the lists above and by HomeApi.
    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                list.add(element.getAsString());
            }
        }
        return list;
    }

    private static double number(String value) {
        try {
            return value == null || value.isEmpty() ? Double.NaN : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Metres between a point and a record's MapLat/MapLng. */
    static double distance(double lat, double lng, JsonObject record) {
        double lat2 = record.get("MapLat").getAsDouble();
        double lng2 = record.get("MapLng").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
