// Stand-in for the app's backend server (not served): registration and resume completion (the
// draft resume of a new account, its steps, the skip rule, the channel questionnaire) and the AI
// job assistant, which answers with the stored jobs whose names or companies contain words of
// the question.
package backend;

import bczp.activity.utils.UrlHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public class RegisterApi implements BackendServer.Api {

    private static final String[][] FIELDS = {
            {"JwName", "Name"}, {"Sex", "Sex"}, {"Birthday", "Birthday"}, {"JobCategory", "JobCategory"},
            {"WorkCity", "WorkCity"}, {"Livin", "LivinCity"}, {"Town", "Town"}, {"FirstWorkTime", "FirstWorkTime"},
            {"JwType", "JwType"}, {"Salary_High", "SalaryHigh"}, {"Salary_Low", "SalaryLow"},
            {"Industry", "ResIndustryCode"}, {"ContactAddress", "Address"}, {"Education", "Education"},
            {"WorkExpr", "WorkExpr"}};
    private static final String[][] EDU = {{"School", "SchoolName"}, {"Edu", "Edu"}, {"Major", "Major"},
            {"Graduation", "GraduationDate"}, {"SchoolExpr", "SchoolExpr"}, {"AcademicStructure", "AcademicStructureId"}};
    private static final String[][] WORK = {{"Company", "Company"}, {"Job", "Position"}, {"HireDate", "HireDate"},
            {"QuitDate", "QuitDate"}, {"WorkContent", "WorkContent"}};

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/Jw/v2_1/GetUnCompleteResume.ashx", this::unCompleteResume);
        server.route(UrlHelper.LOGIN_V3, this::completeRegister);
        server.route("/Jw/v3/GetIsCanPass.ashx", this::canPass);
        server.route(UrlHelper.PASS_REGISTER, this::pass);
        server.route("/jw/InvestigationType.ashx", request -> Envelope.ok(store.settings("registerChannels").get("Items")));
        server.route("/jw/jwinvestigation.ashx", this::channel);
        server.route("/Api/chat.ashx", this::chat);
    }

    // RegisterInfo: the account's draft resume, with its education and work always present and
    // every field a string (the form sends each one back, and a form value may not be null)
    private JsonObject draft(JsonObject account) {
        if (!account.has("Register")) {
            JsonObject info = blank(FIELDS, "JobCategoryStr", "JwTypeStr", "LivinCityStr", "TownCn", "WorkCityStr",
                    "ResMoney", "ResMoneyStr", "SexStr");
            info.addProperty("ResSn", Store.str(account, "ResSn"));
            info.addProperty("Name", Store.str(account, "JwName"));
            info.addProperty("Sex", "0");
            info.addProperty("LivinCity", "0");
            info.addProperty("Town", "0");
            JsonObject edu = blank(EDU, "EduName");
            edu.addProperty("Id", "0");
            info.add("JwEdu", edu);
            JsonObject work = blank(WORK);
            work.addProperty("Id", "0");
            info.add("JwWork", work);
            account.add("Register", info);
        }
        return account.getAsJsonObject("Register");
    }

    private static JsonObject blank(String[][] fields, String... more) {
        JsonObject object = new JsonObject();
        for (String[] field : fields) {
            object.addProperty(field[1], "");
        }
        for (String name : more) {
            object.addProperty(name, "");
        }
        return object;
    }

    private Object unCompleteResume(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        synchronized (store) {
            return Envelope.ok(draft(account).deepCopy());
        }
    }

    // Action=complete_reg: saves the sent fields; the last step ("3", "1,2,3") completes registration
    private Object completeRegister(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String step = request.param("Step", "");
        synchronized (store) {
            JsonObject info = draft(account);
            copy(request, info, FIELDS);
            copy(request, info.getAsJsonObject("JwEdu"), EDU);
            copy(request, info.getAsJsonObject("JwWork"), WORK);
            if (step.endsWith("3")) {
                account.addProperty("Registered", true);
                account.remove("RegStep");
            } else if (step.equals("1") || step.equals("2")) {
                account.addProperty("RegStep", Integer.parseInt(step));
            }
        }
        return Envelope.ok(null, "保存成功");
    }

    private static void copy(Request request, JsonObject target, String[][] names) {
        for (String[] name : names) {
            String value = request.param(name[0]);
            if (value != null) {
                target.addProperty(name[1], value);
            }
        }
    }

    // the work step may be skipped once education is saved
    private Object canPass(Request request) {
        JsonObject account = store.accountByToken(request.token());
        return Envelope.ok(account != null && account.has("Register")
                && !Store.str(account.getAsJsonObject("Register").getAsJsonObject("JwEdu"), "SchoolName").isEmpty());
    }

    private Object pass(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        synchronized (store) {
            account.addProperty("Registered", true);
            account.remove("RegStep");
        }
        return Envelope.ok(null);
    }

    private Object channel(Request request) {
        if (request.param("icontent", "").isEmpty()) {
            return Envelope.fail("请选择注册渠道");
        }
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, String> e : request.params().entrySet()) {
            answer.addProperty(e.getKey(), e.getValue());
        }
        store.add("registerChannelAnswers", answer);
        return Envelope.ok(null);
    }

    // action=init opens a chat; a POSTed {chat_id, message} gets the stored jobs matching its words
    private Object chat(Request request) {
        if ("init".equals(request.param("action"))) {
            JsonObject init = new JsonObject();
            init.addProperty("ChatId", store.newId());
            init.addProperty("Data", store.newId());
            return Envelope.ok(init);
        }
        JsonObject body = request.json();
        String message = body == null || !body.has("message") ? "" : body.get("message").getAsString();
        JsonArray jobs = new JsonArray();
        for (JsonObject job : store.list("jobs")) {
            JsonObject ent = store.find("companies", "EntSn", Store.str(job, "EntSn"));
            String entName = ent == null ? "" : Store.str(ent, "EntName");
            if (matches(message, Store.str(job, "JobName")) || matches(message, entName)) {
                JsonObject card = new JsonObject();
                card.add("JobSn", job.get("JobSn"));
                card.add("EntSn", job.get("EntSn"));
                card.addProperty("JobName", Store.str(job, "JobName"));
                card.addProperty("EntName", entName);
                card.addProperty("Salary", Store.str(job, "JobMoney"));
                jobs.add(card);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ChatId", body == null || !body.has("chat_id") ? "" : body.get("chat_id").getAsString());
        reply.addProperty("Type", jobs.size() == 0 ? "TEXT" : "JOB_RESULT");
        reply.addProperty("Reply", jobs.size() == 0 ? "暂时没有找到与“" + message.trim() + "”相关的职位" : "为您找到" + jobs.size() + "个相关职位");
        reply.add("Data", jobs);
        return Envelope.ok(reply);
    }

    // a job name matches when it and the question share two characters in a row
    private static boolean matches(String message, String name) {
        for (int i = 0; i + 2 <= name.length(); i++) {
            if (message.contains(name.substring(i, i + 2))) {
                return true;
            }
        }
        return false;
    }
}
