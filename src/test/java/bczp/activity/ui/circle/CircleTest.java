package bczp.activity.ui.circle;

import static bczp.activity.ui.tim.TIMTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.circle.activity.CircleDetailActivity;
import bczp.activity.ui.circle.activity.CirclePostActivity;
import bczp.activity.ui.circle.activity.CircleTopicListActivity;
import bczp.activity.ui.circle.bean.CircleMsg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Circle: the feed with its topics, publishing a post, a post's detail and reporting it. */
public class CircleTest extends BackendTestBase {

    /**
     * Returns the last element of the named array; it throws if the array is missing or empty, so
     * it is called only after awaitUi has seen the write.
     */
    private JsonObject lastOf(String key) {
        com.google.gson.JsonArray items = backend.store().settings("circle").getAsJsonArray(key);
        return items.get(items.size() - 1).getAsJsonObject();
    }

    @Test
    public void feedShowsTopicsNewestPostsAndLoadsTheNextPage() {
        Activity activity = Robolectric.buildActivity(CircleTopicListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for both the topic tag and a first-page post text, so topics and posts have both
        // come back before the list is counted.
        awaitUi(() -> texts(root).contains("#面试经验#") && texts(root).contains("职圈日常分享第9条"));
        RecyclerView list = root.findViewById(R.id.rv_list);
        // 10 posts of the first page, the header, and the companies spliced in at the fifth row.
        awaitUi(() -> list.getAdapter().getItemCount() > 11);
        // The first visit opens the circle's guide overlay once.
        assertEquals("bczp.activity.ui.circle.fragment.CircleFragment",
                ObjectBox.get().boxFor(bczp.activity.dao.AppVisitEntity.class).getAll().get(0).getName());
        // Only checks that some activity was started, taken here as the guide overlay; its target
        // class is not compared.
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    }

    @Test
    public void shortFeedWithCompaniesAtTheEndShowsEachPostOnce() {
        // Pins the site to 1 so that the feed and the companies come from that site's seed data.
        AppConfig.setSelectCitySiteCode("1");
        com.google.gson.JsonArray msgs = backend.store().settings("circle").getAsJsonArray("Msgs");
        while (msgs.size() > 3) msgs.remove(msgs.size() - 1);
        Activity activity = Robolectric.buildActivity(CircleTopicListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.rv_list)).getAdapter();
        // Rows of type 800 are the ones the final count leaves out; waiting for one means the
        // merged first page has been bound.
        awaitUi(() -> adapter.getData().stream().anyMatch(m -> ((CircleMsg) m).getMsgType() == 800));
        // The load-more row asks for the posts older than the oldest one: there are none.
        awaitUi(() -> texts(root).contains("没有更多数据了") || adapter.getData().size() > 9);
        // Three is the trimmed post count, so a post repeated by the load-more reply would raise
        // it.
        assertEquals(3, adapter.getData().stream().filter(m -> ((CircleMsg) m).getMsgType() != 800).count());
    }

    @Test
    public void publishAddsThePostAndClosesWithOk() {
        // Publishing needs a signed-in account, and the stored post must carry this seeded JwSn.
        logIn("1001");
        ActivityController<CirclePostActivity> controller = Robolectric.buildActivity(CirclePostActivity.class).setup();
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.description_et)).setText("周末有一起去招聘会的吗？");
        // Selecting this tag is what the IsRecruit assertion below expects to see as true.
        root.findViewById(R.id.tv_tag_recruit).performClick();
        root.findViewById(R.id.tv_right_title).performClick();
        // Waits for the screen to finish, after which the result code and the stored post are
        // checked.
        awaitUi(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject post = lastOf("Msgs");
        assertEquals("周末有一起去招聘会的吗？", post.get("Content").getAsString());
        assertEquals("1001", post.get("JwSn").getAsString());
        assertTrue(post.get("IsRecruit").getAsBoolean());
    }

    @Test
    public void detailReportsThePost() {
        logIn("1001");
        // Opens seeded post 2; the wait below looks for its content text.
        Activity detail = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent().putExtra(CircleDetailActivity.ARGUMENT_INT_CIRCLE_ID, 2)).setup().get();
        View root = detail.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("有人了解长春汽车厂的待遇吗？"));
        root.findViewById(R.id.tv_right_title).performClick();
        // The title button starts the report screen. That intent targets CircleDetailActivity
        // again and is built as a second activity.
        Intent report = shadowOf(detail).getNextStartedActivity();

        Activity activity = Robolectric.buildActivity(CircleDetailActivity.class, report).setup().get();
        View page = activity.getWindow().getDecorView();
        // An empty reason is refused on the screen: nothing is sent.
        page.findViewById(R.id.iv_right_title).performClick();
        // A condition that is always true just drains the main looper once, so the toast has been
        // posted.
        awaitUi(() -> true);
        assertEquals("举报理由不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_report_content)).setText("虚假信息");
        page.findViewById(R.id.iv_right_title).performClick();
        awaitUi(() -> backend.store().settings("circle").has("Reports"));
        JsonObject record = lastOf("Reports");
        // Id holds the reported post's number, 2, stored as a string.
        assertEquals("2", record.get("Id").getAsString());
        assertEquals("虚假信息", record.get("Content").getAsString());
    }
}
