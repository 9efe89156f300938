/*
 * Covers the job competitiveness feature from three places: the block on the job page, the
 * analysis screen, and the guide screen with its pay sheet. The job-page block is bound through a
 * JobDetailViewModel that has loaded job 61001, hosted by a headless fragment in a bare
 * FragmentActivity. Each tap is then judged by which activity it starts. Users 1001 to 1003 are
 * logged in in turn to reach the different status answers. The purchase test seeds a coupon claim,
 * picks a product and a coupon in AppProductPayDialog, and checks the unpaid order left in the
 * store.
 */
package bczp.activity.ui.job;

import static org.junit.Assert.assertEquals;
import bczp.activity.ui.login.activity.LoginByPwdActivity;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import bczp.activity.BackendTestBase;
import bczp.activity.ui.job.bean.JobDetailRequestParams;
import bczp.activity.ui.job.viewholder.JobDetailWelfareViewHolder;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;
import bczp.activity.ui.tim.TIMTestViews;
import bczp.activity.utils.AppAccountHelper;

import com.lxj.xpopup.impl.ConfirmPopupView;
import bczp.activity.R;
import bczp.activity.ui.job.activity.MyJobCompetitionActivity;
import bczp.activity.ui.job.activity.MyJobCompetitionGuideActivity;
import bczp.activity.view.AppProductPayDialog;

/**
 * Competitiveness: the analysis of a job with the days left, the guide for a user who has none,
 * and the pay offer through AppProductPayDialog.
 */
public class JobCompetitionTest extends BackendTestBase {

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent forJob(Class<?> screen, String jobSn) {
        // Both competitiveness screens read the job from the same ARGUMENT_JOB_SN extra.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(MyJobCompetitionActivity.ARGUMENT_JOB_SN, jobSn);
    }

    /** The job page's competitiveness block for 61001, in a page of a started activity. */
    private static JobDetailWelfareViewHolder block(FragmentActivity activity) {
        // commitNow attaches the fragment at once, so the view holder gets a page that is already
        // added.
        Fragment page = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        JobDetailViewModel model = new JobDetailViewModel();
        model.mJobParams = new JobDetailRequestParams("61001");
        // The holder is bound only after the job detail live data has a value, because setData
        // reads from the loaded model.
        model.getJobDetail();
        awaitUi(() -> model.getJobDetailLiveData().getValue() != null);
        JobDetailWelfareViewHolder holder = new JobDetailWelfareViewHolder(page);
        holder.setData(model);
        return holder;
    }

