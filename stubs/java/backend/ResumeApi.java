// Stand-in for the app's backend server (not served): the resume endpoints (ResumeManageViewModel,
// ResumeViewModel, ResumeDiagnosisViewModel). Each account's online resumes live in the store's
// "resumes" (owner JwSn, with their sections), attachment resumes in "resumeAttachments", blocked
// company keywords in "resumeBlockedCompanies", diagnoses in "resumeDiagnoses" (free ones left: "resumeDiagnosisQuota"); edits persist there.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Resume editing, attachment resumes and diagnosis. A call without a valid "token" answers
 * Code 1 "请先登录". A section edit without ResSn goes to the account's default resume (its ResSn).
 */
public class ResumeApi implements BackendServer.Api {

    static final String RESUMES = "resumes";
    static final String ATTACHMENTS = "resumeAttachments";
    static final String BLOCKED = "resumeBlockedCompanies";
    static final String DIAGNOSES = "resumeDiagnoses";
    /** Free diagnoses left per account (JwSn: count). */
    static final String QUOTA = "resumeDiagnosisQuota";
    /** AI polishing, work-description templates and highlight tags (seed key "extras"); AI results in "aiLogs". */
    static final String EXTRAS = "extras";
    static final String AI_LOGS = "aiLogs";

    /** The contact and basic fields that ChangeContact / ChangeInfo write: request name to resume key. */
    private static final String[][] CONTACT = {{"Mobile", "Mobile"}, {"Phone", "ContactPhone"}, {"Email", "Email"},
            {"Address", "Address"}, {"QQ", "ContactQq"}, {"HomePage", "ContactHomePage"}, {"WeiXin", "WeiXin"}};
    private static final String[] BASIC = {"JwName", "Sex", "Height", "Learn", "Birthday", "Livin", "Town", "ExprYears",
            "Computer", "English", "Certificate", "CerNumber", "Marry", "Hukou", "JwAction", "JwType", "FirstWorkTime",
            "PoliticsStatus"};

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/JwApi/Resume/GetResumeInfos", this::resumeInfos);
        server.route("/Jw/ResumeManage.ashx", this::manage);
        server.route("/Jw/ResumeEdit.ashx", this::edit);
        server.route("/Jw/ResumeSetHide.ashx", this::setHide);
        server.route("/Jw/ResumeViewPermissions.ashx", this::viewPermissions);
        server.route("/Jw/CheckRelate.ashx", this::checkRelate);
        server.route("/Jw/ShieldCompany.ashx", this::shieldCompany);
        server.route("/Jw/Attach/List.ashx", this::attachList);
        server.route("/Jw/Attach/Upload.ashx", this::attachUpload);
        server.route("/Jw/Attach/Modify.ashx", this::attachModify);
        server.route("/Jw/Attach/Show.aspx", this::attachShow);
        server.route("/Jw/Attach/Delete.ashx", this::attachDelete);
        server.route("/Jw/Attach/AnalyzeImport.ashx", this::attachAnalyze);
        server.route("/Jw/Attach/RecordStep.ashx", this::attachRecordStep);
        server.route("/Jw/GetVipBenefits.ashx", this::vipBenefits);
        server.route("/Jw/School.ashx", this::schools);
        server.route("/Jw/ResumeDetail.ashx", this::resumeDetail);
        server.route("/Api/OCR_Resume.ashx", this::diagnosis);
        server.route("/Jw/Ai.ashx", this::ai);
        server.route("/Jw/WorkTemplateTags.ashx", this::workTemplates);
        server.route("/Ent/GetJobShareTemplate.ashx", r -> Envelope.ok(store.settings(EXTRAS).get("jobShareTemplates")));
        server.route("/Jw/GoldKey.ashx", this::goldTags);
        server.route("/Jw/OpJwTag.ashx", this::goldTags);
    }

    // Helpers.

    private static JsonObject loginFirst() {
        return Envelope.fail("请先登录");
    }

    private List<JsonObject> resumesOf(JsonObject account) {
        String jwSn = Store.str(account, "JwSn");
        return store.where(RESUMES, r -> jwSn.equals(Store.str(r, "JwSn")));
    }

    /** The account's resume with this ResSn, or its default resume when resSn is empty; null if none. */
    private JsonObject resumeOf(JsonObject account, String resSn) {
        String sn = resSn == null || resSn.isEmpty() ? Store.str(account, "ResSn") : resSn;
        for (JsonObject resume : resumesOf(account)) {
            if (sn.equals(Store.str(resume, "ResSn"))) {
                return resume;
            }
        }
        return null;
    }

    private static JsonArray section(JsonObject resume, String name) {
        JsonElement element = resume.get(name);
        if (element == null || !element.isJsonArray()) {
            element = new JsonArray();
            resume.add(name, element);
        }
        return element.getAsJsonArray();
    }

    /** The section entry (of any of the account's resumes) with this id, or null. */
    private JsonObject entryOf(JsonObject account, String section, String id) {
        for (JsonObject resume : resumesOf(account)) {
            for (JsonElement entry : section(resume, section)) {
                if (id != null && id.equals(Store.str(entry.getAsJsonObject(), "Id"))) {
                    return entry.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private boolean removeEntry(JsonObject account, String section, String id) {
        for (JsonObject resume : resumesOf(account)) {
            JsonArray entries = section(resume, section);
            for (int i = 0; i < entries.size(); i++) {
                if (id != null && id.equals(Store.str(entries.get(i).getAsJsonObject(), "Id"))) {
                    entries.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    private static void copy(Request request, JsonObject target, String param, String key) {
        String value = request.param(param);
        if (value != null) {
            target.addProperty(key, value);
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    // Online resumes.

    /** The account's online resumes, full (sections included). */
    private Object resumeInfos(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        synchronized (store) {
            return Envelope.list(resumesOf(account));
        }
    }

    /** Del, EditTitle, ChangeInfo, ChangeContact, GetBasicInfo, Get, languages. */
    private Object manage(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        String action = request.param("Action", "");
        synchronized (store) {
            switch (action.toLowerCase(Locale.ROOT)) {
                case "get": {
                    JsonArray items = new JsonArray();
                    for (JsonObject resume : resumesOf(account)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("ResSn", Store.str(resume, "ResSn"));
                        item.addProperty("Title", Store.str(resume, "Title"));
                        item.addProperty("JobKind", Store.str(resume, "JobKind"));
                        items.add(item);
                    }
                    return Envelope.list(items);
                }
                case "del": {
                    String ids = request.param("Ids", "");
                    if (resumesOf(account).size() <= 1) {
                        return Envelope.fail("至少保留一份简历");
                    }
                    String jwSn = Store.str(account, "JwSn");
                    int removed = store.remove(RESUMES, r -> jwSn.equals(Store.str(r, "JwSn")) && ids.equals(Store.str(r, "ResSn")));
                    if (removed == 0) {
                        return Envelope.fail("简历不存在");
                    }
                    account.addProperty("ResumeCount", resumesOf(account).size());
                    if (ids.equals(Store.str(account, "ResSn"))) {
                        account.addProperty("ResSn", Store.str(resumesOf(account).get(0), "ResSn"));
                    }
                    return Envelope.ok("", "删除成功");
                }
                case "edittitle": {
                    JsonObject resume = resumeOf(account, request.param("ResSn"));
                    String title = request.param("Title", "").trim();
                    if (resume == null) {
                        return Envelope.fail("简历不存在");
                    }
                    if (title.isEmpty()) {
                        return Envelope.fail("简历名称不能为空");
                    }
                    resume.addProperty("Title", title);
                    return Envelope.ok("", "修改成功");
                }
                case "changecontact": {
                    if (!request.param("Mobile", "").matches("1\\d{10}")) {
                        return Envelope.fail("请输入正确的手机号");
                    }
                    for (JsonObject resume : resumesOf(account)) {
                        for (String[] field : CONTACT) {
                            copy(request, resume, field[0], field[1]);
                        }
                    }
                    return Envelope.ok("", "修改成功");
                }
                case "changeinfo": {
                    if (request.param("JwName", "").trim().isEmpty()) {
                        return Envelope.fail("请输入姓名");
                    }
                    for (JsonObject resume : resumesOf(account)) {
                        JsonObject basic = resume.has("Basic") ? resume.getAsJsonObject("Basic") : new JsonObject();
                        for (String field : BASIC) {
                            copy(request, basic, field, field);
                        }
                        resume.add("Basic", basic);
                    }
                    account.addProperty("JwName", request.param("JwName").trim());
                    copy(request, account, "Sex", "ResSex");
                    return Envelope.ok(Integer.valueOf(Store.str(account, "ResSn")), "保存成功");
                }
                case "getbasicinfo": {
                    JsonObject resume = resumeOf(account, null);
                    if (resume == null) {
                        return Envelope.fail("请先创建简历");
                    }
                    JsonObject basic = resume.has("Basic") ? resume.getAsJsonObject("Basic").deepCopy() : new JsonObject();
                    for (String field : BASIC) {
                        if (!basic.has(field)) {
                            basic.addProperty(field, "");
                        }
                    }
                    return Envelope.ok(basic);
                }
                case "getlanguage": {
                    JsonObject resume = resumeOf(account, null);
                    return Envelope.nestedList(resume == null ? new JsonArray() : section(resume, "Languages"));
                }
                case "addlanguage":
                case "editlanguage": {
                    JsonObject resume = resumeOf(account, null);
                    String name = request.param("Name", "");
                    if (resume == null || name.isEmpty()) {
                        return Envelope.fail("请选择语言");
                    }
                    JsonArray languages = section(resume, "Languages");
                    JsonObject language = null;
                    for (JsonElement element : languages) {
                        if (name.equals(Store.str(element.getAsJsonObject(), "Name"))) {
                            language = element.getAsJsonObject();
                        }
                    }
                    if (language == null) {
                        if (action.equalsIgnoreCase("editlanguage")) {
                            return Envelope.fail("该语言不存在");
                        }
                        language = new JsonObject();
                        languages.add(language);
                    } else if (action.equalsIgnoreCase("addlanguage")) {
                        return Envelope.fail("该语言已添加");
                    }
                    language.addProperty("Name", name);
                    copy(request, language, "Level", "Level");
                    copy(request, language, "Cert", "Cert");
                    return Envelope.ok(Boolean.TRUE, "保存成功");
                }
                case "dellanguage": {
                    JsonObject resume = resumeOf(account, null);
                    String name = request.param("Name", "");
                    JsonArray languages = resume == null ? new JsonArray() : section(resume, "Languages");
                    for (int i = 0; i < languages.size(); i++) {
                        if (name.equals(Store.str(languages.get(i).getAsJsonObject(), "Name"))) {
                            languages.remove(i);
                            return Envelope.ok(Boolean.TRUE, "删除成功");
                        }
                    }
                    return Envelope.fail("该语言不存在");
                }
                default:
                    return Envelope.fail("unknown Action " + action);
            }
        }
    }

    /** The section, its entry keys (request name, stored key) and what an entry must hold. */
    private static final class Section {
        final String name;
        final String[][] fields;
        final String required;
        final String requiredMessage;

        Section(String name, String required, String requiredMessage, String[][] fields) {
            this.name = name;
            this.fields = fields;
            this.required = required;
            this.requiredMessage = requiredMessage;
        }
    }

    private static final Section EXPERIENCE = new Section("ExperienceList", "Company", "请输入公司名称", new String[][]{
            {"hiredate", "ResHireDateStr"}, {"Departuredate", "ResDepartureDateStr"}, {"Company", "Company"},
            {"Job", "Job"}, {"Content", "Content"}, {"Cause", "Cause"}});
    private static final Section EDUCATION = new Section("EducationList", "School", "请输入学校名称", new String[][]{
            {"GraduationDate", "GraduationDateStr"}, {"School", "School"}, {"specialty", "Specialty"},
            {"educational", "Educational"}, {"educationalid", "EducationalId"}, {"SchoolExpr", "SchoolExpr"},
            {"AcademicStructure", "AcademicStructureId"}});
    private static final Section TRAIN = new Section("TrainList", "name", "请输入培训名称", new String[][]{
            {"name", "Name"}, {"content", "Content"}, {"startdate", "Startdate"}, {"enddate", "Enddate"}});
    private static final Section PROJECT = new Section("ProjectList", "ProjectName", "请输入项目名称", new String[][]{
            {"ProjectName", "ProjectName"}, {"Position", "Position"}, {"ProjectIntro", "ProjectIntro"},
            {"BeginDate", "BeginDate"}, {"EndDate", "EndDate"}});

    /** The text fields and the add / edit / delete of the four sections. */
    private Object edit(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        String action = request.param("Action", "");
        synchronized (store) {
            switch (action.toLowerCase(Locale.ROOT)) {
                case "selfintro":
                case "ability":
                case "jobwant": {
                    JsonObject resume = resumeOf(account, request.param("ResSn"));
                    if (resume == null) {
                        return Envelope.fail("简历不存在");
                    }
                    String key = action.equalsIgnoreCase("selfintro") ? "SelfIntro" : action.equalsIgnoreCase("ability") ? "Ability" : "JobWant";
                    resume.addProperty(key, request.param(key, ""));
                    return Envelope.ok("", "保存成功");
                }
                case "jobtype": {
                    JsonObject resume = resumeOf(account, request.param("ResSn"));
                    if (resume == null) {
                        return Envelope.fail("简历不存在");
                    }
                    for (String key : new String[]{"JobKind", "JobCategory", "WorkCity", "JobCategoryTag"}) {
                        copy(request, resume, key, key);
                    }
                    copy(request, resume, "Salary_High", "SalaryHigh");
                    copy(request, resume, "Salary_Low", "SalaryLow");
                    copy(request, resume, "Industry", "ResIndustryCode");
                    return Envelope.ok("", "保存成功");
                }
                case "addexperience":
                    return addEntry(account, request, EXPERIENCE);
                case "editexperience":
                    return editEntry(account, request, EXPERIENCE);
                case "delexperience":
                    return deleteEntry(account, request, EXPERIENCE);
                case "addedu":
                    return addEntry(account, request, EDUCATION);
                case "editedu":
                    return editEntry(account, request, EDUCATION);
                case "deledu":
                    return deleteEntry(account, request, EDUCATION);
                case "addtrain":
                    return addEntry(account, request, TRAIN);
                case "edittrain":
                    return editEntry(account, request, TRAIN);
                case "deltrain":
                    return deleteEntry(account, request, TRAIN);
                case "addprojectexper":
                    return addEntry(account, request, PROJECT);
                case "editprojectexper":
                    return editEntry(account, request, PROJECT);
                case "delprojectexper":
                    return deleteEntry(account, request, PROJECT);
                default:
                    return Envelope.fail("unknown Action " + action);
            }
        }
    }

    private Object addEntry(JsonObject account, Request request, Section section) {
        JsonObject resume = resumeOf(account, request.param("ResSn"));
        if (resume == null) {
            return Envelope.fail("简历不存在");
        }
        if (!request.has(section.required)) {
            return Envelope.fail(section.requiredMessage);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("Id", store.newId());
        entry.addProperty("ResSn", Store.str(resume, "ResSn"));
        if (section == EXPERIENCE) {
            entry.addProperty("Type", "1"); // a work experience's text type, as AI polishing sends it
        }
        for (String[] field : section.fields) {
            copy(request, entry, field[0], field[1]);
        }
        section(resume, section.name).add(entry);
        return Envelope.ok(entry, "添加成功");
    }

    private Object editEntry(JsonObject account, Request request, Section section) {
        JsonObject entry = entryOf(account, section.name, request.param("id"));
        if (entry == null) {
            return Envelope.fail("该记录不存在");
        }
        if (request.param(section.required) != null && !request.has(section.required)) {
            return Envelope.fail(section.requiredMessage);
        }
        for (String[] field : section.fields) {
            copy(request, entry, field[0], field[1]);
        }
        return Envelope.ok(entry, "修改成功");
    }

    private Object deleteEntry(JsonObject account, Request request, Section section) {
        return removeEntry(account, section.name, request.param("id"))
                ? Envelope.ok("", "删除成功") : Envelope.fail("该记录不存在");
    }

    /** Action=Set toggles the resume's hidden state; the reply says which it is now. */
    private Object setHide(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        synchronized (store) {
            JsonObject resume = resumeOf(account, request.param("ResSn"));
            if (resume == null) {
                return Envelope.fail("简历不存在");
            }
            boolean hidden = !resume.has("Hidden") || !resume.get("Hidden").getAsBoolean();
            resume.addProperty("Hidden", hidden);
            JsonObject state = new JsonObject();
            state.addProperty("ResSn", Store.str(resume, "ResSn"));
            state.addProperty("Hidden", hidden);
            return Envelope.ok(state, hidden ? "简历已隐藏" : "简历已公开");
        }
    }

    /** The name shown to companies (action=set_show_name, selname) and the settings (get_setting). */
    private Object viewPermissions(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        synchronized (store) {
            JsonObject resume = resumeOf(account, null);
            if (resume == null) {
                return Envelope.fail("请先创建简历");
            }
            if ("set_show_name".equalsIgnoreCase(request.param("action"))) {
                resume.addProperty("ShowName", request.param("selname", ""));
            }
            JsonObject state = new JsonObject();
            state.addProperty("ShowName", Store.str(resume, "ShowName"));
            state.addProperty("Hidden", resume.has("Hidden") && resume.get("Hidden").getAsBoolean());
            return Envelope.ok(state);
        }
    }

    /** SendCode issues a code for the (DES) mobile; Mobile checks it and marks the mobile checked. */
    private Object checkRelate(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        String phone = request.desParam("Mobile");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Envelope.fail("请输入正确的手机号");
        }
        if ("SendCode".equalsIgnoreCase(request.param("Action"))) {
            store.issueSmsCode(phone);
            return Envelope.ok("", "验证码已发送");
        }
        if (!store.checkSmsCode(phone, request.param("Code"))) {
            return Envelope.fail("验证码错误");
        }
        synchronized (store) {
            for (JsonObject resume : resumesOf(account)) {
                resume.addProperty("Mobile", phone);
                resume.addProperty("MobileChecked", true);
            }
        }
        return Envelope.ok("", "验证成功");
    }

    /** Add / Del / Get a keyword of companies that may not see the resume. */
    private Object shieldCompany(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        String jwSn = Store.str(account, "JwSn");
        String action = request.param("Action", "");
        String keyword = request.param("Keyword", "").trim();
        synchronized (store) {
            List<JsonObject> mine = store.where(BLOCKED, b -> jwSn.equals(Store.str(b, "JwSn")));
            if (action.equalsIgnoreCase("Add")) {
                if (keyword.isEmpty()) {
                    return Envelope.fail("请输入公司关键字");
                }
                for (JsonObject blocked : mine) {
                    if (keyword.equals(Store.str(blocked, "Keyword"))) {
                        return Envelope.fail("该关键字已屏蔽");
                    }
                }
                JsonObject blocked = new JsonObject();
                blocked.addProperty("JwSn", jwSn);
                blocked.addProperty("Keyword", keyword);
                store.add(BLOCKED, blocked);
            } else if (action.equalsIgnoreCase("Del")) {
                store.remove(BLOCKED, b -> jwSn.equals(Store.str(b, "JwSn")) && keyword.equals(Store.str(b, "Keyword")));
            }
            List<String> keywords = new ArrayList<>();
            for (JsonObject blocked : store.where(BLOCKED, b -> jwSn.equals(Store.str(b, "JwSn")))) {
                keywords.add(Store.str(blocked, "Keyword"));
            }
            return Envelope.list(keywords);
        }
    }

    /**
     * A job seeker's resume as others read it (Action guest / detail, data {JwSn}): name, number and
     * share link; a hidden resume is refused. Action=tags: its tags (job kind and section names).
     */
    private Object resumeDetail(Request request) {
        JsonObject account = store.find("accounts", "JwSn", request.param("JwSn"));
        synchronized (store) {
            JsonObject resume = account == null ? null : resumeOf(account, null);
            if (resume == null) {
                return Envelope.fail("简历不存在");
            }
            if ("tags".equalsIgnoreCase(request.param("Action"))) {
                JsonArray tags = new JsonArray();
                for (String name : new String[]{Store.str(resume, "JobKind"), Store.str(resume.getAsJsonObject("Basic"), "Learn")}) {
                    if (!name.isEmpty()) {
                        JsonObject tag = new JsonObject();
                        tag.addProperty("Name", name);
                        tags.add(tag);
                    }
                }
                JsonObject list = new JsonObject();
                list.addProperty("Count", tags.size());
                list.add("Datas", tags);
                return Envelope.ok(list);
            }
            if (resume.has("Hidden") && resume.get("Hidden").getAsBoolean()) {
                return Envelope.fail("该简历已被求职者屏蔽");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("Jw_Name", Store.str(account, "JwName"));
            detail.addProperty("Jw_SN", Integer.parseInt(Store.str(account, "JwSn")));
            detail.addProperty("ShareLink", "http://" + request.header("Host") + "/Jw/ResumeShare.aspx?jwsn=" + Store.str(account, "JwSn") + "&from=app");
            return Envelope.ok(detail);
        }
    }

    /**
     * Schools ("resumeSchools": Name, City): Action=default all of them, nearby those of the City,
     * search those whose name holds the KeyWord.
     */
    private Object schools(Request request) {
        String action = request.param("Action", "default");
        String city = request.param("City", "");
        String keyWord = request.param("KeyWord", "").trim();
        List<String> names = new ArrayList<>();
        for (JsonObject school : store.list("resumeSchools")) {
            String name = Store.str(school, "Name");
            if (action.equalsIgnoreCase("nearby") && !city.isEmpty() && !city.startsWith(Store.str(school, "City"))
                    || action.equalsIgnoreCase("search") && (keyWord.isEmpty() || !name.contains(keyWord))) {
                continue;
            }
            names.add(name);
        }
        return Envelope.ok(names);
    }

    // Attachment resumes.

    private List<JsonObject> attachmentsOf(JsonObject account) {
        String jwSn = Store.str(account, "JwSn");
        return store.where(ATTACHMENTS, a -> jwSn.equals(Store.str(a, "JwSn")));
    }

    private JsonObject attachmentOf(JsonObject account, String id) {
        for (JsonObject attachment : attachmentsOf(account)) {
            if (id != null && id.equals(Store.str(attachment, "Id"))) {
                return attachment;
            }
        }
        return null;
    }

    /** The account's attachments, newest first, each with the preview URL of its file. */
    private Object attachList(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        synchronized (store) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject attachment : attachmentsOf(account)) {
                JsonObject item = new JsonObject();
                item.addProperty("Id", Integer.parseInt(Store.str(attachment, "Id")));
                item.addProperty("Title", Store.str(attachment, "Title"));
                item.addProperty("ShowUrl", "http://" + request.header("Host") + Store.str(attachment, "ShowUrl"));
                item.addProperty("IsAnalyze", !Store.str(attachment, "Text").isEmpty());
                list.add(0, item);
            }
            return Envelope.list(list);
        }
    }

    /** Multipart part "Files": keeps the file (its text when it is plain text); ExtId is the new id. */
    private Object attachUpload(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        Request.Part part = request.file("Files");
        if (part == null || part.content.length == 0) {
            return Envelope.fail("请选择要上传的简历");
        }
        String name = part.fileName.toLowerCase(Locale.ROOT);
        if (!name.matches(".*\\.(doc|docx|pdf|txt|jpg|jpeg|png)")) {
            return Envelope.fail("不支持该文件格式");
        }
        synchronized (store) {
            JsonObject attachment = new JsonObject();
            String id = store.newId();
            attachment.addProperty("Id", id);
            attachment.addProperty("JwSn", Store.str(account, "JwSn"));
            attachment.addProperty("Title", part.fileName);
            attachment.addProperty("ShowUrl", "/Jw/Attach/Show.aspx?id=" + id);
            attachment.addProperty("Text", name.endsWith(".txt") ? new String(part.content, StandardCharsets.UTF_8).trim() : "");
            attachment.addProperty("CreateTime", today());
            store.add(ATTACHMENTS, attachment);
            return Envelope.withExtId(Envelope.ok(part.fileName, "上传成功"), id);
        }
    }

    /** The preview page of an attachment (id, with the login token): its title and text. */
    private Object attachShow(Request request) {
        JsonObject account = store.accountByToken(request.token());
        JsonObject attachment = account == null ? null : attachmentOf(account, request.param("id"));
        String body = attachment == null ? "<html><body>请先登录</body></html>"
                : "<html><body><h3>" + Store.str(attachment, "Title") + "</h3><pre>" + Store.str(attachment, "Text") + "</pre></body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Renames (attachmentId, title); the file's extension stays. */
    private Object attachModify(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        synchronized (store) {
            JsonObject attachment = attachmentOf(account, request.param("attachmentId"));
            String title = request.param("title", "").trim();
            if (attachment == null) {
                return Envelope.fail("附件简历不存在");
            }
            if (title.isEmpty()) {
                return Envelope.fail("简历名称不能为空");
            }
            String old = Store.str(attachment, "Title");
            int dot = old.lastIndexOf('.');
            attachment.addProperty("Title", title + (dot >= 0 ? old.substring(dot) : ""));
            return Envelope.ok("", "修改成功");
        }
    }

    /** Deletes (attachmentId). */
    private Object attachDelete(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        String jwSn = Store.str(account, "JwSn");
        String id = request.param("attachmentId", "");
        int removed = store.remove(ATTACHMENTS, a -> jwSn.equals(Store.str(a, "JwSn")) && id.equals(Store.str(a, "Id")));
        return removed == 0 ? Envelope.fail("附件简历不存在") : Envelope.ok("", "删除成功");
    }

    /**
     * The sections an attachment's text gives, one per non-empty paragraph: "自我评价：..." is a
     * self-assessment, any other paragraph a work description. TotalStep is their count.
     */
    private static List<String> paragraphs(JsonObject attachment) {
        List<String> result = new ArrayList<>();
        for (String paragraph : Store.str(attachment, "Text").split("\\n\\s*\\n|\\r\\n\\s*\\r\\n")) {
            if (!paragraph.trim().isEmpty()) {
                result.add(paragraph.trim());
            }
        }
        return result;
    }

    /** The analysis of an attachment (attachmentId): TotalStep = how many sections can be synced. */
    private Object attachAnalyze(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        synchronized (store) {
            JsonObject attachment = attachmentOf(account, request.param("attachmentId"));
            if (attachment == null) {
                return Envelope.fail("附件简历不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("TotalStep", paragraphs(attachment).size());
            return Envelope.ok(info);
        }
    }

    /** Syncs the attachment's first {@code step} sections into the online resume resSn. */
    private Object attachRecordStep(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        synchronized (store) {
            JsonObject attachment = attachmentOf(account, request.param("attachmentId"));
            JsonObject resume = resumeOf(account, request.param("resSn"));
            if (attachment == null || resume == null) {
                return Envelope.fail("简历不存在");
            }
            List<String> sections = paragraphs(attachment);
            int step = Math.min(request.intParam("step", 0), sections.size());
            for (String text : sections.subList(0, Math.max(step, 0))) {
                if (text.startsWith("自我评价")) {
                    resume.addProperty("SelfIntro", text.replaceFirst("^自我评价[:：]?", "").trim());
                } else {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("Id", store.newId());
                    entry.addProperty("ResSn", Store.str(resume, "ResSn"));
                    entry.addProperty("Company", Store.str(attachment, "Title"));
                    entry.addProperty("Content", text);
                    section(resume, "ExperienceList").add(entry);
                }
            }
            return Envelope.ok(new JsonArray(), "同步成功");
        }
    }

    // Diagnosis.

    private int freeDiagnoses(JsonObject account) {
        JsonElement count = store.settings(QUOTA).get(Store.str(account, "JwSn"));
        return count == null ? 0 : count.getAsInt();
    }

    /** The account's benefits: free diagnoses left and its paid, unused diagnosis orders. */
    private Object vipBenefits(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        JsonObject benefits = new JsonObject();
        benefits.addProperty("IsVIP", !Store.str(account, "Vip2ExpireDate").isEmpty());
        benefits.addProperty("PolishCnt", 0);
        benefits.addProperty("DiagnoseCnt", freeDiagnoses(account));
        benefits.add("DiagnosePaidList", new JsonArray());
        benefits.addProperty("AssessCnt", 0);
        return Envelope.ok(benefits);
    }

    /**
     * Diagnose (free or with a paid order), the product (personalProducts' resume_diagnosis),
     * the paid history and a past result.
     */
    private Object diagnosis(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return loginFirst();
        }
        String action = request.param("action", "");
        String jwSn = Store.str(account, "JwSn");
        synchronized (store) {
            switch (action) {
                case "get_product":
                    return Envelope.ok(store.find("personalProducts", "Sign", "resume_diagnosis"));
                case "get_paid_list": {
                    JsonObject list = new JsonObject();
                    JsonArray datas = new JsonArray();
                    for (JsonObject done : store.where(DIAGNOSES, d -> jwSn.equals(Store.str(d, "JwSn")))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("name", Store.str(done, "name"));
                        item.addProperty("orderNo", Store.str(done, "orderNo"));
                        item.addProperty("createTime", Store.str(done, "createTime"));
                        datas.add(item);
                    }
                    list.addProperty("Count", datas.size());
                    list.add("Datas", datas);
                    return Envelope.ok(list);
                }
                case "get_order_detail": {
                    JsonObject done = store.find(DIAGNOSES, "orderNo", request.param("orderNo"));
                    if (done == null || !jwSn.equals(Store.str(done, "JwSn"))) {
                        return Envelope.fail("诊断记录不存在");
                    }
                    return Envelope.ok(new JsonPrimitive(done.get("detail").toString()));
                }
                case "ocr_for_free": {
                    int free = freeDiagnoses(account);
                    if (free <= 0) {
                        return Envelope.fail("免费诊断次数已用完");
                    }
                    JsonObject result = diagnose(account, request.param("attachmentId", "0"), "FREE" + store.newId());
                    if (result != null) {
                        store.settings(QUOTA).addProperty(jwSn, free - 1);
                    }
                    return result == null ? Envelope.fail("简历不存在") : Envelope.ok(result);
                }
                default:
                    // a paid diagnosis needs a paid order: payment answers unpaid, so none exists
                    return Envelope.fail("订单未支付");
            }
        }
    }

    /**
     * Diagnoses the online resume (attachmentId "0") or an attachment: the completeness score
     * counts the filled parts, the relevance score the length of the descriptions; the record
     * is kept for the history.
     */
    private JsonObject diagnose(JsonObject account, String attachmentId, String orderNo) {
        String name;
        List<String> parts = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        int textLength;
        if ("0".equals(attachmentId)) {
            JsonObject resume = resumeOf(account, null);
            if (resume == null) {
                return null;
            }
            name = Store.str(resume, "Title");
            String[][] checks = {{"Mobile", "联系方式"}, {"SelfIntro", "自我评价"}, {"ExperienceList", "工作经历"},
                    {"EducationList", "教育经历"}, {"ProjectList", "项目经历"}};
            textLength = Store.str(resume, "SelfIntro").length();
            for (String[] check : checks) {
                String value = Store.str(resume, check[0]);
                (value.isEmpty() || value.equals("[]") ? missing : parts).add(check[1]);
            }
            for (JsonElement entry : section(resume, "ExperienceList")) {
                textLength += Store.str(entry.getAsJsonObject(), "Content").length();
            }
        } else {
            JsonObject attachment = attachmentOf(account, attachmentId);
            if (attachment == null) {
                return null;
            }
            name = Store.str(attachment, "Title");
            List<String> paragraphs = paragraphs(attachment);
            textLength = Store.str(attachment, "Text").length();
            for (String paragraph : paragraphs) {
                parts.add(paragraph.length() > 12 ? paragraph.substring(0, 12) + "…" : paragraph);
            }
            if (paragraphs.isEmpty()) {
                missing.add("可识别的文字内容");
            }
        }
        int total = parts.size() + missing.size();
        JsonObject detail = new JsonObject();
        detail.addProperty("summary", missing.isEmpty() ? "简历内容完整。" : "简历缺少：" + String.join("、", missing) + "。");
        detail.addProperty("structureCompletenessScore", total == 0 ? 0 : parts.size() * 100 / total);
        detail.addProperty("contentRelevanceScore", Math.min(100, textLength / 5));
        JsonArray competencies = new JsonArray();
        parts.forEach(competencies::add);
        detail.add("coreCompetencies", competencies);
        JsonArray suggestions = new JsonArray();
        for (String part : missing) {
            suggestions.add("补充" + part);
        }
        if (textLength < 100) {
            suggestions.add("丰富工作内容和自我评价的描述");
        }
        detail.add("optimizationSuggestions", suggestions);
        JsonObject record = new JsonObject();
        record.addProperty("JwSn", Store.str(account, "JwSn"));
        record.addProperty("name", name);
        record.addProperty("orderNo", orderNo);
        record.addProperty("createTime", today());
        record.add("detail", detail);
        store.add(DIAGNOSES, record);
        return detail;
    }

    // AI polishing, work-description templates, highlight tags.

    /**
     * Ai.ashx, per account: getprice (the AI product), getcount (bought uses left, AiCount, 0 until an
     * order is paid), getfreecount (free uses left, AiFreeCount, from the seed's aiFreeCount),
     * getlist (this experience's results), getai (ispay 1 spends a bought use, 0 a free one; the text
     * is polished into numbered sentences), updatelog (links results, comma-separated ids, to an experience).
     */
    private Object ai(Request r) {
        JsonObject account = store.accountByToken(r.token());
        if (account == null) {
            return loginFirst();
        }
        JsonObject extras = store.settings(EXTRAS);
        if (!account.has("AiFreeCount")) {
            account.addProperty("AiFreeCount", extras.get("aiFreeCount").getAsInt());
        }
        String jwSn = Store.str(account, "JwSn");
        String action = r.param("Action", "");
        switch (action.toLowerCase(Locale.ROOT)) {
            case "getprice":
                return Envelope.ok(store.find("personalProducts", "Sign", Store.str(extras, "aiProductSign")));
            case "getcount":
                return Envelope.ok(account.has("AiCount") ? account.get("AiCount").getAsInt() : 0);
            case "getfreecount":
                return Envelope.ok(account.get("AiFreeCount").getAsInt());
            case "getlist":
                return Envelope.ok(store.where(AI_LOGS, l -> jwSn.equals(Store.str(l, "JwSn"))
                        && r.param("experid", "").equals(Store.str(l, "experid")) && r.param("type", "").equals(Store.str(l, "type"))));
            case "updatelog":
                for (JsonObject log : store.where(AI_LOGS, l -> jwSn.equals(Store.str(l, "JwSn")))) {
                    if (Arrays.asList(r.param("logids", "").split(",")).contains(Store.str(log, "ID"))) {
                        log.addProperty("experid", r.param("experid", ""));
                    }
                }
                return Envelope.ok(account.get("AiFreeCount").getAsInt());
            case "getai":
                String key = "1".equals(r.param("ispay")) ? "AiCount" : "AiFreeCount";
                int left = account.has(key) ? account.get(key).getAsInt() : 0;
                if (left <= 0) {
                    return Envelope.fail("AI润色次数不足");
                }
                StringBuilder polished = new StringBuilder();
                int n = 0;
                for (String sentence : r.param("contentEx", "").split("[。；;！!\\n]+")) {
                    if (!sentence.trim().isEmpty()) {
                        polished.append(polished.length() > 0 ? "\n" : "").append(++n).append("、").append(sentence.trim()).append("。");
                    }
                }
                account.addProperty(key, left - 1);
                JsonObject log = new JsonObject();
                log.addProperty("ID", store.newId());
                log.addProperty("JwSn", jwSn);
                log.addProperty("experid", r.param("experid", ""));
                log.addProperty("type", r.param("type", ""));
                log.addProperty("contentAI", polished.toString());
                store.add(AI_LOGS, log);
                return Envelope.ok(log);
            default:
                return Envelope.fail("不支持的操作");
        }
    }

    /** The seed's work-description examples whose keyword and the job (keyWord) contain one another. */
    private Object workTemplates(Request r) {
        String job = r.param("keyWord", "").trim();
        JsonArray found = new JsonArray();
        for (JsonElement element : store.settings(EXTRAS).getAsJsonArray("workTemplates")) {
            String keyword = Store.str(element.getAsJsonObject(), "Keyword");
            if (!job.isEmpty() && (job.contains(keyword) || keyword.contains(job))) {
                found.add(element);
            }
        }
        return Envelope.ok(found);
    }

    /** GoldKey: the offered highlight tags and the account's; OpJwTag GoldTag Replace: TagList (comma-separated) becomes the account's. */
    private Object goldTags(Request r) {
        JsonObject account = store.accountByToken(r.token());
        if (account == null) {
            return loginFirst();
        }
        if ("GoldTag".equalsIgnoreCase(r.param("Action", ""))) {
            JsonArray tags = new JsonArray();
            for (String tag : r.param("TagList", "").split(",")) {
                if (!tag.trim().isEmpty()) {
                    tags.add(tag.trim());
                }
            }
            account.add("GoldTags", tags);
            return Envelope.ok("");
        }
        JsonObject data = new JsonObject();
        data.add("Tags", store.settings(EXTRAS).get("goldTags"));
        data.add("TagList", account.has("GoldTags") ? account.get("GoldTags") : new JsonArray());
        return Envelope.ok(data);
    }
}
