/*
 * Exercises the quick-phrase list screen: rows are seeded straight into the backend store, then
 * added, edited, pinned and removed through the UI. Editing does not go through a real editor
 * screen. editWith takes the activity the screen started for a result and answers it with the new
 * text under "blank_spaces_large_value". Rows are found by their visible text through
 * TIMTestViews, and clickSecond picks a row's button when several rows share a label. The limits
 * checked are ten phrases on the client and 150 characters from the server.
 */
package bczp.activity.ui.im;

import static bczp.activity.ui.tim.TIMTestViews.texts;
import static bczp.activity.ui.tim.TIMTestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.im.activity.IMQuickMessageListActivity;
import bczp.activity.ui.im.dao.IMQuickMessageEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Quick phrases: add (at most 10, 150 characters), edit, pin, remove. */
public class IMQuickMessageListTest extends BackendTestBase {

    /**
     * Logs in as user 1001 before starting the screen, and returns only after the phrase list
     * request has been sent at least once.
     */
    private Activity open() {
        logIn("1001");
        Activity activity = Robolectric.buildActivity(IMQuickMessageListActivity.class).setup().get();
        awaitUi(() -> backend.requestsTo("/BChatApi/QuickMessage.ashx").size() > 0);
        return activity;
    }

    /** Taps the view showing label, then saves text in the editor it opens. */
    private static void editWith(Activity activity, String label, String text) {
        // Throws if no view shows the label, and throws if the click started no activity for a
        // result.
        View view = withText(activity.getWindow().getDecorView(), label);
        view.performClick();
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("blank_spaces_large_value", text));
    }

    /**
     * Uses the text itself as quickMessageId, so seeded phrases need distinct texts to get
     * distinct ids.
     */
    private void addPhrase(String userId, String text) {
        JsonObject phrase = new JsonObject();
        phrase.addProperty("quickMessageId", text);
        phrase.addProperty("quickMessage", text);
        phrase.addProperty("accountId", userId);
        backend.store().add("im_quick_messages", phrase);
    }

    @Test
    public void addEditPinAndRemovePhrases() {
        addPhrase("1001", "第一条");
        Activity activity = open();
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("第一条"));

        // The add label opens the editor; the text returned from it is then saved as a new phrase.
        editWith(activity, "添加常用语", "您好，在吗？");
        awaitUi(() -> texts(root).contains("您好，在吗？"));
        assertEquals("常用语添加成功", ShadowToast.getTextOfLatestToast());
        // the added row is shown before the list is read again with its server id: an edit begun
        // earlier would save the row as it was before that read, beside the copy read
        RecyclerView list = activity.findViewById(R.id.rv_im_quick_message);
        awaitUi(() -> {
            List<IMQuickMessageEntity> rows = ((BaseQuickAdapter<IMQuickMessageEntity, ?>) list.getAdapter()).getData();
            return rows.size() == 2 && rows.stream().allMatch(m -> m.getQuickMessageId() != null);
        });

        // Edits through whichever 编辑 view withText finds; the following wait expects that to be
        // the first phrase.
        editWith(activity, "编辑", "第一条改过了");
        awaitUi(() -> texts(root).contains("第一条改过了"));

        // pin the second: it comes first
        List<String> before = texts(root);
        // Before pinning, the original phrase is listed above the added one.
        assertTrue(before.indexOf("第一条改过了") < before.indexOf("您好，在吗？"));
        // Pins the second row, the added phrase 您好，在吗？, which must then move above the first.
        clickSecond(root, "置顶");
        awaitUi(() -> {
            List<String> now = texts(root);
            return now.indexOf("您好，在吗？") >= 0 && now.indexOf("您好，在吗？") < now.indexOf("第一条改过了");
        });

        // After the pin, the second row holds 第一条改过了. Deleting it leaves one phrase in the list
        // and one in the store.
        clickSecond(root, "删除");
        awaitUi(() -> !texts(root).contains("第一条改过了"));
        assertEquals(1, backend.store().list("im_quick_messages").size());
    }

    @Test
    public void refusesAnEleventhPhrase() {
        // Seeds exactly ten phrases, the limit, so the next add is the eleventh.
        for (int i = 0; i < 10; i++) {
            addPhrase("1001", "常用语" + i);
        }
        Activity activity = open();
        awaitUi(() -> texts(activity.getWindow().getDecorView()).contains("常用语9"));
        withText(activity.getWindow().getDecorView(), "添加常用语").performClick();
        assertEquals("最多添加10条常用语", ShadowToast.getTextOfLatestToast());
        // No editor may be started when the limit is reached; the refusal is only a toast.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void serverRefusesAPhraseOver150Characters() {
        Activity activity = open();
        StringBuilder tooLong = new StringBuilder();
        // Builds 151 characters, one more than the 150 allowed. This passes the client, and the
        // server refuses it.
        for (int i = 0; i < 151; i++) {
            tooLong.append('字');
        }
        editWith(activity, "添加常用语", tooLong.toString());
        awaitUi(() -> "常用语最多150个字".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected text must not appear as a row.
        assertFalse(texts(activity.getWindow().getDecorView()).contains(tooLong.toString()));
    }

    /** Clicks the second visible view showing label (the row of the second phrase). */
    private static void clickSecond(View root, String label) {
        // Throws IndexOutOfBoundsException when fewer than two visible views show the label.
        List<View> found = new ArrayList<>();
        texts(root);
        collect(root, label, found);
        found.get(1).performClick();
    }

    private static void collect(View view, String label, List<View> found) {
        // Skips a hidden view together with everything inside it, so buttons of rows that are not
        // shown are never counted.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // contentEquals compares against the CharSequence from getText, which may be styled text
        // rather than a String.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), label, found);
            }
        }
    }
}
