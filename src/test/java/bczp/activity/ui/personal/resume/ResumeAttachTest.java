package bczp.activity.ui.personal.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

import bczp.activity.AppConfig;
import bczp.activity.ui.personal.resume.activity.PickFullResumeActivity;
import bczp.activity.ui.personal.resume.activity.ResumeAttachAnalyseResultActivity;
import bczp.activity.ui.personal.resume.activity.ResumeAttachPreviewActivity;
import bczp.activity.ui.personal.resume.activity.ResumeUploadActivity;
import bczp.activity.ui.personal.resume.bean.ResumeAttach;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseWebViewFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.personal.resume.activity.ResumeFileListActivity;

/** Attachment resumes: the list, rename, delete, upload, analyse and sync. */
@RunWith(ResumeTestRunner.class)
public class ResumeAttachTest extends BackendTestBase {


    @Test
    public void listShowsMyAttachments() {
        logIn("1001");
        ResumeFileListActivity activity = Robolectric.buildActivity(ResumeFileListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        awaitUi(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(ResumeTests.listTexts(list).contains("张三简历.txt"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void renameAndDeleteAnAttachment() {
        logIn("1001");
        ResumeFileListActivity activity = Robolectric.buildActivity(ResumeFileListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        awaitUi(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_detail_content);
        ResumeManageViewModel viewModel = new ViewModelProvider(fragment).get(ResumeManageViewModel.class);
        ResumeAttach attach = viewModel.getResumeAttachListLiveData().getValue().get(0);

        viewModel.modifyAttachResumeTitle(attach, "张三-安卓开发", ".txt");
        awaitUi(() -> viewModel.getResumeAttachInfoModifyLiveData().getValue() != null);
        assertEquals("张三-安卓开发.txt", backend.store().find("resumeAttachments", "Id", "8001").get("Title").getAsString());

        viewModel.deleteResumeAttach(attach);
        awaitUi(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(backend.store().list("resumeAttachments").isEmpty());
    }

    @Test
    public void uploadAnAttachment() throws Exception {
        logIn("1001");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked/李四简历.pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "%PDF-1.4 resume".getBytes(StandardCharsets.UTF_8));
        ResumeUploadActivity activity = Robolectric.buildActivity(ResumeUploadActivity.class).setup().get();
        activity.findViewById(R.id.btn_resume_simple_action).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        awaitUi(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("李四简历.pdf", backend.store().list("resumeAttachments").get(1).get("Title").getAsString());
    }

    @Test
    public void analyseAnAttachmentAndSyncIntoTheOnlineResume() {
        logIn("1001");
        AppWebViewParams params = new AppWebViewParams();
        params.setJumpUrl(AppConfig.BASE_URL + "/Jw/Attach/Show.aspx?id=8001");
        params.setTitle("简历预览");
        Intent intent = new Intent().putExtra(BaseWebViewFragment2.ARGUMENT_CLASS_WEBVIEW_PARAMS, params)
                .putExtra("is_analyse", true).putExtra("attach_id", 8001);
        ResumeAttachPreviewActivity preview = Robolectric.buildActivity(ResumeAttachPreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.tvAnalyse).performClick();
        awaitUi(() -> shadowOf(preview).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(2, pick.getIntExtra("step", 0));

        PickFullResumeActivity picker = Robolectric.buildActivity(PickFullResumeActivity.class, pick).setup().get();
        LinearLayout resumes = picker.findViewById(R.id.ll_resume_simple_list);
        awaitUi(() -> resumes.getChildCount() == 1);
        assertEquals("张三的简历|", ResumeTests.texts(resumes));
        resumes.getChildAt(0).performClick();
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Intent result = shadowOf(preview).getNextStartedActivity();
        ResumeAttachAnalyseResultActivity sync = Robolectric.buildActivity(ResumeAttachAnalyseResultActivity.class, result).setup().get();
        assertTrue(ResumeTests.texts(sync.getWindow().getDecorView()).contains("共解析出2项内容"));
        sync.findViewById(R.id.btn_resume_simple_action).performClick();
        JsonObject resume = backend.store().find("resumes", "ResSn", "5001");
        awaitUi(() -> resume.getAsJsonArray("ExperienceList").size() == 2);
        assertEquals("五年移动开发经验，熟悉Java与Kotlin。", resume.get("SelfIntro").getAsString());
    }
}
