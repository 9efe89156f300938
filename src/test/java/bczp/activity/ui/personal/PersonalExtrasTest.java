/*
 * Opens personal-centre screens one by one under Robolectric and checks them against the backend's
 * store and its recorded requests: orders and payment, feedback, referral refunds, hiring
 * contacts, logout, picture cropping, third-party binding, application records, auto apply and
 * education records. Tests log in an account, seed or read collections through backend.store(),
 * and after awaitUi assert on toasts, started intents and stored fields. A screen reached by a
 * click is built by hand from the intent that click recorded, since Robolectric records the intent
 * instead of starting the activity. findByText is also used by PersonalCenterTabTest.
 */
package bczp.activity.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.verify.activity.EduVerifyEditActivity;
import bczp.activity.ui.verify.activity.EduVerifyListActivity;
import bczp.activity.ui.verify.bean.EduVerificationInfo;
import bczp.activity.ui.verify.fragment.EduVerifyEditFragment;
import bczp.activity.ui.personal.resume.activity.ResumeInfoSchoolActivity;
import bczp.activity.ui.personal.jobutils.activity.ResumeAutoDeliverActivity;
import bczp.activity.ui.personal.applyJob.fragment.ApplyRecordAllFragment;
import bczp.activity.ui.personal.applyJob.fragment.ApplyRecordInterviewFragment;
import bczp.activity.ui.account.activity.BindingThirdPartyActivity;
import bczp.activity.ui.personal.employ.activity.WannaBeEntActivity;
import bczp.activity.ui.personal.feedback.FeedbackActivity;
import bczp.activity.ui.personal.internalrefer.activity.InnerReferApplyDrawbackActivity;
import bczp.activity.ui.personal.internalrefer.activity.InnerReferDrawbackSuccessActivity;
import bczp.activity.ui.personal.internalrefer.activity.InnerReferListActivity;
import bczp.activity.ui.personal.order.activity.OrderActivity;
import bczp.activity.ui.personal.order.activity.OrderUnpayDetailActivity;
import bczp.activity.ui.personal.photo.activity.AppCropPictureActivity;
import bczp.activity.ui.personal.setting.AppSettingActivity;
import bczp.activity.utils.AppAccountHelper;

import com.google.gson.JsonObject;

/** The personal centre's screens against the backend stand-in. */
public class PersonalExtrasTest extends BackendTestBase {

