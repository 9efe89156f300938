/*
 * Builds GET requests for the map job screen and publishes their results through LiveData. Every
 * area query starts in request, which sets zoom and the optional keyword. Then bounds adds the
 * visible rectangle or point adds a single coordinate, and the marks query, videos or jobs
 * executes it. The job queries take a video list as input: page 1 starts with those videos, and
 * every page drops jobs that already appear in them. Paging state lives in mPageMutableLiveData,
 * which jobs sets on success and the getMore methods read.
 */
package bczp.activity.ui.home.map.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.dao.IntelligentHelper;
import bczp.activity.dao.component.AppLocation;
import bczp.activity.ui.home.map.bean.MapWork;
import bczp.activity.ui.home.map.bean.MapWorkLatLng;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.model.ListResponse;
import cn.cytaria.framework.base.type.RequestFootType;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.select.bean.JobCategory;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;

import com.baidu.mapapi.model.LatLng;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;

// 地图找工作：地图上的职位点、区域内的视频和职位列表
public class MapWorkViewModel extends BaseListViewModel {

    /**
     * Each endpoint is a fixed path on AppConfig.BASE_URL, built once when the class loads.
     */
    public static final String URL_MAP_MARKS = AppConfig.BASE_URL + "/Api/Map/Marks.ashx";
    public static final String URL_MAP_VIDEOS = AppConfig.BASE_URL + "/Api/Map/Videos.ashx";
    public static final String URL_MAP_JOBS = AppConfig.BASE_URL + "/Api/Map/Jobs.ashx";
    public static final String URL_UPDATE_LOCATION = AppConfig.BASE_URL + "/Jw/UpdateLocation.ashx";

    /**
     * Sent as PageSize with every job page and also used as the end test on the raw page size.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Page 1 goes to mMapWorks and each later page to mMoreMapWorks, so observers can replace on
     * one and append on the other.
     */
    private MutableLiveData<List<MapWork>> mMapWorksMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<List<MapWork>> mMoreMapWorksMutableLiveData = new MutableLiveData<>();
    /**
     * Total job count the server reports with page 1, not the size of the filtered list.
     */
    private MutableLiveData<Integer> mMapWorkCountsMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<List<MapWorkLatLng>> mMapWorkLatLngsMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<MapWork>> mMapWorkVideoLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<JobCategory>> mJobCategorysLiveData = new MutableLiveData<>();

    public MutableLiveData<List<MapWork>> getMapWorksMutableLiveData() {
        return mMapWorksMutableLiveData;
    }

    public MutableLiveData<List<MapWork>> getMoreMapWorksMutableLiveData() {
        return mMoreMapWorksMutableLiveData;
    }

    public MutableLiveData<Integer> getMapWorkCountsMutableLiveData() {
        return mMapWorkCountsMutableLiveData;
    }

    public MutableLiveData<List<MapWorkLatLng>> getMapWorkLatLngsMutableLiveData() {
        return mMapWorkLatLngsMutableLiveData;
    }

    public MutableLiveData<ArrayList<MapWork>> getMapWorkVideoLiveData() {
        return mMapWorkVideoLiveData;
    }

    public MutableLiveData<ArrayList<JobCategory>> getJobCategorysLiveData() {
        return mJobCategorysLiveData;
    }

    /** The user's intended categories (at most three), as chips under the search box. */
    public void getIntelligentCategory() {
        IntelligentHelper.getIntelligentCategory(new IntelligentHelper.CallBack() {
            @Override
            public void start() {
            }

            @Override
            public void call(String intelligentCategory) {
                // Example: "Java,,Sales" splits into Java, an empty piece and Sales, and gives two
                // categories; a null or empty input yields an empty list, so observers always
                // receive a list, never null.
                ArrayList<JobCategory> categories = new ArrayList<>();
                if (!AppTextHelper.isEmpty(intelligentCategory)) {
                    for (String name : intelligentCategory.split(",")) {
                        if (!AppTextHelper.isEmpty(name)) categories.add(new JobCategory("", name));
                    }
                }
                mJobCategorysLiveData.setValue(categories);
            }
        });
    }

