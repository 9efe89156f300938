package bczp.activity.ui.discovery;

import static org.junit.Assert.assertEquals;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.ui.discovery.viewmodel.ExploreShopViewModel;

import cn.cytaria.framework.base.type.RequestFootType;

import org.junit.Test;

/** Explore-shop videos: five a page, the next page on demand, a keyword narrows the list. */
public class ExploreShopViewModelTest extends BackendTestBase {

    @Test
    public void pagesAndSearchesTheSiteVideos() {
        AppConfig.setSelectCitySiteCode("1");
        ExploreShopViewModel viewModel = new ExploreShopViewModel();
        viewModel.getExploreShopList("");
        awaitUi(() -> viewModel.getExploreShopLiveData().getValue() != null);
        assertEquals(5, viewModel.getExploreShopLiveData().getValue().getVideos().size());

        viewModel.getMoreExploreShopList("");
        awaitUi(() -> viewModel.getMoreExploreShopLiveData().getValue() != null);
        assertEquals("食堂探店", viewModel.getMoreExploreShopLiveData().getValue().getVideos().get(0).getTitle());
        assertEquals(RequestFootType.TYPE_NO_MORE, viewModel.getRequestFootTypeMutableLiveData().getValue());
        assertEquals(2, (int) viewModel.getPageMutableLiveData().getValue());

        // A separate instance is used, so the page count of the paging run does not carry into the
        // search.
        ExploreShopViewModel search = new ExploreShopViewModel();
        search.getExploreShopList("年会");
        awaitUi(() -> search.getExploreShopLiveData().getValue() != null);
        assertEquals("年会花絮", search.getExploreShopLiveData().getValue().getVideos().get(0).getTitle());
    }
}
