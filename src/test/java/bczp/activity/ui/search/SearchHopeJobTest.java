/*
 * Covers two parts of the job-search filters. The first test adds hope jobs by choosing spinner
 * positions and saving, and checks that an identical pair is refused with a toast. It then edits a
 * row in place, deletes another, and confirms that a freshly built list screen shows what was
 * left. The second test checks that the distance screen and the more-filters screen each return
 * the EmpRequestParams they were given, with the choices added.
 */
package bczp.activity.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.search.activity.SearchHopeJobDistanceActivity;
import bczp.activity.ui.search.activity.SearchHopeJobListActivity;
import bczp.activity.ui.search.activity.SearchHopeJobTabsActivity;
import bczp.activity.ui.search.activity.SearchMoreFilterActivity;

import cn.cytaria.framework.base.EmpRequestParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchHopeJobTest extends BackendTestBase {

    /**
     * Collects tv_hope_job_name from each child of ll_hope_jobs, in display order.
     */
    private static List<String> hopeJobs(Activity activity) {
        LinearLayout rows = activity.findViewById(R.id.ll_hope_jobs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_hope_job_name)).getText().toString());
        }
        return names;
    }

    /**
     * Sets both spinners by position and saves. The texts these positions map to come from the
     * screen's own adapters; for example, 0 and 6 give 销售专员 · 6000-8000.
     */
    private static void pick(Activity activity, int category, int salary) {
        ((Spinner) activity.findViewById(R.id.sp_category)).setSelection(category);
        ((Spinner) activity.findViewById(R.id.sp_salary)).setSelection(salary);
        activity.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void hopeJobsAreAddedEditedAndRemovedAndDuplicatesRefused() {
        SearchHopeJobListActivity activity = Robolectric.buildActivity(SearchHopeJobListActivity.class).setup().get();
        // With no hope job saved, the empty view is on screen.
        assertTrue(activity.findViewById(R.id.tv_hope_job_empty).isShown());

        pick(activity, 0, 6);
        assertEquals(List.of("销售专员 · 6000-8000"), hopeJobs(activity));
        // A successful save sets RESULT_OK on the list screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The same positions again equal the first entry, so the save is refused and the list
        // keeps a single row.
        pick(activity, 0, 6);
        assertEquals("已经存在相同的求职期望!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, hopeJobs(activity).size());

        // Positions 2 and 3 add a second row. Clicking that row's edit view and then saving 2 and
        // 4 replaces it instead of adding a third row, which gives 电话销售 · 4000-5000.
        pick(activity, 2, 3);
        ((LinearLayout) activity.findViewById(R.id.ll_hope_jobs)).getChildAt(1).findViewById(R.id.tv_hope_job_edit).performClick();
        pick(activity, 2, 4);
        assertEquals(List.of("销售专员 · 6000-8000", "电话销售 · 4000-5000"), hopeJobs(activity));

        ((LinearLayout) activity.findViewById(R.id.ll_hope_jobs)).getChildAt(0).findViewById(R.id.tv_hope_job_delete).performClick();
        assertEquals(List.of("电话销售 · 4000-5000"), hopeJobs(activity));

        // A new instance shows only the remaining entry, so the edit and the delete outlive the
        // first activity.
        SearchHopeJobListActivity reopened = Robolectric.buildActivity(SearchHopeJobListActivity.class).setup().get();
        assertEquals(List.of("电话销售 · 4000-5000"), hopeJobs(reopened));
    }

    /**
     * Builds an explicit intent for the given screen, carrying the params under the key these
     * screens read.
     */
    private static Intent withParams(Class<?> screen, EmpRequestParams params) {
        return new Intent().setClassName("bczp.activity", screen.getName())
                .putExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS, params);
    }

    @Test
    public void distanceAndMoreFiltersComeBackInTheSearchParams() {
        EmpRequestParams params = new EmpRequestParams();
        params.setWorkCity("220800");
        SearchHopeJobDistanceActivity distance = Robolectric.buildActivity(SearchHopeJobDistanceActivity.class,
                withParams(SearchHopeJobDistanceActivity.class, params)).setup().get();
        LinearLayout distances = distance.findViewById(R.id.ll_distances);
        // Child 1 of ll_distances is the 3公里内 option. Clicking it sets the result right away, with
        // near mode on and a distance of 3000.
        assertEquals("3公里内", ((TextView) distances.getChildAt(1)).getText().toString());
        distances.getChildAt(1).performClick();
        EmpRequestParams near = (EmpRequestParams) shadowOf(distance).getResultIntent()
                .getSerializableExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
        assertTrue(near.isNearMode());
        assertEquals("3000", near.getDistance());

        // The filter screen starts from params holding only city 220800. Its result keeps that
        // city and adds the spinner choices: positions 7, 3 and 4 come back as salary "7",
        // experience "3" and education "40".
        SearchMoreFilterActivity filter = Robolectric.buildActivity(SearchMoreFilterActivity.class,
                withParams(SearchMoreFilterActivity.class, params)).setup().get();
        ((Spinner) filter.findViewById(R.id.sp_salary)).setSelection(7);
        ((Spinner) filter.findViewById(R.id.sp_work_expr)).setSelection(3);
        ((Spinner) filter.findViewById(R.id.sp_education)).setSelection(4);
        filter.findViewById(R.id.tv_confirm).performClick();
        EmpRequestParams filtered = (EmpRequestParams) shadowOf(filter).getResultIntent()
                .getSerializableExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
        assertEquals(List.of("7", "3", "40", "220800"),
                List.of(filtered.getSalaray(), filtered.getWorkExpr(), filtered.getAbsLearn(), filtered.getWorkCity()));
    }
}