    /** Taps the block; the screen it starts, or null. */
    private static String tap(FragmentActivity activity, JobDetailWelfareViewHolder holder, java.util.function.BooleanSupplier done) {
        // The caller supplies done, so a tap that shows a popup instead of starting an activity
        // can still be awaited; in that case null is returned.
        holder.getView().findViewById(R.id.cl_job_competition).performClick();
        awaitUi(done);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Depth-first search of the view tree that returns the first ConfirmPopupView found, or null
     * when none is showing.
     */
    private static ConfirmPopupView confirmPopup(View root) {
        if (root instanceof ConfirmPopupView) {
            return (ConfirmPopupView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ConfirmPopupView found = confirmPopup(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void statusLeadsToLoginGuideOrAnalysis() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JobDetailWelfareViewHolder holder = block(activity);

        // Logged out: login first, and nothing is asked of the server.
        AppAccountHelper.signOut();
        assertEquals(LoginByPwdActivity.class.getName(), tap(activity, holder,
                () -> shadowOf(activity).peekNextStartedActivity() != null));
        assertTrue(backend.requestsTo("/Jw/Competition/Status.ashx").isEmpty());

        // 102: never bought; 103: none left: the guide.
        logIn("1001");
        assertEquals(MyJobCompetitionGuideActivity.class.getName(), tap(activity, holder,
                () -> shadowOf(activity).peekNextStartedActivity() != null));
        logIn("1003");
        assertEquals(MyJobCompetitionGuideActivity.class.getName(), tap(activity, holder,
                () -> shadowOf(activity).peekNextStartedActivity() != null));

        // 0: with no score yet, a confirmation first, then the analysis.
        logIn("1002");
        // For user 1002 the tap starts nothing at first and shows a confirmation popup instead, so
        // tap returns null.
        assertEquals(null, tap(activity, holder, () -> confirmPopup(activity.getWindow().getDecorView()) != null));
        ConfirmPopupView confirm = confirmPopup(activity.getWindow().getDecorView());
        assertEquals("使用", confirm.getConfirmTextView().getText().toString());
        confirm.getConfirmTextView().performClick();
        assertEquals(MyJobCompetitionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void analysisShowsTheJobsApplicationsAndTheDaysLeft() {
        logIn("1002");
        MyJobCompetitionActivity activity = Robolectric.buildActivity(MyJobCompetitionActivity.class,
                forJob(MyJobCompetitionActivity.class, "61001")).setup().get();
        // The days count arrives separately from the application message, so each text is awaited
        // on its own.
        awaitUi(() -> text(activity, R.id.tv_competition_left).contains("30"));
        awaitUi(() -> text(activity, R.id.tv_competition_message).contains("份投递"));
        // User 1002 has 30 days left of the analysis.
        assertEquals("竞争力分析剩余30天", text(activity, R.id.tv_competition_left));
    }

    @Test
    public void withNoDaysLeftTheAnalysisIsRefused() {
        logIn("1003");
        MyJobCompetitionActivity activity = Robolectric.buildActivity(MyJobCompetitionActivity.class,
                forJob(MyJobCompetitionActivity.class, "61001")).setup().get();
        awaitUi(() -> text(activity, R.id.tv_competition_message).equals("暂时无法查看竞争力分析"));
        // the days left come in their own answer
        awaitUi(() -> !text(activity, R.id.tv_competition_left).isEmpty());
        // User 1003 has no days left, so the days text reads 0 even though the analysis itself is
        // refused.
        assertEquals("竞争力分析剩余0天", text(activity, R.id.tv_competition_left));
    }

    private java.util.List<com.google.gson.JsonObject> orders() {
        // Finds orders only by product name, so orders for other products in the store are
        // ignored.
        return backend.store().where("personalOrders", o -> "求职竞争力分析30天".equals(o.get("ProductName").getAsString()));
    }

    @Test
    public void guideOffersTheProductsWithCouponsAndTheOrderStaysUnpaid() {
        logIn("1001");
        // Gives user 1001 an unused claim on coupon 2, received now. ReceiveTime is in seconds,
        // from milliseconds divided by 1000.
        com.google.gson.JsonObject claim = new com.google.gson.JsonObject();
        claim.addProperty("JwSn", "1001");
        claim.addProperty("CouponId", "2");
        claim.addProperty("ReceiveTime", System.currentTimeMillis() / 1000);
        claim.addProperty("IsUsed", false);
        backend.store().add("couponClaims", claim);
        MyJobCompetitionGuideActivity activity = Robolectric.buildActivity(MyJobCompetitionGuideActivity.class,
                forJob(MyJobCompetitionGuideActivity.class, "61001")).setup().get();
        assertTrue(text(activity, R.id.tv_competition_message).startsWith("开通求职竞争力分析"));
        activity.findViewById(R.id.tv_competition_buy).performClick();
        // The pay sheet is a fragment found by its tag, so the wait ends as soon as it is added,
        // before its views exist.
        awaitUi(() -> activity.getSupportFragmentManager().findFragmentByTag("AppProductPayDialog") != null);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("AppProductPayDialog");
        assertTrue(sheet instanceof AppProductPayDialog);
        // Two products must be listed, and the tip must report two usable coupons.
        awaitUi(() -> sheet.getView() != null
                && ((androidx.recyclerview.widget.RecyclerView) sheet.getView().findViewById(R.id.rv_product_list)).getAdapter().getItemCount() == 2);
        awaitUi(() -> ((TextView) sheet.getView().findViewById(R.id.tvCouponTip)).getText().toString().equals("2张抵扣券可用"));

        // the 30-day package at 18 with the claimed 10 yuan coupon
        androidx.recyclerview.widget.RecyclerView products = sheet.getView().findViewById(R.id.rv_product_list);
        // The RecyclerView has no child views until it is measured and laid out; after that, child
        // 1 is the second product row.
        products.measure(0, 0);
        products.layout(0, 0, 1080, 600);
        products.getChildAt(1).performClick();
        // Picking a product leads to a wait for a total of two coupon requests, with the tip still
        // reporting two coupons.
        awaitUi(() -> backend.requestsTo("/Jw/Coupon.ashx").size() == 2
                && ((TextView) sheet.getView().findViewById(R.id.tvCouponTip)).getText().toString().equals("2张抵扣券可用"));
        sheet.getView().findViewById(R.id.llCoupon).performClick();
        // The coupon list opens as a dialog, and the claimed coupon is picked by its label.
        TIMTestViews.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "10元新人专享券抵用券").performClick();
        sheet.getView().findViewById(R.id.ll_bottom_button).performClick();
        awaitUi(() -> !orders().isEmpty() && "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, orders().size());
        // The product's 18 minus the 10 yuan coupon gives a TotalPrice of 8.00.
        assertEquals("8.00", orders().get(0).get("TotalPrice").getAsString());
        assertFalse(orders().get(0).get("Paid").getAsBoolean());
        // Unpaid: the analysis days stay as they were.
        assertEquals("竞争力分析剩余0天", text(activity, R.id.tv_competition_left));
    }
}
