package bczp.activity.ui.personal.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import bczp.activity.BackendTestBase;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

/** The resume's sections, languages and blocked companies, through ResumeManageViewModel. */
@RunWith(ResumeTestRunner.class)
public class ResumeSectionsTest extends BackendTestBase {


    private JsonArray section(String name) {
        return backend.store().find("resumes", "ResSn", "5001").getAsJsonArray(name);
    }

    @Test
    public void addEditAndDeleteWorkExperience() {
        logIn("1001");
        ResumeManageViewModel viewModel = new ResumeManageViewModel();
        Resume.ExperienceListBean bean = BackendServer.GSON.fromJson("{\"ResSn\":\"5001\",\"Company\":\"吉林省草原商贸有限公司\","
                + "\"Job\":\"销售代表\",\"ResHireDateStr\":\"2024-07\",\"ResDepartureDateStr\":\"\",\"Cause\":\"\",\"Content\":\"负责洮南市区域的客户开发与维护工作。\"}", Resume.ExperienceListBean.class);
        viewModel.addResumeInfoWorkExpr(bean);
        awaitUi(() -> viewModel.getResumeInfoWorkExprAddStateLiveData().getValue() != null);
        Resume.ExperienceListBean added = viewModel.getResumeInfoWorkExprAddStateLiveData().getValue();
        assertEquals("吉林省草原商贸有限公司", added.getCompany());
        assertEquals(2, section("ExperienceList").size());

        added.setContent("负责洮南市和大安市的客户开发，年销售额两百万。");
        viewModel.modifyResumeInfoWorkExpr(added);
        awaitUi(() -> Boolean.TRUE.equals(viewModel.getResumeInfoModifyStateLiveData().getValue()));
        assertEquals("负责洮南市和大安市的客户开发，年销售额两百万。", section("ExperienceList").get(1).getAsJsonObject().get("Content").getAsString());

        viewModel.deleteResumeInfoWorkExpr(added.getId());
        awaitUi(() -> Boolean.TRUE.equals(viewModel.getResumeInfoWorkExprDeleteStateLiveData().getValue()));
        assertEquals(1, section("ExperienceList").size());
    }

    @Test
    public void sectionEntryNeedsItsName() {
        logIn("1001");
        ResumeManageViewModel viewModel = new ResumeManageViewModel();
        viewModel.addResumeInfoWorkExpr(BackendServer.GSON.fromJson("{\"ResSn\":\"5001\",\"Company\":\"\",\"Job\":\"\",\"Content\":\"\",\"Cause\":\"\","
                + "\"ResHireDateStr\":\"\",\"ResDepartureDateStr\":\"\"}", Resume.ExperienceListBean.class));
        awaitUi(() -> backend.requestsTo("/Jw/ResumeEdit.ashx").size() == 1);
        shadowIdle();
        assertNull(viewModel.getResumeInfoWorkExprAddStateLiveData().getValue());
        assertEquals(1, section("ExperienceList").size());
    }

    @Test
    public void addAndDeleteEducationTrainingAndProjects() {
        logIn("1001");
        ResumeManageViewModel viewModel = new ResumeManageViewModel();
        viewModel.addResumeInfoEduExpr(BackendServer.GSON.fromJson("{\"School\":\"白城师范学院\",\"Specialty\":\"英语\","
                + "\"Educational\":\"本科\",\"GraduationDateStr\":\"2018-06\"}", Resume.EducationListBean.class));
        viewModel.addResumeInfoTrainExpr(BackendServer.GSON.fromJson("{\"Name\":\"安卓开发培训\",\"Content\":\"Kotlin\"}", Resume.TrainItem.class));
        viewModel.addResumeInfoProjectExpr(BackendServer.GSON.fromJson("{\"ProjectName\":\"本地招聘App\",\"Position\":\"开发\","
                + "\"ResSn\":\"5001\"}", Resume.ProjectListBean.class));
        awaitUi(() -> viewModel.getResumeInfoEduExprAddStateLiveData().getValue() != null
                && viewModel.getResumeInfoTrainExprAddStateLiveData().getValue() != null
                && viewModel.getResumeInfoProjectExprAddStateLiveData().getValue() != null);
        assertEquals("白城师范学院", section("EducationList").get(1).getAsJsonObject().get("School").getAsString());
        assertEquals("安卓开发培训", section("TrainList").get(0).getAsJsonObject().get("Name").getAsString());
        assertEquals("本地招聘App", section("ProjectList").get(0).getAsJsonObject().get("ProjectName").getAsString());

        viewModel.deleteResumeInfoEduExpr(viewModel.getResumeInfoEduExprAddStateLiveData().getValue().getId());
        viewModel.deleteResumeInfoTrainExpr(viewModel.getResumeInfoTrainExprAddStateLiveData().getValue().getId());
        viewModel.deleteResumeInfoProjectExpr(viewModel.getResumeInfoProjectExprAddStateLiveData().getValue().getId());
        awaitUi(() -> Boolean.TRUE.equals(viewModel.getResumeInfoEduExprDeleteStateLiveData().getValue())
                && Boolean.TRUE.equals(viewModel.getResumeInfoTrainExprDeleteStateLiveData().getValue())
                && Boolean.TRUE.equals(viewModel.getResumeInfoProjectExprDeleteStateLiveData().getValue()));
        assertEquals(1, section("EducationList").size());
        assertEquals(0, section("TrainList").size());
        assertEquals(0, section("ProjectList").size());
    }

    @Test
    public void addAndListLanguages() {
        logIn("1001");
        ResumeManageViewModel viewModel = new ResumeManageViewModel();
        viewModel.addLanguage("英语", "熟练", "CET-6");
        awaitUi(() -> Boolean.TRUE.equals(viewModel.getResumeInfoModifyStateLiveData().getValue()));
        viewModel.getLanguageList();
        awaitUi(() -> viewModel.getResumeInfoLanguagesLiveData().getValue() != null);
        assertEquals(1, viewModel.getResumeInfoLanguagesLiveData().getValue().size());
        assertEquals("CET-6", section("Languages").get(0).getAsJsonObject().get("Cert").getAsString());
    }

    @Test
    public void blockCompaniesByKeyword() {
        logIn("1001");
        ResumeManageViewModel viewModel = new ResumeManageViewModel();
        viewModel.addBlockEnt("鹤翔");
        awaitUi(() -> viewModel.getBlockEntLiveData().getValue() != null);
        assertTrue(viewModel.getBlockEntLiveData().getValue().isSuccessCode());

        viewModel.addBlockEnt("鹤翔");
        awaitUi(() -> !viewModel.getBlockEntLiveData().getValue().isSuccessCode());
        assertEquals("该关键字已屏蔽", viewModel.getBlockEntLiveData().getValue().getMessage());

        viewModel.loadBlockEnt();
        awaitUi(() -> viewModel.getBlockEntListLiveData().getValue() != null);
        assertEquals("[鹤翔]", viewModel.getBlockEntListLiveData().getValue().toString());
        viewModel.removeBlockEnt("鹤翔");
        awaitUi(() -> backend.store().list("resumeBlockedCompanies").isEmpty());
        assertFalse(backend.store().list("resumeBlockedCompanies").iterator().hasNext());
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