    /**
     * Sets an explicit component on the intent before building, so the activity gets it as its own
     * intent; setClassName changes the passed intent itself, which is why intents taken from an
     * earlier screen can be passed straight in.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClassName("bczp.activity", cls.getName())).setup().get();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    /**
     * Returns the activity's rv_list after one layout at 1080 by 1920 with unspecified measure
     * specs; rows that load after this are not child views until the next layout, so callers lay
     * it out again once the data has arrived.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidOrdersListAndPayingAnswersUnpaid() {
        logIn("1001");
        OrderActivity orders = open(OrderActivity.class);
        RecyclerView rv = list(orders);
        awaitUi(() -> rv.getAdapter().getItemCount() == 1);
        // The second layout turns the row loaded since the first layout into a child view.
        rv.layout(0, 0, 1080, 1920);
        assertEquals("VIP月卡", text(rv.getChildAt(0), R.id.tv_product_name));

        rv.getChildAt(0).performClick();
        Intent started = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderUnpayDetailActivity.class.getName(), started.getComponent().getClassName());

        // Built from the intent the row click recorded, so the detail screen receives the order
        // chosen in the list.
        FragmentActivity detail = open(OrderUnpayDetailActivity.class, started);
        assertEquals("￥30.00", text(detail.getWindow().getDecorView(), R.id.tv_product_total_price));
        detail.findViewById(R.id.ll_action_alipay).performClick();
        detail.findViewById(R.id.ll_action_pay).performClick();
        awaitUi(detail::isFinishing);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(backend.store().find("personalOrders", "OrderNum", "P20261201001").get("Paid").getAsBoolean());
    }

    @Test
    public void weChatPayWithoutWeChatLeavesTheOrderUnpaid() {
        logIn("1001");
        OrderActivity orders = open(OrderActivity.class);
        RecyclerView rv = list(orders);
        awaitUi(() -> rv.getAdapter().getItemCount() == 1);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        FragmentActivity detail = open(OrderUnpayDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        detail.findViewById(R.id.ll_action_weixin_pay).performClick();
        detail.findViewById(R.id.ll_action_pay).performClick();
        awaitUi(detail::isFinishing);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // Even with WeChat missing, the pay request reaches the server exactly once before the
        // toast.
        assertEquals(1, backend.requestsTo("/Jw/WeiXinPay.ashx").size());
    }

    @Test
    public void feedbackShowsTypesSendsAndListsMine() {
        logIn("1001");
        FeedbackActivity activity = open(FeedbackActivity.class);
        RadioGroup types = activity.findViewById(R.id.rg_feedback_type);
        // The feedback types arrive from the backend as radio buttons; there must be 3.
        awaitUi(() -> types.getChildCount() == 3);
        assertEquals("功能建议", ((TextView) types.getChildAt(0)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("希望增加夜班岗位筛选");
        // With content but no type, the submit is refused on the device: a toast, and no request
        // with the jw_feedback action.
        activity.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requestsTo("/WxMini/Handle.ashx").stream().noneMatch(r -> "jw_feedback".equals(r.param("Action"))));

        // A RadioGroup checks a child by its view id, so the first type's id is used.
        types.check(types.getChildAt(0).getId());
        activity.findViewById(R.id.tv_feedback_submit).performClick();
        LinearLayout mine = activity.findViewById(R.id.ll_feedback_list);
        // After sending, the list of the account's own feedback gets one entry that starts with
        // the type, a full-width colon and the content.
        awaitUi(() -> mine.getChildCount() == 1);
        assertTrue(((TextView) mine.getChildAt(0)).getText().toString().startsWith("功能建议：希望增加夜班岗位筛选"));
    }

    @Test
    public void referralOrderListAndRefundRequest() {
        logIn("1001");
        InnerReferListActivity activity = open(InnerReferListActivity.class);
        RecyclerView rv = list(activity);
        awaitUi(() -> rv.getAdapter().getItemCount() == 2);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("进行中", text(rv.getChildAt(0), R.id.tv_inner_refer_status));

        // The second order's click must start nothing, while the first, in progress, opens the
        // refund form.
        rv.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        rv.getChildAt(0).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(InnerReferApplyDrawbackActivity.class.getName(), form.getComponent().getClassName());

        FragmentActivity refund = open(InnerReferApplyDrawbackActivity.class, form);
        // The form loads the order's details; waiting for the quantity means the refund amount
        // beside it has loaded too.
        awaitUi(() -> "X3".equals(text(refund.getWindow().getDecorView(), R.id.tv_introversion_product_count)));
        assertEquals("￥90", text(refund.getWindow().getDecorView(), R.id.tv_drawback_amount));
        ((EditText) refund.findViewById(R.id.et_drawback_ali_account)).setText("zhangsan@alipay.example");
        ((EditText) refund.findViewById(R.id.et_drawback_real_name)).setText("张三");
        // With the account and real name filled in but no phone, the confirm stops at the phone
        // check.
        refund.findViewById(R.id.tv_apply_confirm).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) refund.findViewById(R.id.et_drawback_phone)).setText("13800000001");
        // The same button is clicked again next; ButterKnife accepts the next click only once its
        // looper turn has run.
        awaitUi(() -> true);
        refund.findViewById(R.id.tv_apply_confirm).performClick();
        awaitUi(refund::isFinishing);
        assertEquals(InnerReferDrawbackSuccessActivity.class.getName(),
                shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = backend.store().find("personalReferOrders", "No", "R1001");
        // The stored order's status becomes the refunding state only after the confirm succeeds.
        assertEquals("退款中", order.get("Status").getAsString());
    }

    @Test
    public void wannaEmployListsTheRecruitmentContacts() {
        // Site code 1 picks the city whose contacts the screen loads; this screen needs no login.
        AppConfig.setSelectCitySiteCode("1");
        WannaBeEntActivity activity = open(WannaBeEntActivity.class);
        RecyclerView rv = list(activity);
        awaitUi(() -> rv.getAdapter().getItemCount() == 2);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("招聘热线", text(rv.getChildAt(0), R.id.tv_contact_name));

        // Tapping a contact opens the dialer with a tel URI for its number rather than calling.
        rv.getChildAt(0).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0754-88880000", dial.getDataString());
    }

    @Test
    public void wannaEmployDownloadsTheEmployersAppOverHttps() {
        AppConfig.setSelectCitySiteCode("1");
        WannaBeEntActivity activity = open(WannaBeEntActivity.class);
        // The first download entry opens a VIEW intent; only its scheme is checked.
        activity.findViewById(R.id.rl_download_1).performClick();
        awaitUi(() -> true);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https", download.getData().getScheme());
    }

    @Test
    public void settingsLogOutAfterConfirming() {
        logIn("1001");
        AppSettingActivity activity = open(AppSettingActivity.class);
        // The logout click only asks: the account stays logged in until the dialog's 确定 button is
        // pressed, which logs out and finishes the screen.
        activity.findViewById(R.id.tv_setting_logout).performClick();
        assertTrue(AppAccountHelper.isLogin());
        View confirm = findByText(activity.getWindow().getDecorView(), "确定");
        assertNotNull(confirm);
        confirm.performClick();
        assertFalse(AppAccountHelper.isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cropReturnsASquarePictureFile() throws Exception {
        // A 40 by 20 PNG, wider than tall, so a square result shows the crop changed its shape.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppCropPictureActivity activity = open(AppCropPictureActivity.class,
                new Intent().putExtra(AppCropPictureActivity.ARGUMENT_STRING_PATH, photo.getAbsolutePath()));
        activity.findViewById(R.id.tv_crop_confirm).performClick();
        // The cropped file's path comes back in the crop_path extra; decoding that file lets its
        // width and height be compared.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("crop_path");
        Bitmap cropped = android.graphics.BitmapFactory.decodeStream(new java.io.BufferedInputStream(new java.io.FileInputStream(path)));
        assertEquals(cropped.getWidth(), cropped.getHeight());
    }

    @Test
    public void bindingShowsTheBoundQqAndWeChatWithoutItsAppBindsNothing() {
        logIn("1001");
        FragmentActivity activity = open(BindingThirdPartyActivity.class);
        View root = activity.getWindow().getDecorView();
        // The QQ bind button hides once the binding data shows QQ as bound.
        awaitUi(() -> root.findViewById(R.id.bt_qq).getVisibility() == View.GONE);
        assertEquals("绑定成功", text(root, R.id.tv_qq));
        root.findViewById(R.id.rl_qq).performClick();
        // Tapping an already bound entry only shows a toast.
        assertEquals("已绑定", ShadowToast.getTextOfLatestToast());

        // ButterKnife takes the next click only after this looper turn.
        awaitUi(() -> true);
        root.findViewById(R.id.rl_wechat).performClick();
        awaitUi(() -> true);
        assertEquals(View.VISIBLE, root.findViewById(R.id.bt_wechat).getVisibility());
        // Without WeChat installed, the WeChat button stays visible and no request to
        // ThirdPartyBind carries an OpenId.
        assertTrue(backend.requestsTo("/Jw/ThirdPartyBind.ashx").stream().noneMatch(r -> r.has("OpenId")));
    }

    @Test
    public void applicationsByStateAndDeletingInCheckMode() {
        logIn("1001");
        // Each row is job, time and state, stored for account 1001 with employer 100; state "3" is
        // the one that reaches the interview list.
        for (String[] a : new String[][]{{"61001", "1000", "3"}, {"61002", "2000", ""}}) {
            JsonObject record = new JsonObject();
            record.addProperty("JwSn", "1001");
            record.addProperty("JobSn", a[0]);
            record.addProperty("EntSn", "100");
            record.addProperty("Time", a[1]);
            record.addProperty("State", a[2]);
            backend.store().add("jobApplications", record);
        }
        // The two fragments are hosted in a bare FragmentActivity without ApplyRecordActivity's
        // pager; commitNow attaches them before the wait, so their lists exist.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ApplyRecordInterviewFragment interview = ApplyRecordInterviewFragment.newInstance();
        ApplyRecordAllFragment all = ApplyRecordAllFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, interview).add(android.R.id.content, all).commitNow();
        awaitUi(() -> interview.mRecyclerView.getAdapter().getItemCount() == 1 && all.mRecyclerView.getAdapter().getItemCount() == 2);
        RecyclerView rv = interview.mRecyclerView;
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // The row shows the job's name for JobSn 61001 and the state text for state "3".
        assertEquals("Android开发工程师", text(rv.getChildAt(0), R.id.tv_job_name));
        assertEquals("面试", text(rv.getChildAt(0), R.id.tv_apply_state));

        // Check mode is switched on directly; deleting with nothing selected gives a toast and
        // sends nothing.
        interview.changeCheckMod(true);
        interview.getView().findViewById(R.id.tv_apply_delete).performClick();
        assertEquals("请选择要删除的投递记录", ShadowToast.getTextOfLatestToast());
        // Lay out again so the row loaded since the first layout can be clicked; the click selects
        // it.
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        interview.getView().findViewById(R.id.tv_apply_delete).performClick();
        awaitUi(() -> interview.mRecyclerView.getAdapter().getItemCount() == 0);
        // Here the all fragment is refreshed by hand before its count is expected to drop to 1.
        all.refresh2();
        awaitUi(() -> all.mRecyclerView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void autoApplySwitchWhenBoughtElseProductsThatStayUnpaid() {
        // Account 1002 has bought auto apply: its setting line loads, and turning the switch on
        // stores State true under the key 1002 in the personalAutoApply settings.
        logIn("1002");
        ResumeAutoDeliverActivity bought = open(ResumeAutoDeliverActivity.class);
        awaitUi(() -> "销售代表 · 白城".equals(text(bought.getWindow().getDecorView(), R.id.tv_auto_setting)));
        ((androidx.appcompat.widget.SwitchCompat) bought.findViewById(R.id.sw_auto_deliver)).setChecked(true);
        awaitUi(() -> "已开启自动投递".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.store().settings("personalAutoApply").getAsJsonObject("1002").get("State").getAsBoolean());

        // Account 1001 has not: one product is offered, the setting section stays hidden, and
        // tapping the product ends with the unpaid toast and the stored order unpaid.
        logIn("1001");
        ResumeAutoDeliverActivity notBought = open(ResumeAutoDeliverActivity.class);
        LinearLayout products = notBought.findViewById(R.id.ll_auto_products);
        awaitUi(() -> products.getChildCount() == 1);
        assertEquals(View.GONE, notBought.findViewById(R.id.ll_auto_setting).getVisibility());
        products.getChildAt(0).performClick();
        awaitUi(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = backend.store().find("personalOrders", "ProductName", "自动投递月卡");
        assertFalse(order.get("Paid").getAsBoolean());
        assertEquals(View.GONE, notBought.findViewById(R.id.ll_auto_setting).getVisibility());
    }

    @Test
    public void educationListAddNeedsAPhotoAndAnApprovedRecordIsReadOnly() {
        logIn("1001");
        EduVerifyListActivity list = open(EduVerifyListActivity.class);
        LinearLayout records = list.findViewById(R.id.ll_edu_list);
        awaitUi(() -> records.getChildCount() == 1);
        // The list row starts with the school of the account's single record; opening that
        // approved record shows the edit screen without its save action.
        assertTrue(((TextView) records.getChildAt(0)).getText().toString().startsWith("白城师范学院"));
        records.getChildAt(0).performClick();
        FragmentActivity approved = open(EduVerifyEditActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals(View.GONE, approved.findViewById(R.id.ll_action_add).getVisibility());

        list.findViewById(R.id.tv_edu_add).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        // Filling the record in the add intent's extra before building the form leaves the picture
        // as the only missing field, so the save is refused by the picture check alone and no add
        // request is sent.
        EduVerificationInfo.EduVerify verify = (EduVerificationInfo.EduVerify) add.getSerializableExtra(EduVerifyEditActivity.ARGUMENT_CLASS_EDUVERIFICATION);
        verify.setLearn("40");
        verify.setSchool("吉林大学");
        verify.setSpecialty("软件工程");
        verify.setGraduationtime("2022-07");
        verify.setCertificateNo("101831202205000001");
        FragmentActivity form = open(EduVerifyEditActivity.class, add);
        form.findViewById(R.id.ll_action_add).performClick();
        assertEquals("请上学历图片", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requestsTo("/Jw/EduVerify.ashx").stream().noneMatch(r -> "add".equals(r.param("Action"))));
    }

    @Test
    public void educationRecordNotApprovedIsEditedAndGoesBackToReview() {
        logIn("1001");
        // A rejected record with no image; the test keeps this object and reads the saved changes
        // from it afterwards.
        JsonObject record = BackendServer.GSON.fromJson("{\"JwSn\":\"1001\",\"Id\":\"E2\",\"Learn\":\"50\",\"School\":\"吉林大学\","
                + "\"Specialty\":\"软件工程\",\"Graduationtime\":\"2024-07\",\"CertificateNo\":\"101831202407000002\",\"ImgUrl\":\"\",\"ShowState\":\"审核未通过\"}", JsonObject.class);
        backend.store().add("personalEduVerify", record);
        EduVerifyListActivity list = open(EduVerifyListActivity.class);
        LinearLayout records = list.findViewById(R.id.ll_edu_list);
        awaitUi(() -> records.getChildCount() == 2);
        // The row joins school, level and state; a Learn value of 50 shows as 本科.
        assertEquals("吉林大学 · 本科 · 审核未通过", ((TextView) records.getChildAt(1)).getText().toString());
        records.getChildAt(1).performClick();
        FragmentActivity form = open(EduVerifyEditActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("吉林大学", text(form.getWindow().getDecorView(), R.id.tv_school));

        // Hands the school picker's result straight to the form fragment instead of starting the
        // picker, using its request code and the school-name extra.
        form.getSupportFragmentManager().findFragmentById(R.id.fl_detail_content).onActivityResult(EduVerifyEditFragment.ARGUMENT_REQUEST_CODE_SCHOOL,
                Activity.RESULT_OK, new Intent().putExtra(ResumeInfoSchoolActivity.ARGUMENT_STRING_SCHOOL_NAME, "东北师范大学"));
        assertEquals("东北师范大学", text(form.getWindow().getDecorView(), R.id.tv_school));
        form.findViewById(R.id.ll_action_add).performClick();
        // Saving finishes the form; in the store the school is replaced and the state set back to
        // 审核中.
        awaitUi(form::isFinishing);
        assertEquals("东北师范大学", record.get("School").getAsString());
        assertEquals("审核中", record.get("ShowState").getAsString());
    }

    /**
     * Depth-first search from root, root included, for the first TextView or subclass such as a
     * Button whose text equals the given string; contentEquals compares against any CharSequence,
     * spanned text included, and null is returned when nothing matches.
     */
    static View findByText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
