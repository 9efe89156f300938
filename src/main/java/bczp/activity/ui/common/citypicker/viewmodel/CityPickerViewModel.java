/*
 * Builds the city picker's data from the site lists held by AppDataProvider, and asks the server
 * which site matches a located city. getSiteAdapterData and getSearchResult work only on the local
 * lists and post their results at once. getSiteCode is the only network call, and it answers
 * through mSiteInfoLiveData.
 */
package bczp.activity.ui.common.citypicker.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.data.bean.SiteInfo;
import bczp.activity.ui.search.bean.RecruitSiteGroup;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.select.AppDataProvider;
import cn.cytaria.framework.select.bean.AppCity;
import cn.cytaria.framework.select.bean.SiteVersion;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Call;

/**
 * The recruiting sites of the city picker: grouped by letter (hot sites first), the letters of the
 * side bar, a search by name, and the site of the located city.
 */
public class CityPickerViewModel extends BaseViewModel {

    private final MutableLiveData<ArrayList<RecruitSiteGroup>> mSiteGroupsLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<String>> mSiteLetterLiveData = new MutableLiveData<>();
    private final MutableLiveData<SiteInfo> mSiteInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<AppCity>> mSearchResultLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<RecruitSiteGroup>> getSiteGroupsLiveData() {
        return mSiteGroupsLiveData;
    }

    public MutableLiveData<ArrayList<String>> getSiteLetterLiveData() {
        return mSiteLetterLiveData;
    }

    public MutableLiveData<SiteInfo> getSiteInfoLiveData() {
        return mSiteInfoLiveData;
    }

    public MutableLiveData<ArrayList<AppCity>> getSearchResultLiveData() {
        return mSearchResultLiveData;
    }

    /**
     * 所有站点：热门城市一组，其余按首字母分组
     */
    public void getSiteAdapterData() {
        SiteVersion siteVersion = AppDataProvider.getInstance().getSiteVersionBean();
        ArrayList<RecruitSiteGroup> groups = new ArrayList<>();
        ArrayList<String> letters = new ArrayList<>();
        // The hot group always comes first, paired with the first side-bar letter, so the groups
        // list and the letters list stay index-aligned.
        RecruitSiteGroup hotSiteGroup = new RecruitSiteGroup("热门城市");
        hotSiteGroup.setSubItems(siteVersion.getHotSite());
        groups.add(hotSiteGroup);
        letters.add("热");
        // Sorting a copy leaves the provider's list in its own order. The grouping below needs
        // sorted input because it compares each site only with the group before it.
        ArrayList<AppCity> sites = new ArrayList<>(siteVersion.getSite());
        Collections.sort(sites, new Comparator<AppCity>() {
            @Override
            public int compare(AppCity city, AppCity other) {
                return city.getLetter().compareTo(other.getLetter());
            }
        });
        RecruitSiteGroup group = null;
        // Example: letters B, A, B sort to A, B, B and give the groups hot, A, B with side-bar
        // letters 热, A, B. Unsorted, the same sites would give a second B group.
        for (AppCity city : sites) {
            if (group == null || !group.getLetter().equals(city.getLetter())) {
                group = new RecruitSiteGroup(city.getLetter());
                groups.add(group);
                letters.add(city.getLetter());
            }
            group.addSubItem(city);
        }
        mSiteGroupsLiveData.setValue(groups);
        mSiteLetterLiveData.setValue(letters);
    }

    /**
     * 按站点名或城市名搜索
     */
    public void getSearchResult(String content) {
        ArrayList<AppCity> result = new ArrayList<>();
        for (AppCity city : AppDataProvider.getInstance().getSiteVersionBean().getSite()) {
            // Matching is a case-sensitive substring test on either name. An empty query matches
            // every site, and a null name never matches.
            if (contains(city.getSiteName(), content) || contains(city.getCityName(), content)) {
                result.add(city);
            }
        }
        mSearchResultLiveData.setValue(result);
    }

    private static boolean contains(String value, String content) {
        return value != null && value.contains(content);
    }

    /**
     * 定位城市对应的招聘站点
     */
    public void getSiteCode(String cityName, String province) {
        OkHttpUtils.get()
                .url(UrlHelper.GET_SITE_CODE)
                .addParams("city", cityName == null ? "" : cityName)
                .addParams("province", province == null ? "" : province)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<SiteInfo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both failure paths post an empty SiteInfo instead of null, so the
                        // observer receives a non-null value after every request.
                        mSiteInfoLiveData.setValue(new SiteInfo());
                    }

                    @Override
                    public void onResponse(AppResponse<SiteInfo> response, int id) {
                        SiteInfo siteInfo = response.isSuccess() ? response.getData() : null;
                        mSiteInfoLiveData.setValue(siteInfo == null ? new SiteInfo() : siteInfo);
                    }
                });
    }
}
