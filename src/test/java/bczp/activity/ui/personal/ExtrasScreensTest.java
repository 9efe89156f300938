/*
 * Covers three list screens: blocked-company keywords, resume highlight tags and the referral-card
 * purchase, each checked both in its rows and in the backend store. Each screen is opened through
 * an explicit intent and then has its RecyclerView forced through measure and layout. Without that
 * layout Robolectric would create no child rows to read or tap. Rows are read by child index after
 * a fresh layout pass, since adapter changes only show up as children after one.
 */
package bczp.activity.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.personal.blockcompany.BlockCompanyActivity;
import bczp.activity.ui.personal.internalrefer.activity.InnerReferPayActivity;
import bczp.activity.ui.personal.internalrefer.viewmodel.InnerReferViewModel;
import bczp.activity.ui.personal.resume.activity.ResumeInfoGoldTagActivity;

import com.google.gson.JsonObject;

/** Block companies, highlight tags and the referral purchase, against the backend stand-in. */
public class ExtrasScreensTest extends BackendTestBase {

    private static <T extends Activity> T open(Class<T> cls) {
        // The intent names the app package and the class so the screen starts with an explicit
        // component.
        return Robolectric.buildActivity(cls, new Intent().setClassName("bczp.activity", cls.getName())).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // measure(0, 0) passes UNSPECIFIED specs; the 1080 × 1920 bounds give the list room to
        // bind its rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // A fresh layout attaches rows for the current adapter contents. The child index matches
        // the adapter position here only because the list starts unscrolled.
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void blockCompanyAddsAndRemovesAKeyword() {
        logIn("1001");
        BlockCompanyActivity activity = open(BlockCompanyActivity.class);
        RecyclerView rv = list(activity);
        ((EditText) activity.findViewById(R.id.et_extras_input)).setText("鹤翔");
        activity.findViewById(R.id.tv_extras_input_action).performClick();
        awaitUi(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("鹤翔", text(row(rv, 0), R.id.tv_extras_item_title));

        // With the input now cleared, a second tap only shows the keyword prompt and adds nothing.
        activity.findViewById(R.id.tv_extras_input_action).performClick();
        awaitUi(() -> "请输入公司关键字".equals(ShadowToast.getTextOfLatestToast()));

        // Removing the keyword empties both the list and the stored blocked companies.
        row(rv, 0).findViewById(R.id.tv_extras_item_action).performClick();
        awaitUi(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(backend.store().list("resumeBlockedCompanies").isEmpty());
    }

    @Test
    public void goldTagsSaveTheChosenSet() {
        logIn("1001");
        ResumeInfoGoldTagActivity activity = open(ResumeInfoGoldTagActivity.class);
        RecyclerView rv = list(activity);
        // Six tags load; tapping rows 1 and 3 selects them, and the row's action text turns to
        // "已选".
        awaitUi(() -> rv.getAdapter().getItemCount() == 6);
        row(rv, 1).performClick();
        row(rv, 3).performClick();
        awaitUi(() -> "已选".equals(text(row(rv, 1), R.id.tv_extras_item_action)));
        // Saving stores the chosen tags in row order as a JSON array on the account, then finishes
        // with a toast.
        activity.findViewById(R.id.tv_extras_action).performClick();
        awaitUi(activity::isFinishing);
        assertEquals("修改亮点成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"执行力强\",\"学习能力强\"]",
                backend.store().find("accounts", "JwSn", "1001").get("GoldTags").toString());
    }

    @Test
    public void referralPurchaseSavesTheSettingAndStaysUnpaid() {
        logIn("1001");
        InnerReferPayActivity activity = open(InnerReferPayActivity.class);
        RecyclerView rv = list(activity);
        InnerReferViewModel viewModel = new ViewModelProvider(activity).get(InnerReferViewModel.class);
        // The wait also covers the view model's resume list, because the purchase saves a resume
        // number with the chosen card.
        awaitUi(() -> rv.getAdapter().getItemCount() == 2 && viewModel.getResumeListLiveData().getValue() != null);
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_extras_message).startsWith("内推服务"));

        // Without a chosen card, the action only shows a toast.
        activity.findViewById(R.id.tv_extras_action).performClick();
        assertEquals("请选择内推卡", ShadowToast.getTextOfLatestToast());

        // The second card is chosen; the purchase saves a refer setting with that card's sign and
        // the resume 5001 and creates an order.
        row(rv, 1).performClick();
        activity.findViewById(R.id.tv_extras_action).performClick();
        awaitUi(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> settings = backend.store().list("personalReferSettings");
        assertEquals(1, settings.size());
        assertEquals("refer_card_3", settings.get(0).get("Sign").getAsString());
        assertEquals("5001", settings.get(0).get("ResSn").getAsString());
        JsonObject order = backend.store().find("personalOrders", "ProductName", "内推卡X3");
        // The order stays unpaid because payment does not complete, so the screen neither finishes
        // nor starts another activity.
        assertFalse(order.get("Paid").getAsBoolean());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
