/*
 * Calls MapWorkViewModel's loads directly on one box at zoom 17 with an empty keyword, reading
 * results from its LiveData: markers first, then the box's video, which the list call takes as its
 * lead item, then the jobs at one point. Each wait targets the LiveData that the preceding call
 * fills.
 */
package bczp.activity.ui.home.map;

import static org.junit.Assert.assertEquals;

import bczp.activity.BackendTestBase;
import bczp.activity.ui.home.map.bean.MapWork;
import bczp.activity.ui.home.map.bean.MapWorkLatLng;
import bczp.activity.ui.home.map.viewmodel.MapWorkViewModel;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

import org.junit.Test;

/** Jobs near me on the map: markers with counts in the visible area, the list led by the area's video, a marker's jobs. */
public class MapWorkViewModelTest extends BackendTestBase {

    @Test
    public void marksListAndAMarkersJobs() {
        MapWorkViewModel viewModel = new MapWorkViewModel();
        // The box spans 0.02 degrees in both latitude and longitude.
        LatLng northeast = new LatLng(45.63, 122.85);
        LatLng southwest = new LatLng(45.61, 122.83);
        viewModel.getMapWorkMarksData(northeast, southwest, 17, "");
        awaitUi(() -> viewModel.getMapWorkLatLngsMutableLiveData().getValue() != null);
        List<MapWorkLatLng> marks = viewModel.getMapWorkLatLngsMutableLiveData().getValue();
        // 61001-61003 lie within one marker's span at zoom 17 (their company has a video); 62004 stands alone.
        assertEquals(2, marks.size());
        // The first marker groups three jobs.
        assertEquals("3", marks.get(0).getCountString());

        viewModel.getMapWorkVideoListBoundsData(northeast, southwest, 17, "");
        awaitUi(() -> viewModel.getMapWorkVideoLiveData().getValue() != null);
        // The video load has to finish first, because its value is passed into the list call,
        // which puts the video row first among the four.
        viewModel.getMapWorkListBoundsData(northeast, southwest, 17, "", viewModel.getMapWorkVideoLiveData().getValue());
        awaitUi(() -> viewModel.getMapWorksMutableLiveData().getValue() != null);
        List<MapWork> list = viewModel.getMapWorksMutableLiveData().getValue();
        assertEquals(4, (int) viewModel.getMapWorkCountsMutableLiveData().getValue());
        assertEquals("V100", list.get(0).getVideoId());
        assertEquals(4, list.size());

        // This is the point the screen test pans to; only job 62004 lies there.
        viewModel.getMapWorkListData(new LatLng(45.618, 122.835), 17, "", null);
        // The wait is on a count of 1 because the LiveData still holds 4 from the previous load,
        // so a non-null check would pass at once.
        awaitUi(() -> viewModel.getMapWorkCountsMutableLiveData().getValue() == 1);
        assertEquals("62004", viewModel.getMapWorksMutableLiveData().getValue().get(0).getJobSn());
    }
}
