// Stand-in for the app's backend server (not served): the job page and company page endpoints
// (JobDetailViewModel, JobCompetinessViewModel, the report and company screens). Jobs and companies
// are the seed's "jobs" and "companies"; applications, collections, reports and call logs are kept
// in the store's "jobApplications", "jobCollections", "jobReports" and "jobCallLogs"; the
// competitiveness products are the seed's "jobCompetitionProducts" (ordered through
// PersonalApi's AddOrder).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class JobApi implements BackendServer.Api {

    /** An application to the same job is refused again within this many days. */
    static final long APPLY_BLOCK_MILLIS = 10L * 24 * 60 * 60 * 1000;
    /** Code of a job that has stopped hiring (JobDetailViewModel shows its Message). */
    static final int JOB_STOPPED = 2;

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/Api/JobDetail.ashx", this::jobDetail);
        server.route("/Api/EntDetail.ashx", this::entDetail);
        server.route("/jw/GetEntMobile.ashx", this::entMobile);
        server.route("/Jw/JobCollect.ashx", this::collect);
        server.route("/Jw/IsDeliver.ashx", r -> Envelope.ok(appliedRecently(account(r), r.param("jobsn"))));
        server.route("/Jw/ApplyJob.ashx", this::apply);
        server.route("/Jw/ApplyTopCount.ashx", this::applyTopCount);
        server.route("/Jw/ResumePerfectState.ashx", this::resumePerfectState);
        server.route("/Jw/Report.ashx", this::report);
        server.route("/Api/CallStatistical.ashx", this::callLog);
        server.route("/Jw/Competition/Status.ashx", this::competitionStatus);
        server.route("/Jw/Competition/Info.ashx", this::competitionInfo);
        server.route("/Jw/Competition/Left.ashx", r -> Envelope.ok(account(r) == null || competitionLeft(account(r)) == null ? 0 : competitionLeft(account(r))));
        server.route("/Jw/Competition/List.ashx", r -> Envelope.ok(store.list("jobCompetitionProducts")));
    }

    /** The seed's "jobPage" settings: which companies show their number only after an application
     * (NeedApplyJob), each account's days of competitiveness analysis left (CompetitionLeft, by
     * JwSn; none: never bought), top applications a day (ApplyTopPerDay) and the contact's mobile
     * shown on a company page (ContactMobile, by EntSn; else its phone). */
    private boolean listed(String setting, String value) {
        JsonElement list = store.settings("jobPage").get(setting);
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean needApply(JsonObject ent) {
        return listed("NeedApplyJob", Store.str(ent, "EntSn"));
    }

    private Integer competitionLeft(JsonObject account) {
        JsonElement left = store.settings("jobPage").getAsJsonObject("CompetitionLeft").get(Store.str(account, "JwSn"));
        return left == null ? null : left.getAsInt();
    }

    private JsonObject account(Request request) {
        return store.accountByToken(request.token());
    }

    private static int intOf(JsonObject record, String key) {
        String value = Store.str(record, key);
        return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    private boolean appliedRecently(JsonObject account, String jobSn) {
        if (account == null) {
            return false;
        }
        long since = System.currentTimeMillis() - APPLY_BLOCK_MILLIS;
        String jwSn = Store.str(account, "JwSn");
        return !store.where("jobApplications", a -> jwSn.equals(Store.str(a, "JwSn"))
                && jobSn != null && jobSn.equals(Store.str(a, "JobSn"))
                && Long.parseLong(Store.str(a, "Time")) > since).isEmpty();
    }

    /** jobsn: the job page's bean (JobDetailBean), from the job, its company and the caller's records. */
    private Object jobDetail(Request request) {
        JsonObject job = store.find("jobs", "JobSn", request.param("jobsn"));
        if (job == null) {
            return Envelope.fail("该职位不存在");
        }
        if ("true".equals(Store.str(job, "Stopped"))) {
            return Envelope.withExtId(Envelope.fail(JOB_STOPPED, "该职位已停止招聘，看看其他职位吧"), "0");
        }
        JsonObject ent = store.find("companies", "EntSn", Store.str(job, "EntSn"));
        JsonObject account = account(request);
        String jobSn = Store.str(job, "JobSn");
        JsonObject bean = new JsonObject();
        bean.addProperty("JobSn", jobSn);
        bean.addProperty("JobName", Store.str(job, "JobName"));
        bean.addProperty("ShowMoney", Store.str(job, "JobMoney"));
        bean.addProperty("AvgMoney", String.valueOf((intOf(job, "SalaryLow") + intOf(job, "SalaryHigh")) / 2));
        bean.addProperty("Edu", Store.str(job, "Edu"));
        bean.addProperty("Expr", Store.str(job, "Expr"));
        bean.addProperty("JobCategory", Store.str(job, "JobCategory"));
        JsonObject category = store.find("categories", "Code", Store.str(job, "JobCategory"));
        bean.addProperty("ShowJobCategory", category == null ? "" : Store.str(category, "Name"));
        bean.addProperty("WorkPlace", Store.str(job, "Area"));
        boolean fullTime = !"false".equals(Store.str(job, "FullTime"));
        bean.addProperty("JobKind", fullTime ? "全职" : "兼职");
        bean.addProperty("JobType", fullTime ? 1 : 2);
        bean.addProperty("Description", Store.str(job, "Description"));
        JsonElement welfare = job.get("Welfare");
        if (welfare != null && welfare.isJsonArray()) {
            StringBuilder medals = new StringBuilder();
            for (JsonElement w : welfare.getAsJsonArray()) {
                medals.append(medals.length() == 0 ? "" : ",").append(w.getAsString());
            }
            bean.addProperty("Medals", medals.toString());
        }
        bean.addProperty("ShareMsg", "我在找工作#" + Store.str(job, "JobName") + " " + Store.str(job, "JobMoney")
                + ":http://127.0.0.1/Job/" + jobSn + ".html");
        if (ent != null) {
            bean.addProperty("EntSn", Store.str(ent, "EntSn"));
            bean.addProperty("EntName", Store.str(ent, "EntName"));
            bean.addProperty("EntLogo", Store.str(ent, "EntLogo"));
            bean.addProperty("EntProperty", Store.str(ent, "EntProperty"));
            bean.addProperty("EntEmpNum", Store.str(ent, "EntEmpNum"));
            bean.addProperty("Address", Store.str(ent, "Address"));
            bean.addProperty("EntLat", intOf(ent, "MapLat") == 0 ? 0 : Double.parseDouble(Store.str(ent, "MapLat")));
            bean.addProperty("EntLng", intOf(ent, "MapLng") == 0 ? 0 : Double.parseDouble(Store.str(ent, "MapLng")));
            bean.addProperty("ContactPeople", Store.str(ent, "EntContactName"));
            bean.addProperty("ContactPosition", Store.str(ent, "EntContactIdentity"));
            bean.addProperty("EntAccountId", Store.str(ent, "EntAccountId"));
            bean.addProperty("NeedApplyJobToLookEntContact", needApply(ent) && !appliedRecently(account, jobSn));
            JsonArray others = new JsonArray();
            for (JsonObject other : store.where("jobs", j -> Store.str(ent, "EntSn").equals(Store.str(j, "EntSn"))
                    && !jobSn.equals(Store.str(j, "JobSn")) && !"true".equals(Store.str(j, "Stopped")))) {
                JsonObject item = new JsonObject();
                item.addProperty("JobSn", Store.str(other, "JobSn"));
                item.addProperty("JobName", Store.str(other, "JobName"));
                item.addProperty("ShowMoney", Store.str(other, "JobMoney"));
                others.add(item);
            }
            bean.add("OtherJob", others);
        }
        String jwSn = account == null ? "" : Store.str(account, "JwSn");
        bean.addProperty("IsFavor", account != null && !store.where("jobCollections",
                c -> jwSn.equals(Store.str(c, "JwSn")) && jobSn.equals(Store.str(c, "JobSn"))).isEmpty());
        List<JsonObject> used = store.where("jobCompetitionUses", c -> jwSn.equals(Store.str(c, "JwSn")) && jobSn.equals(Store.str(c, "JobSn")));
        bean.addProperty("FinalPoint", used.isEmpty() ? "-1" : Store.str(used.get(0), "FinalPoint"));
        return Envelope.ok(bean);
    }

    /** entsn: the company page's bean (EntDetailBean) with its open jobs and its videos. */
    private Object entDetail(Request request) {
        JsonObject ent = store.find("companies", "EntSn", request.param("entsn"));
        if (ent == null) {
            return Envelope.fail("该企业不存在");
        }
        String entSn = Store.str(ent, "EntSn");
        JsonObject bean = new JsonObject();
        bean.addProperty("EntSn", entSn);
        bean.addProperty("EntName", Store.str(ent, "EntName"));
        bean.addProperty("EntLogo", Store.str(ent, "EntLogo"));
        bean.addProperty("EntProperty", Store.str(ent, "EntProperty"));
        bean.addProperty("EntEmpNum", Store.str(ent, "EntEmpNum"));
        bean.addProperty("Intro", Store.str(ent, "Intro"));
        bean.addProperty("Address", Store.str(ent, "Address"));
        bean.addProperty("Workplace", Store.str(ent, "Area"));
        bean.addProperty("BusWay", Store.str(ent, "BusWay"));
        bean.addProperty("ContactPeople", Store.str(ent, "EntContactName"));
        JsonElement mobile = store.settings("jobPage").getAsJsonObject("ContactMobile").get(entSn);
        bean.addProperty("ContactPhone", mobile != null ? mobile.getAsString() : Store.str(ent, "Phone"));
        bean.add("EntLat", ent.get("MapLat"));
        bean.add("EntLng", ent.get("MapLng"));
        JsonArray jobs = new JsonArray();
        for (JsonObject job : store.where("jobs", j -> entSn.equals(Store.str(j, "EntSn")) && !"true".equals(Store.str(j, "Stopped")))) {
            JsonObject item = new JsonObject();
            item.addProperty("JobSn", Store.str(job, "JobSn"));
            item.addProperty("JobName", Store.str(job, "JobName"));
            item.addProperty("ShowMoney", Store.str(job, "JobMoney"));
            item.addProperty("WorkPlace", Store.str(job, "Area"));
            jobs.add(item);
        }
        bean.add("Jobs", jobs);
        bean.add("Videos", BackendServer.GSON.toJsonTree(store.where("jobEntVideos", v -> entSn.equals(Store.str(v, "EntSn")))));
        return Envelope.ok(bean);
    }

    /** toUserId (the company's EntSn from the job page, its IM id "ent" + EntSn from the chat): whether
     * it has a number, and whether the caller must apply first. */
    private Object entMobile(Request request) {
        String to = request.param("toUserId", "");
        JsonObject ent = store.find("companies", "EntSn", to.startsWith("ent") ? to.substring(3) : to);
        if (ent == null) {
            return Envelope.fail("该企业不存在");
        }
        JsonObject account = account(request);
        String entSn = Store.str(ent, "EntSn");
        String jwSn = account == null ? "" : Store.str(account, "JwSn");
        boolean applied = !store.where("jobApplications", a -> jwSn.equals(Store.str(a, "JwSn")) && entSn.equals(Store.str(a, "EntSn"))).isEmpty();
        JsonObject bean = new JsonObject();
        String phone = Store.str(ent, "Phone");
        bean.addProperty("IsHaveMobile", !phone.isEmpty());
        bean.addProperty("NeedApplyJob", needApply(ent) && !applied);
        bean.addProperty("phone", needApply(ent) && !applied ? "" : phone);
        bean.addProperty("EntName", Store.str(ent, "EntName"));
        return Envelope.ok(bean);
    }

    /** action=add (jobsn, group) or remove (jobsn): the caller's collected jobs. */
    private Object collect(Request request) {
        JsonObject account = account(request);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        String jobSn = request.param("jobsn", "");
        store.remove("jobCollections", c -> jwSn.equals(Store.str(c, "JwSn")) && jobSn.equals(Store.str(c, "JobSn")));
        if ("add".equalsIgnoreCase(request.param("action"))) {
            JsonObject record = new JsonObject();
            record.addProperty("JwSn", jwSn);
            record.addProperty("JobSn", jobSn);
            record.addProperty("Group", request.param("group", "默认分组"));
            store.add("jobCollections", record);
        }
        return Envelope.ok(null);
    }

    /**
     * ResSn, JobSns (comma separated), IsTop, IsHide: one application per job, refused again
     * within ten days; a top application needs a top count left. Data is the result state.
     */
    private Object apply(Request request) {
        JsonObject account = account(request);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        boolean top = "true".equalsIgnoreCase(request.param("IsTop", "false"));
        if (top && topLeft(account) <= 0) {
            return Envelope.fail("今日置顶投递次数已用完");
        }
        String[] jobSns = request.param("JobSns", "").split(",");
        for (String jobSn : jobSns) {
            if (appliedRecently(account, jobSn)) {
                return Envelope.fail("十天内不能重复投递同一岗位");
            }
        }
        for (String jobSn : jobSns) {
            JsonObject job = store.find("jobs", "JobSn", jobSn);
            if (job == null) {
                return Envelope.fail("该职位不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("JwSn", Store.str(account, "JwSn"));
            record.addProperty("ResSn", request.param("ResSn", Store.str(account, "ResSn")));
            record.addProperty("JobSn", jobSn);
            record.addProperty("EntSn", Store.str(job, "EntSn"));
            record.addProperty("Top", top);
            record.addProperty("Hide", "true".equalsIgnoreCase(request.param("IsHide", "false")));
            record.addProperty("Time", String.valueOf(System.currentTimeMillis()));
            store.add("jobApplications", record);
        }
        return Envelope.ok(top ? "2" : "1", "投递成功");
    }

    /** The caller's top applications left today (the account's ApplyTopPerDay, less today's). */
    private int topLeft(JsonObject account) {
        long dayStart = System.currentTimeMillis() - System.currentTimeMillis() % (24L * 60 * 60 * 1000);
        String jwSn = Store.str(account, "JwSn");
        int used = store.where("jobApplications", a -> jwSn.equals(Store.str(a, "JwSn"))
                && "true".equals(Store.str(a, "Top")) && Long.parseLong(Store.str(a, "Time")) >= dayStart).size();
        return Math.max(0, intOf(store.settings("jobPage"), "ApplyTopPerDay") - used);
    }

    private Object applyTopCount(Request request) {
        JsonObject account = account(request);
        return account == null ? Envelope.fail("请先登录") : Envelope.ok(topLeft(account));
    }

    /**
     * The caller's resume state (ResumePrefect) from its stored resume: its ResSn, low completeness
     * (no resume, or one without a self-assessment, a work or an education entry) and failed review
     * (its ReviewState 未通过).
     */
    private Object resumePerfectState(Request request) {
        JsonObject account = account(request);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        JsonObject resume = store.find("resumes", "ResSn", Store.str(account, "ResSn"));
        boolean complete = resume != null;
        for (String part : new String[]{"SelfIntro", "ExperienceList", "EducationList"}) {
            complete = complete && !Store.str(resume, part).isEmpty() && !"[]".equals(Store.str(resume, part));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("ResSn", Store.str(account, "ResSn"));
        bean.addProperty("ShowResumeCompeteTip", !complete);
        bean.addProperty("UnPass", resume != null && "未通过".equals(Store.str(resume, "ReviewState")));
        return Envelope.ok(bean);
    }

    /** action=add (entsn, reason, content) records a report; action=list: the caller's reports. */
    private Object report(Request request) {
        JsonObject account = account(request);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        if ("list".equalsIgnoreCase(request.param("action"))) {
            return Envelope.ok(store.where("jobReports", r -> jwSn.equals(Store.str(r, "JwSn"))));
        }
        if (request.param("content", "").trim().isEmpty()) {
            return Envelope.fail("请填写举报内容");
        }
        JsonObject ent = store.find("companies", "EntSn", request.param("entsn"));
        JsonObject record = new JsonObject();
        record.addProperty("Id", store.newId());
        record.addProperty("JwSn", jwSn);
        record.addProperty("EntSn", request.param("entsn", ""));
        record.addProperty("EntName", ent == null ? "" : Store.str(ent, "EntName"));
        record.addProperty("Reason", request.param("reason", ""));
        record.addProperty("Content", request.param("content"));
        record.addProperty("Status", "待处理");
        store.add("jobReports", record);
        return Envelope.ok(null, "举报成功，我们会尽快处理");
    }

    private Object callLog(Request request) {
        JsonObject record = new JsonObject();
        for (java.util.Map.Entry<String, String> e : request.params().entrySet()) {
            record.addProperty(e.getKey(), e.getValue());
        }
        store.add("jobCallLogs", record);
        return Envelope.ok(null);
    }

    /**
     * jobsn: Code 101 logged out, 102 never bought the analysis (guide), 103 none left (guide),
     * 0 may analyse (Message tells the uses left).
     */
    private Object competitionStatus(Request request) {
        JsonObject account = account(request);
        JsonObject bean = new JsonObject();
        if (account == null) {
            bean.addProperty("Code", 101);
            bean.addProperty("Message", "请先登录");
        } else if (competitionLeft(account) == null) {
            bean.addProperty("Code", 102);
            bean.addProperty("Message", "开通求职竞争力分析");
        } else if (competitionLeft(account) <= 0) {
            bean.addProperty("Code", 103);
            bean.addProperty("Message", "求职竞争力分析已到期");
        } else {
            bean.addProperty("Code", 0);
            bean.addProperty("Message", "求职竞争力分析剩余" + competitionLeft(account) + "天");
        }
        return Envelope.ok(bean);
    }

    /** jobsn: the caller's analysis of the job, from the applications it has received. */
    private Object competitionInfo(Request request) {
        JsonObject account = account(request);
        if (account == null || competitionLeft(account) == null || competitionLeft(account) <= 0) {
            return Envelope.fail("请先开通求职竞争力分析");
        }
        String jobSn = request.param("jobsn", "");
        int applications = store.where("jobApplications", a -> jobSn.equals(Store.str(a, "JobSn"))).size();
        JsonObject info = new JsonObject();
        boolean complete = !Store.str(account, "ResSn").isEmpty();
        info.addProperty("IsComplete", complete);
        info.addProperty("Message", complete ? "这份岗位共收到" + applications + "份投递" : "请先完善简历");
        JsonObject bean = new JsonObject();
        bean.add("CompleteInfo", info);
        bean.addProperty("ResSN", Store.str(account, "ResSn"));
        String jwSn = Store.str(account, "JwSn");
        if (store.where("jobCompetitionUses", c -> jwSn.equals(Store.str(c, "JwSn")) && jobSn.equals(Store.str(c, "JobSn"))).isEmpty()) {
            JsonObject use = new JsonObject();
            use.addProperty("JwSn", jwSn);
            use.addProperty("JobSn", jobSn);
            use.addProperty("FinalPoint", String.valueOf(applications == 0 ? 100 : 100 / (applications + 1)));
            store.add("jobCompetitionUses", use);
        }
        return Envelope.ok(bean);
    }
}
