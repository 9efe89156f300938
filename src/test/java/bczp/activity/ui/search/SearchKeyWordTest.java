/*
 * Exercises the keyword picker: suggestions shown while typing, job sections loaded from the site,
 * and the search history. Every test builds a fresh activity with an empty keyword extra. History
 * written by one instance is read by the next, so the history checks rely on that persistence
 * across instances.
 */
package bczp.activity.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.search.activity.SearchReKeyWordListActivity;

import com.nex3z.flowlayout.FlowLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchKeyWordTest extends BackendTestBase {

    /**
     * Each call builds and sets up a new instance with an empty ARGUMENT_SEARCH_KEYWORD. Earlier
     * instances are not closed.
     */
    private SearchReKeyWordListActivity open() {
        Intent intent = new Intent().putExtra(SearchReKeyWordListActivity.ARGUMENT_SEARCH_KEYWORD, "");
        ActivityController<SearchReKeyWordListActivity> controller = Robolectric.buildActivity(SearchReKeyWordListActivity.class,
                intent.setClassName("bczp.activity", SearchReKeyWordListActivity.class.getName())).setup();
        return controller.get();
    }

    /**
     * Flattens the texts of a view tree depth-first, in child order, and keeps TextViews whatever
     * their visibility.
     */
    private static List<String> texts(android.view.ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                texts.add(((TextView) child).getText().toString());
            } else if (child instanceof android.view.ViewGroup) {
                texts.addAll(texts((android.view.ViewGroup) child));
            }
        }
        return texts;
    }

    @Test
    public void typingShowsSuggestionsAndPickingOneReturnsItAndKeepsIt() {
        SearchReKeyWordListActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_search)).setText("销售");
        LinearLayout suggest = activity.findViewById(R.id.ll_suggest);
        awaitUi(() -> suggest.getChildCount() > 0);
        assertTrue(texts(suggest).contains("销售代表"));
        assertTrue(texts(suggest).contains("电话销售"));

        ((TextView) suggest.getChildAt(texts(suggest).indexOf("销售代表"))).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Picking a suggestion returns it under search_keyword and also records it, so the next
        // instance shows it as the only history entry.
        assertEquals("销售代表", shadowOf(activity).getResultIntent().getStringExtra("search_keyword"));

        SearchReKeyWordListActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        assertEquals(List.of("销售代表"), texts((FlowLayout) again.findViewById(R.id.fl_history)));
    }

    @Test
    public void jobSectionsListTheSiteCategoriesWithOpenJobs() {
        SearchReKeyWordListActivity activity = open();
        LinearLayout sections = activity.findViewById(R.id.ll_sections);
        awaitUi(() -> sections.getChildCount() > 0);
        List<String> words = texts(sections);
        assertTrue(words.toString(), words.contains("计算机/互联网") && words.contains("Android开发"));
    }

    @Test
    public void historyKeepsTheSevenNewestAndCanBeClearedOrThinned() {
        SearchReKeyWordListActivity activity = open();
        EditText search = activity.findViewById(R.id.et_search);
        for (int i = 1; i <= 8; i++) {
            activity = open();
            ((EditText) activity.findViewById(R.id.et_search)).setText("词" + i);
            activity.findViewById(R.id.tv_search).performClick();
        }
        activity = open();
        FlowLayout history = activity.findViewById(R.id.fl_history);
        // Eight searches leave seven entries, newest first, so 词1 is dropped.
        assertEquals(List.of("词8", "词7", "词6", "词5", "词4", "词3", "词2"), texts(history));

        // A long click removes just that entry, here the newest one.
        history.getChildAt(0).performLongClick();
        assertEquals(List.of("词7", "词6", "词5", "词4", "词3", "词2"), texts(history));

        // Clearing empties the FlowLayout and hides the whole history section.
        activity.findViewById(R.id.iv_clear_history).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_history).getVisibility());
    }
}
