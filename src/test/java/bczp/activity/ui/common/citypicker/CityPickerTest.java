package bczp.activity.ui.common.citypicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.common.citypicker.activity.CityPickerActivity;

import cn.cytaria.framework.select.bean.AppCity;

/** Choosing the city (site): the located site from the backend, the letter list and the search. */
public class CityPickerTest extends BackendTestBase {

    /**
     * Grants both location permissions before launch and sets the update-location extra, so the
     * picker requests the located site as it starts.
     */
    private Activity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityPickerActivity.class)
                .putExtra(CityPickerActivity.ARGUMENTS_BOOLEAN_UPDATE_LOCATION, true);
        ActivityController<CityPickerActivity> controller = Robolectric.buildActivity(CityPickerActivity.class, intent);
        return controller.setup().get();
    }

    @Test
    public void locatedSiteIsChosenAndSaved() {
        Activity activity = open();
        final TextView location = layOut(activity).findViewById(R.id.tv_location_city);
        // The located city text is filled in only after the backend replies, so the test polls
        // until it reads 白城.
        awaitUi(() -> "白城".contentEquals(location.getText()));
        location.performClick();
        // Site code, city name and city code all follow the located site, and the result intent
        // carries an AppCity with the same site code.
        assertEquals("1", AppConfig.getSelectCitySiteCode());
        assertEquals("白城", AppConfig.getSelectCityName());
        assertEquals("220800", AppConfig.getSelectCityCode());
        assertTrue(activity.isFinishing());
        AppCity city = (AppCity) shadowOf(activity).getResultIntent()
                .getSerializableExtra(CityPickerActivity.ARGUMENT_CLASS_APPCITY);
        assertEquals("1", city.getSiteCode());
    }

    @Test
    public void siteFromTheLetterListIsChosen() {
        Activity activity = open();
        // findText returns null if 长春 has not been laid out, and the click below would then throw.
        View changchun = findText(layOut(activity), "长春");
        changchun.performClick();
        assertEquals("2", AppConfig.getSelectCitySiteCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchShowsMatchingSitesOrTheEmptyView() {
        Activity activity = open();
        EditText search = activity.findViewById(R.id.et_search_city);
        ListView result = activity.findViewById(R.id.listview_search_result);
        // Results are read straight after setText with no wait, so the filtering has to happen as
        // the text changes.
        search.setText("昆");
        assertEquals(1, result.getAdapter().getCount());
        assertEquals("昆明", ((AppCity) result.getAdapter().getItem(0)).getSiteName());
        // A term with no match makes empty_view visible.
        search.setText("上海");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 pixels, which makes the adapter bind
     * enough rows for their texts to be found.
     */
    private static RecyclerView layOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Depth-first search, the root included, for the first TextView whose text equals the given
     * text exactly; returns null when there is none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
