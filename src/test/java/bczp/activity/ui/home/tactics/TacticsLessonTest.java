/*
 * Tests TacticsViewModel and LessonViewModel without any screen, reading their LiveData against
 * the test backend's lesson store. addLessons puts more lessons into that store so a list goes
 * past the page size of 15: the six lessons already there plus ten make sixteen, one more than a
 * page. One test checks that a played video adds one view.
 */
package bczp.activity.ui.home.tactics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import bczp.activity.BackendTestBase;
import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.ui.home.tactics.bean.TacticsRequest;
import bczp.activity.ui.home.tactics.viewmodel.TacticsViewModel;
import bczp.activity.ui.lesson.model.LessonViewModel;

import cn.cytaria.framework.base.type.RequestFootType;
import cn.cytaria.framework.base.type.RequestType;

import com.google.gson.JsonObject;

/**
 * Courses: the course home's hot and newest lists, a category and a keyword, paging, and the video
 * pager's next page and play log, through the view models against the backend stand-in.
 */
public class TacticsLessonTest extends BackendTestBase {

    private static List<String> titles(List<TacticsItem> items) {
        List<String> titles = new ArrayList<>();
        for (TacticsItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** Adds lessons L101.. so that the list has more than one page. */
    private void addLessons(int count) {
        // IDs run from L101 to L110 (i = 1 gives L101), all in CateId 3, with i as the view count.
        for (int i = 1; i <= count; i++) {
            JsonObject lesson = new JsonObject();
            lesson.addProperty("ID", "L1" + String.format("%02d", i));
            lesson.addProperty("Title", "补充课程" + i);
            lesson.addProperty("CateId", "3");
            lesson.addProperty("PublishDate", "2026-11-" + String.format("%02d", i));
            lesson.addProperty("ViewCount", i);
            lesson.addProperty("PlayURL", "/Media/Lesson/extra" + i + ".mp4");
            backend.store().add("lessons", lesson);
        }
    }

    @Test
    public void courseHomeShowsHotByViewsAndNewestFirst() {
        TacticsViewModel viewModel = new TacticsViewModel();
        // The hot call is passed "4" and returns four titles, ordered by views as the test name
        // says.
        viewModel.getHotTactis("4");
        viewModel.getNewTactis("");
        awaitUi(() -> viewModel.getHotTacticsItemLiveData().getValue() != null && viewModel.getTacticsItemLiveData().getValue() != null);

        assertEquals(List.of("简历怎么写才能被看见", "自我介绍的三个要点", "面试常见问题怎么答", "如何看懂招聘信息"),
                titles(viewModel.getHotTacticsItemLiveData().getValue()));
        assertEquals("谈薪资的时机", viewModel.getTacticsItemLiveData().getValue().get(0).getTitle());
        // All six lessons fit on one page, so the footer reports no more.
        assertEquals(6, viewModel.getTacticsItemLiveData().getValue().size());
        assertEquals(RequestFootType.TYPE_NO_MORE, viewModel.getRequestFootTypeMutableLiveData().getValue());
    }

    @Test
    public void categoryAndKeywordNarrowTheList() {
        TacticsViewModel interview = new TacticsViewModel();
        // The category is set before the load, which then returns only that category.
        interview.setCateId("2");
        interview.getNewTactis("");
        TacticsViewModel search = new TacticsViewModel();
        search.getNewTactis("简历");
        TacticsViewModel nothing = new TacticsViewModel();
        nothing.getNewTactis("不存在的课程");
        // A keyword with no match fills no item list, so this model is waited on through
        // TYPE_EMPTY instead.
        awaitUi(() -> interview.getTacticsItemLiveData().getValue() != null && search.getTacticsItemLiveData().getValue() != null
                && nothing.getRequestTypeMutableLiveData().getValue() == RequestType.TYPE_EMPTY);

        assertEquals(List.of("面试常见问题怎么答", "自我介绍的三个要点"), titles(interview.getTacticsItemLiveData().getValue()));
        assertEquals(List.of("简历里的项目经历", "简历怎么写才能被看见"), titles(search.getTacticsItemLiveData().getValue()));
    }

    @Test
    public void loadMoreAddsTheNextPageAndThenStops() {
        addLessons(10);
        TacticsViewModel viewModel = new TacticsViewModel();
        viewModel.getNewTactis("");
        awaitUi(() -> viewModel.getRequestTypeMutableLiveData().getValue() == RequestType.TYPE_SUCCESS);
        // The first page holds 15 of the sixteen lessons.
        assertEquals(15, viewModel.getTacticsItemLiveData().getValue().size());

        viewModel.getMoreNewTactis("");
        awaitUi(() -> viewModel.getMoreTacticsItemLiveData().getValue() != null);
        // Page 2 holds the one remaining lesson; the page counter moves to 2 and the footer turns
        // to no more.
        assertEquals(List.of("补充课程1"), titles(viewModel.getMoreTacticsItemLiveData().getValue()));
        assertEquals(Integer.valueOf(2), viewModel.getPageMutableLiveData().getValue());
        assertEquals(RequestFootType.TYPE_NO_MORE, viewModel.getRequestFootTypeMutableLiveData().getValue());
    }

    @Test
    public void videoPagerLoadsTheNextPageOfItsListOnce() {
        addLessons(10);
        TacticsRequest request = new TacticsRequest();
        // The request starts at page 1 with 15 per page, so the first getMoreLessonList call asks
        // for page 2.
        request.setPageIndex("1");
        request.setPageSize("15");
        request.setKeyword("");
        request.setSort("1");
        LessonViewModel viewModel = new LessonViewModel();
        viewModel.initRequest(request);
        viewModel.getMoreLessonList();
        awaitUi(() -> viewModel.getLessonListMoreLiveData().getValue() != null);
        assertEquals(List.of("补充课程1"), titles(viewModel.getLessonListMoreLiveData().getValue()));
        assertEquals(Integer.valueOf(2), viewModel.getPageMutableLiveData().getValue());

        // Page 3 is empty: the pager stops asking.
        viewModel.getMoreLessonList();
        // The second call asks for page 3, which is empty; the page counter stays at 2.
        awaitUi(() -> backend.requestsTo("/Api/Lesson/List.ashx").size() == 2);
        viewModel.getMoreLessonList();
        awaitUi(() -> true);
        // Still two requests: after an empty page the model sends none.
        assertEquals(2, backend.requestsTo("/Api/Lesson/List.ashx").size());
        assertEquals(Integer.valueOf(2), viewModel.getPageMutableLiveData().getValue());
    }

    @Test
    public void playingAVideoCountsOneView() {
        LessonViewModel viewModel = new LessonViewModel();
        viewModel.addLessonPlayLog("L6");
        // Lesson L6's view count goes from 900 to 901.
        awaitUi(() -> backend.store().find("lessons", "ID", "L6").get("ViewCount").getAsInt() == 901);
        // The play-log request carries the app's Referer header.
        assertEquals("http://android.app.example", backend.requestsTo("/Api/Lesson/PlayLog.ashx").get(0).header("Referer"));
    }
}
