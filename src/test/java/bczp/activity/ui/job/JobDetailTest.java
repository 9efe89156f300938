/*
 * Tests JobDetailViewModel directly, without a screen, together with the dialogs and activities
 * the job page opens. page builds a view model with only mJobParams set. Each call then fills one
 * live data, which the tests await and check against the backend store. The topics are reading a
 * job, applying with the top and hide options, and the company's phone states. They also cover
 * collecting, reporting, sharing and the call dialog. Activities started from a host are rebuilt
 * from the captured Intent by started().
 */
package bczp.activity.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.job.activity.AppReportActivity;
import bczp.activity.ui.job.activity.AppReportListActivity;
import bczp.activity.ui.job.bean.JobDetailRequestParams;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;
import bczp.activity.ui.personal.attention.activity.JobCollectGroupActivity;
import bczp.activity.ui.personal.resume.dialog.ResumeApplyTopDialog;
import bczp.activity.ui.tim.data.TIMCallPhone;
import bczp.activity.ui.tim.view.TIMCallPhoneDialog;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.view.AppShareJobBottomDialog;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * The job page's jobs through its view model and screens: read a job (or its stopped message),
 * apply with the top and hide options and the ten-day block, the company's phone states, collect
 * and uncollect, report, share, and the call dialog.
 */
public class JobDetailTest extends BackendTestBase {

    private static JobDetailViewModel page(String jobSn) {
        // Only the job params are set, so this is enough for the calls made here.
        JobDetailViewModel model = new JobDetailViewModel();
        model.mJobParams = new JobDetailRequestParams(jobSn);
        return model;
    }

    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Fails unless the next started activity is of the expected class, then builds and sets up
     * that activity from the same Intent.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private List<JsonObject> applications() {
        return backend.store().list("jobApplications");
    }

    // Read a job.

    @Test
    public void aJobShowsItsDetailAndAStoppedJobItsMessage() {
        JobDetailViewModel job = page("61001");
        job.getJobDetail();
        awaitUi(() -> job.getJobDetailLiveData().getValue() != null);
        assertEquals("Android开发工程师", job.mJobDetailBean.getJobName());
        assertEquals("白城鹤翔科技有限公司", job.mJobDetailBean.getEntName());
        assertEquals("五险一金,双休", job.mJobDetailBean.Medals);
        // FinalPoint is compared as the string "-1".
        assertEquals("-1", job.mJobDetailBean.getFinalPoint());
        assertEquals(2, job.mJobDetailBean.OtherJob.size());

        JobDetailViewModel stopped = page("62003");
        stopped.getJobDetail();
        // A stopped job fills only the stop live data with its message, and the detail live data
        // stays null.
        awaitUi(() -> stopped.getJobStopLiveData().getValue() != null);
        assertEquals("该职位已停止招聘，看看其他职位吧", stopped.getJobStopLiveData().getValue().getMessage());
        assertNull(stopped.getJobDetailLiveData().getValue());
    }

    // Apply.

