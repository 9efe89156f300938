/*
 * Checks the campus job fair screen end to end. The list first shows two fairs, and picking a city
 * from the letter-grouped RecyclerView narrows it to one. Tapping that fair opens the detail
 * screen, whose address and content fields fill in later, so the test waits for them.
 */
package bczp.activity.ui.search;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.search.activity.SchoolJobFairDetailActivity;
import bczp.activity.ui.search.activity.SchoolJobFairListActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SchoolJobFairTest extends BackendTestBase {

    /**
     * Reads tv_fair_title from each child of ll_fairs in display order. Every child must contain
     * that view, or the cast chain throws a NullPointerException.
     */
    private static List<String> titles(LinearLayout fairs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < fairs.getChildCount(); i++) {
            titles.add(((TextView) fairs.getChildAt(i).findViewById(R.id.tv_fair_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void fairsAreListedByCityAndOpenTheirDetail() {
        SchoolJobFairListActivity activity = Robolectric.buildActivity(SchoolJobFairListActivity.class).setup().get();
        LinearLayout fairs = activity.findViewById(R.id.ll_fairs);
        awaitUi(() -> fairs.getChildCount() == 2);
        assertEquals(List.of("春城文化校园招聘会", "一汽配套2027届校园宣讲会"), titles(fairs));

        androidx.recyclerview.widget.RecyclerView cities = activity.findViewById(R.id.rv_school_jobfair);
        awaitUi(() -> cities.getAdapter().getItemCount() == 3);
        // measure(0, 0) passes UNSPECIFIED specs. The layout call gives the list a 1080×2000 frame
        // so that it binds its rows into child views; without it, getChildAt would find no rows.
        cities.measure(0, 0);
        cities.layout(0, 0, 1080, 2000);
        // Child 1 is the second of the three letter groups, and the first city in its FlowLayout
        // is 长春.
        FlowLayout letterC = cities.getChildAt(1).findViewById(R.id.fl_cities);
        assertEquals("长春", ((TextView) letterC.getChildAt(0)).getText().toString());
        letterC.getChildAt(0).performClick();
        awaitUi(() -> fairs.getChildCount() == 1);
        assertEquals(List.of("一汽配套2027届校园宣讲会"), titles(fairs));

        // The remaining fair row starts SchoolJobFairDetailActivity, and the test builds that
        // screen from the same intent so it gets the fair's extras.
        fairs.getChildAt(0).performClick();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        SchoolJobFairDetailActivity detail = Robolectric.buildActivity(SchoolJobFairDetailActivity.class, next).setup().get();
        TextView address = detail.findViewById(R.id.tv_fair_address);
        awaitUi(() -> address.getText().length() > 0);
        assertEquals("吉林大学中心校区礼堂", address.getText().toString());
        assertEquals("招聘Java开发、销售代表，现场收简历。", ((TextView) detail.findViewById(R.id.tv_fair_content)).getText().toString());
    }
}
