/*
 * Opens the district and hot-spot picker with a city and a district already set in
 * EmpRequestParams. The districts fill the left list, and the spots of the current district fill
 * the right list, which arrives later. The test picks another district and one of its spots, then
 * confirms. The returned params must carry that spot's district code, name, coordinates and
 * radius.
 */
package bczp.activity.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.search.activity.SearchHopeJobAreaActivity;
import bczp.activity.ui.search.activity.SearchHopeJobTabsActivity;

import cn.cytaria.framework.base.EmpRequestParams;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchHopeJobAreaTest extends BackendTestBase {

    /**
     * Lays the list out in a 540×4000 frame so its rows exist as child views, then collects each
     * tv_hotarea_name and skips rows without one. Each call lays the list out again, so it reads
     * the rows as they are bound at that moment.
     */
    private static List<String> names(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 540, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_hotarea_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void aHotSpotOfADistrictIsPickedIntoTheSearchParams() {
        EmpRequestParams params = new EmpRequestParams();
        params.setWorkCity("220800");
        params.setWorkCityAreaCode("220802");
        Intent intent = new Intent().setClassName("bczp.activity", SearchHopeJobAreaActivity.class.getName())
                .putExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS, params);
        SearchHopeJobAreaActivity activity = Robolectric.buildActivity(SearchHopeJobAreaActivity.class, intent).setup().get();
        RecyclerView districts = activity.findViewById(R.id.lv_left);
        RecyclerView spots = activity.findViewById(R.id.lv_right);
        // The district list needs no wait, while the spots list is awaited until it holds more
        // than one row.
        assertEquals(List.of("洮北区", "洮南市", "大安市"), names(districts));
        awaitUi(() -> names(spots).size() > 1);
        // The first spot row repeats the current district's own name, and the real spots follow
        // it.
        assertEquals(List.of("洮北区", "中兴西大路"), names(spots));

        // the spots' answer may have redrawn the districts meanwhile: lay them out again first
        assertEquals("洮南市", names(districts).get(1));
        districts.getChildAt(1).performClick();
        awaitUi(() -> names(spots).contains("洮南光明大街"));
        assertEquals(List.of("洮南市", "洮南光明大街"), names(spots));
        // Index 1 is the first spot after the district-name row.
        spots.getChildAt(1).performClick();
        activity.findViewById(R.id.ll_action_modify_area).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        EmpRequestParams picked = (EmpRequestParams) shadowOf(activity).getResultIntent()
                .getSerializableExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
        // The district code changes from 220802 to 220881, and the picked spot's name, latitude,
        // longitude and radius come with it.
        assertEquals(List.of("220881", "洮南光明大街", "45.3353", "122.7883", "3000"),
                List.of(picked.getWorkCityAreaCode(), picked.getWorkCityAreaName(), picked.getAredLat(),
                        picked.getAredLng(), picked.getAreaRadius()));
    }
}