    /** Sends the located position of the logged-in user; the answer is not used. */
    public void updateUserLocation(AppLocation location) {
        // A null city or address goes out as an empty string; the tag lets OkHttpUtils cancel this
        // call by the view model, as with every request here.
        OkHttpUtils.get().url(URL_UPDATE_LOCATION)
                .addParams("lat", String.valueOf(location.getLatitude()))
                .addParams("lng", String.valueOf(location.getLongitude()))
                .addParams("city", location.getCity() == null ? "" : location.getCity())
                .addParams("address", location.getAddress() == null ? "" : location.getAddress())
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                    }
                });
    }

    /** The job points inside the visible area, with their job counts. */
    public void getMapWorkMarksData(LatLng northeast, LatLng southwest, int zoom, String keyWord) {
        // Loading state is set before the call. Success publishes the marks, while a failed code
        // sets TYPE_ERROR and a network error sets TYPE_NET_ERROR, leaving the previous marks in
        // place.
        bounds(URL_MAP_MARKS, northeast, southwest, zoom, keyWord).build()
                .execute(new AppJsonCallback<AppResponse<List<MapWorkLatLng>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<List<MapWorkLatLng>> response, int id) {
                        if (response.isSuccessCode()) {
                            mMapWorkLatLngsMutableLiveData.setValue(response.getData());
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }
                });
    }

    /**
     * Video list for the visible rectangle; the result arrives on mMapWorkVideoLiveData.
     */
    public void getMapWorkVideoListBoundsData(LatLng northeast, LatLng southwest, int zoom, String keyWord) {
        videos(bounds(URL_MAP_VIDEOS, northeast, southwest, zoom, keyWord));
    }

    /**
     * Same query around a single coordinate instead of a rectangle.
     */
    public void getMapWorkVideoListData(LatLng point, int zoom, String keyWord) {
        videos(point(URL_MAP_VIDEOS, point, zoom, keyWord));
    }

    /**
     * Page 1 of the rectangle's jobs, merged with the given videos as jobs describes; pass null
     * for no videos.
     */
    public void getMapWorkListBoundsData(LatLng northeast, LatLng southwest, int zoom, String keyWord, ArrayList<MapWork> videos) {
        jobs(bounds(URL_MAP_JOBS, northeast, southwest, zoom, keyWord), 1, videos);
    }

    public void getMapWorkListData(LatLng point, int zoom, String keyWord, ArrayList<MapWork> videos) {
        jobs(point(URL_MAP_JOBS, point, zoom, keyWord), 1, videos);
    }

    /**
     * The next page is one past the last successful page, so mPageMutableLiveData must already
     * hold a value from a successful page 1. Pass the same area, zoom, keyword and videos as page
     * 1, since nothing else links the pages.
     */
    public void getMoreMapWorkListBoundsData(LatLng northeast, LatLng southwest, int zoom, String keyWord, ArrayList<MapWork> videos) {
        jobs(bounds(URL_MAP_JOBS, northeast, southwest, zoom, keyWord), mPageMutableLiveData.getValue() + 1, videos);
    }

    public void getMoreMapWorkListData(LatLng point, int zoom, String keyWord, ArrayList<MapWork> videos) {
        jobs(point(URL_MAP_JOBS, point, zoom, keyWord), mPageMutableLiveData.getValue() + 1, videos);
    }

    /**
     * Adds the rectangle as neLat, neLng, swLat and swLng after zoom and keyword; for example,
     * northeast (31.3, 121.6) gives neLat=31.3 and neLng=121.6, each through String.valueOf.
     */
    private GetBuilder bounds(String url, LatLng northeast, LatLng southwest, int zoom, String keyWord) {
        return request(url, zoom, keyWord)
                .addParams("neLat", String.valueOf(northeast.latitude))
                .addParams("neLng", String.valueOf(northeast.longitude))
                .addParams("swLat", String.valueOf(southwest.latitude))
                .addParams("swLng", String.valueOf(southwest.longitude));
    }

    /**
     * Adds lat and lng instead of the four corner params, so the request carries a point rather
     * than a rectangle.
     */
    private GetBuilder point(String url, LatLng point, int zoom, String keyWord) {
        return request(url, zoom, keyWord)
                .addParams("lat", String.valueOf(point.latitude))
                .addParams("lng", String.valueOf(point.longitude));
    }

    private GetBuilder request(String url, int zoom, String keyWord) {
        // Every request gets zoom and the tag; keyword is added only when AppTextHelper.isEmpty
        // reports it non-empty, and otherwise it is left out rather than sent blank.
        GetBuilder builder = OkHttpUtils.get().url(url).addParams("zoom", String.valueOf(zoom)).tag(this);
        if (!AppTextHelper.isEmpty(keyWord)) {
            builder.addParams("keyword", keyWord);
        }
        return builder;
    }

    private void videos(GetBuilder builder) {
        builder.build().execute(new AppJsonCallback<AppResponse<ArrayList<MapWork>>>() {
            // A network error sets the page-level TYPE_NET_ERROR and publishes nothing to
            // mMapWorkVideoLiveData, whereas a failed server code still publishes an empty list.
            @Override
            public void onError(Call call, Exception e, int id) {
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
            }

            @Override
            public void onResponse(AppResponse<ArrayList<MapWork>> response, int id) {
                // A failed video list still lets the job list follow, without videos.
                ArrayList<MapWork> videos = response.isSuccessCode() && response.getData() != null ? response.getData() : new ArrayList<>();
                mMapWorkVideoLiveData.setValue(videos);
            }
        });
    }

    /**
     * One page of the area's jobs. The first page starts with the area's videos; a job already
     * shown with its video is left out of every page.
     */
    private void jobs(GetBuilder builder, final int page, final ArrayList<MapWork> videos) {
        // page is captured by the callback, where page 1 reports through the page-level state and
        // later pages report through the footer state.
        builder.addParams("Page", String.valueOf(page))
                .addParams("PageSize", String.valueOf(PAGE_SIZE))
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<MapWork>>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (page == 1) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                        } else {
                            mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NET_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(AppResponse<ListResponse<MapWork>> response, int id) {
                        // A failed code or null data counts as an error. mPageMutableLiveData is
                        // not advanced, so a retry of a getMore method asks for the same page
                        // again.
                        if (!response.isSuccessCode() || response.getData() == null) {
                            if (page == 1) {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            } else {
                                mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_ERROR);
                            }
                            return;
                        }
                        // A null job list is treated as an empty page, which then reports
                        // TYPE_NO_MORE below.
                        List<MapWork> datas = response.getData().getDatas() == null ? new ArrayList<>() : response.getData().getDatas();
                        // Example: videos A with JobSn 5 and B with JobSn 7, plus page 1 jobs 5, 6
                        // and 8, give A, B, 6, 8; page 2 adds no videos but still drops jobs 5 and
                        // 7.
                        Set<String> videoJobs = new HashSet<>();
                        List<MapWork> list = new ArrayList<>();
                        if (videos != null) {
                            for (MapWork video : videos) {
                                // A video with a null JobSn puts null in the set, so a job whose
                                // JobSn is null is dropped as well.
                                videoJobs.add(video.getJobSn());
                                if (page == 1) list.add(video);
                            }
                        }
                        for (MapWork work : datas) {
                            if (!videoJobs.contains(work.getJobSn())) list.add(work);
                        }
                        // The page number is stored before the lists are published, so an observer
                        // that requests more at once already sees the new page.
                        mPageMutableLiveData.setValue(page);
                        if (page == 1) {
                            // The count is published before the list, so a list observer can
                            // already read it.
                            mMapWorkCountsMutableLiveData.setValue(response.getData().getCount());
                            mMapWorksMutableLiveData.setValue(list);
                            // TYPE_EMPTY means neither videos nor jobs survived; a page 1 with
                            // only videos still counts as success.
                            mRequestTypeMutableLiveData.setValue(AppCollectionHelper.isEmpty(list) ? RequestType.TYPE_EMPTY : RequestType.TYPE_SUCCESS);
                        } else {
                            mMoreMapWorksMutableLiveData.setValue(list);
                        }
                        // The end test uses the raw size before filtering: 20 raw jobs with 3
                        // dropped still give TYPE_SUCCESS and allow another page, while 12 raw
                        // jobs give TYPE_NO_MORE.
                        mRequestFootTypeMutableLiveData.setValue(datas.size() < PAGE_SIZE ? RequestFootType.TYPE_NO_MORE : RequestFootType.TYPE_SUCCESS);
                    }
                });
    }
}