    @Test
    public void applyOnTopHiddenThenDeliveredAndRefusedForTenDays() {
        logIn("1001");
        JobDetailViewModel job = page("61001");
        job.getApplyOnTopCount();
        awaitUi(() -> job.getApplyToTopLiveData().getValue() != null);
        // User 1001 starts with one top application available.
        assertEquals(Integer.valueOf(1), job.getApplyToTopLiveData().getValue());

        // With true as the last argument, the stored application has both Top and Hide set, and
        // the returned state is "2".
        job.applyJob("5001", "61001", true);
        awaitUi(() -> job.getApplyJobStateLiveData().getValue() != null);
        assertEquals("2", job.getApplyJobStateLiveData().getValue());
        JsonObject application = applications().get(0);
        assertTrue(application.get("Top").getAsBoolean());
        assertTrue(application.get("Hide").getAsBoolean());

        job.getIsDeliver();
        awaitUi(() -> Boolean.TRUE.equals(job.getDeliverLiveData().getValue()));

        // A second application to the same job within ten days is refused with a toast;
        // applyJob2's state stays null and the store still holds one application.
        job.applyJob2("5001", "61001", false);
        awaitUi(() -> "十天内不能重复投递同一岗位".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(job.getApplyJobStateLiveData2().getValue());
        assertEquals(1, applications().size());
    }

    @Test
    public void noTopApplicationIsLeftAfterTodaysOne() {
        logIn("1001");
        JobDetailViewModel job = page("61002");
        // The first application uses up today's single top application, so the next applyJob call
        // for 61003 is refused and only one application is stored.
        job.applyJob("5001", "61002", false);
        awaitUi(() -> job.getApplyJobStateLiveData().getValue() != null);
        job.applyJob("5001", "61003", false);
        awaitUi(() -> "今日置顶投递次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, applications().size());
    }

    @Test
    public void applyDialogOffersTopOnlyWhileSomeAreLeft() {
        FragmentActivity activity = host();
        final boolean[] chosen = new boolean[2];
        // Built with a count of 0, so the top checkbox is disabled. The callback therefore
        // receives top false and hide true.
        ResumeApplyTopDialog dialog = new ResumeApplyTopDialog(activity, (top, hide) -> {
            chosen[0] = top;
            chosen[1] = hide;
        }, 0);
        dialog.show();
        assertFalse(dialog.findViewById(R.id.cb_apply_top).isEnabled());
        ((CheckBox) dialog.findViewById(R.id.cb_apply_hide)).setChecked(true);
        dialog.findViewById(R.id.tv_apply_confirm).performClick();
        assertFalse(chosen[0]);
        assertTrue(chosen[1]);
    }

    // Call the company.

    @Test
    public void phoneStatesFollowTheCompanyAndTheApplications() {
        logIn("1001");
        JobDetailViewModel job = page("63001");
        job.getIMCallPhone("300");
        awaitUi(() -> job.getTIMCallPhoneLiveData().getValue() != null);
        // Company 300, for job 63001, has no mobile number.
        assertFalse(job.getTIMCallPhoneLiveData().getValue().isIsHaveMobile());

        JobDetailViewModel locked = page("62001");
        locked.getIMCallPhone("200");
        awaitUi(() -> locked.getTIMCallPhoneLiveData().getValue() != null);
        // For job 62001 the phone is locked until the user applies.
        assertTrue(locked.getTIMCallPhoneLiveData().getValue().isNeedApplyJob());

        locked.applyJob2("5001", "62001", false);
        awaitUi(() -> locked.getApplyJobStateLiveData2().getValue() != null);
        // Clearing the live data first makes the wait below see the new answer rather than the old
        // one.
        locked.getTIMCallPhoneLiveData().setValue(null);
        locked.getIMCallPhone("200");
        awaitUi(() -> locked.getTIMCallPhoneLiveData().getValue() != null);
        assertFalse(locked.getTIMCallPhoneLiveData().getValue().isNeedApplyJob());
        // Once the user has applied, the phone number is given out.
        assertEquals("0436-6220002", locked.getTIMCallPhoneLiveData().getValue().getPhone());
    }

    @Test
    public void callDialogDialsTheNumber() {
        FragmentActivity activity = host();
        TIMCallPhone phone = new TIMCallPhone();
        phone.setIsHaveMobile(true);
        phone.setPhone("0436-3210001");
        TIMCallPhoneDialog dialog = new TIMCallPhoneDialog(activity);
        dialog.setTIMCallPhone(phone);
        dialog.show();
        assertEquals("0436-3210001", ((TextView) dialog.findViewById(R.id.tv_call_phone_number)).getText().toString());
        dialog.findViewById(R.id.tv_call_phone_confirm).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // Confirming starts a dial Intent with the number under a tel: scheme, which opens the
        // dialer without placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0436-3210001", dial.getDataString());
    }

    // Collect, report, share.

    @Test
    public void collectIntoTheGroupThenUncollect() {
        logIn("1001");
        FragmentActivity activity = host();
        androidx.fragment.app.Fragment page = new androidx.fragment.app.Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        // Opened from a fragment with 3 and the job number; started() then picks up the Intent
        // from the host activity.
        JobCollectGroupActivity.show(page, 3, "61001");
        JobCollectGroupActivity group = started(activity, JobCollectGroupActivity.class);
        group.findViewById(R.id.tv_collect_confirm).performClick();
        awaitUi(group::isFinishing);
        // The group screen finishes with job_collect_add_state true in its result.
        assertTrue(shadowOf(group).getResultIntent().getBooleanExtra("job_collect_add_state", false));

        JobDetailViewModel job = page("61001");
        job.getJobDetail();
        awaitUi(() -> job.getJobDetailLiveData().getValue() != null);
        // The collection is visible in the job detail as IsFavor.
        assertTrue(job.mJobDetailBean.IsFavor);

        job.unCollect("61001");
        awaitUi(() -> job.getJobCollectLiveData().getValue() != null);
        assertTrue(job.getJobCollectLiveData().getValue().isSuccessCode());
        // Uncollecting empties the backend's collections.
        assertTrue(backend.store().list("jobCollections").isEmpty());
    }

    @Test
    public void reportNeedsAnAccountAndShowsInTheList() {
        logIn("1001");
        FragmentActivity activity = host();
        AppReportActivity.show(activity, "100", "诈骗");
        AppReportActivity report = started(activity, AppReportActivity.class);
        assertEquals("诈骗", ((TextView) report.findViewById(R.id.tv_report_title)).getText().toString());
        report.findViewById(R.id.iv_right_title).performClick();
        // An empty reason is rejected with a toast before any request is sent.
        assertEquals("举报理由不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) report.findViewById(R.id.et_report_content)).setText("要求先交培训费");
        report.findViewById(R.id.iv_right_title).performClick();
        awaitUi(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Dismissing the confirmation dialog is what finishes the report screen.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(report.isFinishing());

        AppReportListActivity list = Robolectric.buildActivity(AppReportListActivity.class).setup().get();
        awaitUi(() -> ((android.view.ViewGroup) list.findViewById(R.id.ll_report_list)).getChildCount() == 1);
        String shown = ((TextView) ((android.view.ViewGroup) list.findViewById(R.id.ll_report_list)).getChildAt(0)).getText().toString();
        // The list row joins the company name with the reason and the content, as 诈骗：要求先交培训费.
        assertTrue(shown, shown.contains("白城鹤翔科技有限公司") && shown.contains("诈骗：要求先交培训费"));
    }

    @Test
    public void shareHandsTheJobPageToThePlatform() {
        AppAccountHelper.signOut();
        FragmentActivity activity = host();
        // ShareAction.getShared() is a list of actions; it must grow by exactly one, and that
        // entry is checked.
        int before = ShareAction.getShared().size();
        AppShareJobBottomDialog dialog = new AppShareJobBottomDialog(activity);
        dialog.jumpUrl("http://127.0.0.1/Job/61001.html").title("Android开发工程师").description("我在找工作").jobSn("61001").show();
        dialog.findViewById(R.id.tv_share_wechat).performClick();
        List<ShareAction> shared = ShareAction.getShared();
        assertEquals(before + 1, shared.size());
        ShareAction last = shared.get(shared.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, last.getPlatform());
        assertEquals("http://127.0.0.1/Job/61001.html", last.getWeb().toUrl());
        assertEquals("Android开发工程师", last.getWeb().getTitle());
        // The share action is recorded, yet the toast reads 分享失败.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
