/*
 * Backs the home screen with LiveData fed by HTTP requests and local ObjectBox queries: banner and
 * menu, a paged guess-you-like job list with an ad inserted into it, a paged recommendation feed,
 * saved job-search expectations, and coupons. Each public loader builds its request and runs it
 * through OkHttpUtils. Its callback then sets a data LiveData plus a status LiveData that the view
 * observes. Both paged feeds share the inherited page counter: first-page loaders reset it to 1,
 * and load-more loaders ask for page + 1 and advance it only when a full page comes back.
 * Job-search expectations come from a local subscription that is synced once per account from the
 * server.
 */
package bczp.activity.ui.home.home.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.dao.AppVisitEntity;
import bczp.activity.dao.AppVisitEntity_;
import bczp.activity.dao.ObjectBox;
import bczp.activity.dao.SearchHopeJobEntity;
import bczp.activity.dao.SearchHopeJobEntity_;
import bczp.activity.data.bean.CouponListData;
import bczp.activity.data.bean.Job;
import bczp.activity.ui.entdetail.bean.EntVideoItem;
import bczp.activity.ui.home.home.bean.AttractTalentDataRequest;
import bczp.activity.ui.home.home.bean.AttractTalentEntItem;
import bczp.activity.ui.home.home.bean.AttractTalentJobItem;
import bczp.activity.ui.home.home.bean.AttractTalentMultiItem;
import bczp.activity.ui.home.home.bean.AttractTalentStatistical;
import bczp.activity.ui.home.home.bean.BannerAndMenu;
import bczp.activity.ui.home.home.bean.HomeResponse;
import bczp.activity.ui.home.home.fragment.HomeFragment;
import bczp.activity.ui.home.speculateLike.HomeSpeculateLikeCustomization;
import bczp.activity.ui.search.bean.ServerSearchHopeJobInfo;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.SearcherDataProvider;
import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.model.ListResponse;
import cn.cytaria.framework.base.type.RequestFootType;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppNetHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.http.okhttp.OkHttpUtils;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder.StringOrder;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscriptionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * Extends BaseListViewModel. Its page counter, list status and footer status
 * (mPageMutableLiveData, mRequestTypeMutableLiveData, mRequestFootTypeMutableLiveData) are used by
 * both paged feeds, so loading one feed moves the page number the other one reads.
 */
public class HomeViewModel extends BaseListViewModel {
    /**
     * banner和菜单数据
     */
    private MutableLiveData<BannerAndMenu> mBannerAndMenuMutableLiveData = new MutableLiveData<>();
    /**
     * 更多猜你喜欢数据
     */
    private MutableLiveData<ArrayList<Job>> mMoreGuessYouLikeDatasLiveData =
        new MutableLiveData<>();
    /**
     * job高价推荐
     */
    private MutableLiveData<ArrayList<AttractTalentJobItem>> mHomeJobRecommendsLiveData =
        new MutableLiveData<>();
    /**
     * job企业推荐 +名企速投
     */
    private MutableLiveData<ArrayList<AttractTalentEntItem>> mHomeEntRecommendLiveData =
        new MutableLiveData<>();
    /**
     * Status of the banner request only. It is kept apart from the inherited list status, so the
     * banner's loading, success and error states are observed separately from the feeds.
     */
    protected MutableLiveData<RequestType> mRequestTypeMutableLiveData2 = new MutableLiveData<>();

    /**
     * Copy of the query parameters of the latest guess-you-like request, whether first page or
     * load more. It is cleared and refilled in place, so the map handed out by getJobParams always
     * shows the newest values.
     */
    private Map<String, String> mJobParams = new HashMap<>();
    /**
     * 主页内容数据列表 提取全部高价推荐
     */
    private MutableLiveData<ArrayList<AttractTalentMultiItem>> mAllAttractTalentLiveData =
        new MutableLiveData<>();
    /**
     * 主页内容数据列表 提取全部高价推荐
     */
    private MutableLiveData<ArrayList<AttractTalentMultiItem>> mMoreAllAttractTalentLiveData =
        new MutableLiveData<>();
    /**
     * video信息数据
     */
    private MutableLiveData<ArrayList<EntVideoItem>> mEntVideoLiveData = new MutableLiveData<>();

    /**
     * Saved job-search expectations of the current account, or of the guest id "-1". The ObjectBox
     * subscription set up in bindSearchHopeJobTabs pushes them here, and a failed server sync sets
     * an empty list.
     */
    public MutableLiveData<List<SearchHopeJobEntity>> mSearchHopeJobsLiveData =
        new MutableLiveData<>();
    /**
     * Holds the current ObjectBox query subscription. bindSearchHopeJobTabs cancels it before
     * subscribing again, so only one observer feeds mSearchHopeJobsLiveData.
     */
    private DataSubscriptionList mDataSubscriptionList;
    /**
     * 优惠券数据
     */
    public MutableLiveData<CouponListData> mCouponListDataLiveData = new MutableLiveData<>();
    /**
     * 领取优惠券结果
     */
    private MutableLiveData<Boolean> mCouponObtainLiveData = new MutableLiveData<>();

    /**
     * 获取banner和菜单数据
     */
    public void getBannerAndMenu() {
        // Fetches banner and menu data for the selected city site. The status goes only to
        // mRequestTypeMutableLiveData2, never to the list status.
        OkHttpUtils.get().url(UrlHelper.GET_HOME_BANNER_DATA)
            .addParams("Action", "top")
            .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
            .build()
            .execute(new AppJsonCallback<AppResponse<BannerAndMenu>>() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    // Loading is reported before the request is sent, so the view can show
                    // progress until one of the callbacks below replaces it.
                    mRequestTypeMutableLiveData2.setValue(RequestType.TYPE_LOADING);
                }

                @Override
                public void onResponse(AppResponse<BannerAndMenu> response, int id) {
                    if (response.isSuccessCode()) {
                        mBannerAndMenuMutableLiveData.setValue(response.getData());

                        mRequestTypeMutableLiveData2.setValue(RequestType.TYPE_SUCCESS);

                        // The same banner data is also broadcast on the event bus key
                        // home_two_level_theme_data after the LiveData is set, so observers
                        // outside this ViewModel receive it too.
                        LiveEventBus.get("home_two_level_theme_data")
                            .post(response.getData());
                    } else {
                        // A reply with a non-success code keeps the previous banner data and only
                        // reports an error. Transport failures go to onError and set a separate
                        // network-error state.
                        mRequestTypeMutableLiveData2.setValue(RequestType.TYPE_ERROR);
                    }
                }

                @Override
                public void onError(Call call, Exception exception, int id) {
                    super.onError(call, exception, id);
                    mRequestTypeMutableLiveData2.setValue(RequestType.TYPE_NET_ERROR);
                }
            });
    }

    public MutableLiveData<BannerAndMenu> getBannerAndMenuMutableLiveData() {
        return mBannerAndMenuMutableLiveData;
    }

    /**
     * 猜你喜欢数据
     */
    private MutableLiveData<ArrayList<Job>> mGuessYouLikeDatasLiveData =
        new MutableLiveData<>();

    public MutableLiveData<ArrayList<Job>> getGuessYouLikeDatasLiveData() {
        return mGuessYouLikeDatasLiveData;
    }

    public MutableLiveData<ArrayList<Job>> getMoreGuessYouLikeDatasLiveData() {
        return mMoreGuessYouLikeDatasLiveData;
    }

    public MutableLiveData<ArrayList<AttractTalentJobItem>> getHomeJobRecommendsLiveData() {
        return mHomeJobRecommendsLiveData;
    }

    public MutableLiveData<ArrayList<AttractTalentEntItem>> getHomeEntRecommendLiveData() {
        return mHomeEntRecommendLiveData;
    }

    public MutableLiveData<RequestType> getRequestTypeMutableLiveData2() {
        return mRequestTypeMutableLiveData2;
    }

    /**
     * 获取猜你喜欢数据
     */
    public void getGuessYouLikeData(boolean isInter) {
        // Resets the shared page counter to 1 before building the request, so later
        // getMoreGuessYouLikeData calls continue from page 2.
        mPageMutableLiveData.setValue(1);

        Map<String, String> params = new HashMap<>();
        params.put("Action", "Like");
        params.put("Page", String.valueOf(mPageMutableLiveData.getValue()));
        params.put("Pagecount", "10");
        params.put("SiteCode", AppConfig.getSelectCitySiteCode());
        // isInter adds JobHot=1; when it is false the parameter is left out entirely.
        if (isInter) {
            params.put("JobHot", "1");
        }

        // The user's guess-you-like filter is stored as JSON in AppConfig. When nothing is stored,
        // a default HomeSpeculateLikeCustomization is used, so the fields below are read either
        // way.
        String homeSpeculateLikeCustomization =
            AppConfig.getHomeSpeculateLikeCustomization();
        HomeSpeculateLikeCustomization customization;
        if (!AppTextHelper.isEmpty(homeSpeculateLikeCustomization)) {
            customization =
                GsonConvert.fromJson(homeSpeculateLikeCustomization, HomeSpeculateLikeCustomization.class);
        } else {
            customization = new HomeSpeculateLikeCustomization();
        }
        // JobCategory is sent only when the filter has job types.
        if (!AppTextHelper.isEmpty(customization.getJobTypes())) {
            params.put("JobCategory", customization.getJobTypes());
        }
        // When both salary bounds equal SearcherDataProvider.getMinSalary(), the low bound is sent
        // unchanged and the high bound is replaced by the fixed string 1000. Any other pair is
        // sent as stored.
        if (customization.getSalaryLow().equals(SearcherDataProvider.getMinSalary())
            && customization.getSalaryHigh().equals(SearcherDataProvider.getMinSalary())) {
            params.put("Salary_Low", customization.getSalaryLow());

            params.put("Salary_High", "1000");
        } else {
            params.put("Salary_Low", customization.getSalaryLow());
            params.put("Salary_High", customization.getSalaryHigh());
        }

        // Saved before the request runs, so getJobParams reflects this request even while it is in
        // flight or if it fails.
        mJobParams.clear();
        mJobParams.putAll(params);
        OkHttpUtils.get().url(UrlHelper.GET_HOME_INTEREST_DATA)
            .params(params)
            .build()
            .execute(new AppJsonCallback<AppResponse<HomeResponse>>() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                }

                @Override
                public void onResponse(AppResponse<HomeResponse> response, int id) {
                    if (response.isSuccessCode()) {
                        ArrayList<Job> jobs = response.getData().getDatas();

                        HomeResponse.AdditionDataBean additionData =
                            response.getData().getAdditionData();
                        // A null or empty job list gives TYPE_EMPTY without touching the list
                        // LiveData, so the view keeps whatever it showed before.
                        if (!AppCollectionHelper.isEmpty(jobs)) {
                            int jobCount = jobs.size();
                            //添加广告数据
                            if (jobs.size() >= 2 && additionData != null) {
                                // The ad entry needs at least two jobs and ad data in the same
                                // reply. It is a plain Job flagged with setAd(true) that carries
                                // the image URL, the two link URLs and the image size.
                                Job ad = new Job();
                                ad.setAd(true);
                                ad.setCoverUrl(additionData.getPicUrl());
                                ad.setAppUrl(additionData.getAppUrl());
                                ad.setMobileUrl(additionData.getMobileUrl());
                                ad.setAdHeight(additionData.getImgHeight());
                                ad.setAdWidth(additionData.getImgWidth());

                                // The ad lands at an index from 1 to 4 and never first: the bound
                                // is min(size, 5), and a draw of 0 is moved to 1. With 3 jobs,
                                // nextInt(3) gives 0, 1 or 2. So the ad goes to index 1 (two
                                // chances in three) or index 2, always ahead of the last job.
                                int adIndex = new Random().nextInt(Math.min(jobs.size(), 5));
                                adIndex = adIndex == 0 ? 1 : adIndex;
                                jobs.add(adIndex, ad);
                            }
                            // A page counts as full when more than 9 jobs arrive (Pagecount is
                            // 10). The count leaves out the inserted ad, so 9 jobs plus an ad is
                            // still a short page. A short page sets TYPE_NO_MORE along with the
                            // data.
                            if (jobCount > 9) {
                                mGuessYouLikeDatasLiveData.setValue(jobs);

                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            } else {
                                mGuessYouLikeDatasLiveData.setValue(jobs);

                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);

                                mRequestFootTypeMutableLiveData
                                    .setValue(RequestFootType.TYPE_NO_MORE);
                            }
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                        }
                    } else {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                    }
                }

                @Override
                public void onError(Call call, Exception exception, int id) {
                    // On network failure a toast is shown and the list is replaced with an empty
                    // one, so the view clears the old jobs before the status changes.
                    AppToastHelper.error("请检查网络");
                    mGuessYouLikeDatasLiveData.setValue(new ArrayList<>());

                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                }
            });
    }

    /**
     * 加载更多猜你喜欢数据
     */
    public void getMoreGuessYouLikeData(boolean isInter) {
        // Load more asks for the page after the current counter but does not advance it yet. The
        // counter moves only when the reply is a full page.
        Map<String, String> params = new HashMap<>();
        params.put("Action", "Like");
        params.put("Page", String.valueOf(mPageMutableLiveData.getValue() + 1));
        params.put("Pagecount", "10");
        params.put("SiteCode", AppConfig.getSelectCitySiteCode());
        if (isInter) {
            params.put("JobHot", "1");
        }

        // The filter and salary parameters are built exactly as in getGuessYouLikeData, so every
        // page of the feed uses the same query.
        String homeSpeculateLikeCustomization =
            AppConfig.getHomeSpeculateLikeCustomization();
        HomeSpeculateLikeCustomization customization;
        if (!AppTextHelper.isEmpty(homeSpeculateLikeCustomization)) {
            customization =
                GsonConvert.fromJson(homeSpeculateLikeCustomization, HomeSpeculateLikeCustomization.class);
        } else {
            customization = new HomeSpeculateLikeCustomization();
        }
        if (!AppTextHelper.isEmpty(customization.getJobTypes())) {
            params.put("JobCategory", customization.getJobTypes());
        }
        if (customization.getSalaryLow().equals(SearcherDataProvider.getMinSalary())
            && customization.getSalaryHigh().equals(SearcherDataProvider.getMinSalary())) {
            params.put("Salary_Low", customization.getSalaryLow());

            params.put("Salary_High", "1000");
        } else {
            params.put("Salary_Low", customization.getSalaryLow());
            params.put("Salary_High", customization.getSalaryHigh());
        }

        // Overwrites the first-page parameters, so getJobParams now holds the page number of this
        // load-more request.
        mJobParams.clear();
        mJobParams.putAll(params);
        OkHttpUtils.get().url(UrlHelper.GET_HOME_INTEREST_DATA)
            .params(params)
            .build()
            .execute(new AppJsonCallback<AppResponse<ListResponse<Job>>>() {
                @Override
                public void onResponse(AppResponse<ListResponse<Job>> response, int id) {
                    if (response.isSuccessCode()) {
                        ArrayList<Job> jobs = response.getData().getDatas();
                        // With more than 9 jobs, the page counter is advanced and the footer shows
                        // success. Otherwise the jobs are still published, the footer shows no
                        // more, and the counter stays put. No ad is inserted into these pages.
                        if (jobs.size() > 9) {
                            mPageMutableLiveData
                                .setValue(mPageMutableLiveData.getValue() + 1);

                            mMoreGuessYouLikeDatasLiveData.setValue(jobs);

                            mRequestFootTypeMutableLiveData
                                .setValue(RequestFootType.TYPE_SUCCESS);
                        } else {
                            mMoreGuessYouLikeDatasLiveData.setValue(jobs);

                            mRequestFootTypeMutableLiveData
                                .setValue(RequestFootType.TYPE_NO_MORE);
                        }
                    } else {
                        // Failures here change only the footer status. The list already shown and
                        // its main status are left alone.
                        mRequestFootTypeMutableLiveData
                            .setValue(RequestFootType.TYPE_ERROR);
                    }
                }

                @Override
                public void onError(Call call, Exception exception, int id) {
                    super.onError(call, exception, id);
                    mRequestFootTypeMutableLiveData
                        .setValue(RequestFootType.TYPE_NET_ERROR);
                }
            });
    }

    /**
     * 上传推荐流量等统计数据
     */
    public void postHomeRecommendStatistical(
        AttractTalentStatistical attractTalentStatistical) {
        // Posts the statistics object as a JSON body. The reply is ignored and no LiveData
        // changes, so a failed upload goes unnoticed by the view.
        OkHttpUtils.postString().url(UrlHelper.POST_INTELLIGENTAD_RECOMMEND_STATISTICAL)
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .content(GsonConvert.toJson(attractTalentStatistical))
            .build()
            .execute(new AppJsonCallback<AppResponse<Object>>() {
                @Override
                public void onResponse(AppResponse<Object> response, int id) {

                }
            });
    }

    /**
     * 主页内容显示
     */

    public MutableLiveData<ArrayList<AttractTalentMultiItem>> getAllAttractTalentLiveData() {
        return mAllAttractTalentLiveData;
    }

    /**
     * 主页内容显示
     */

    public MutableLiveData<ArrayList<AttractTalentMultiItem>> getMoreAllAttractTalentLiveData() {
        return mMoreAllAttractTalentLiveData;
    }

    /**
     * 主页内容
     */
    public void getAllAttractTalentData(String typeId) {
        // Resets the same shared page counter used by the guess-you-like feed, then requests page
        // 1.
        mPageMutableLiveData.setValue(1);

        // The request body is JSON built from AttractTalentDataRequest. typeId selects the job
        // category, and the city site code and device IP are always sent.
        AttractTalentDataRequest attractTalentDataRequest =
            new AttractTalentDataRequest();
        attractTalentDataRequest.setResJobCategory(typeId);
        attractTalentDataRequest.setIsApp(true);
        attractTalentDataRequest.setSiteCoe(AppConfig.getSelectCitySiteCode());
        attractTalentDataRequest.setIP(AppNetHelper.getIPAddress(App.getContext()));
        attractTalentDataRequest.setLocation(3);
        // Account number, name and sex are added only for a logged-in user; guests send the
        // request without them.
        if (AppAccountHelper.isLogin()) {
            attractTalentDataRequest.setJwSn(AppAccountHelper.getAccount().getJwSn());
            attractTalentDataRequest.setJwName(AppAccountHelper.getAccountInfo().getJwName());
            attractTalentDataRequest.setSex(AppAccountHelper.getAccountInfo().getResSex());
        }
        attractTalentDataRequest.setShowType(1);
        attractTalentDataRequest.setPortType(3);

        // The page index is read after the reset, so it is always "1" here.
        attractTalentDataRequest.setPageIndex(
            String.valueOf(mPageMutableLiveData.getValue()));
        OkHttpUtils.postString().url(UrlHelper.GET_MORE_HOME_RECOMMEND)

            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .content(GsonConvert.toJson(attractTalentDataRequest))

            .build()
            .execute(
                new AppJsonCallback<AppResponse<ArrayList<AttractTalentMultiItem>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Unlike the guess-you-like first page, this feed reports TYPE_LOADING
                        // before the request goes out.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(
                        AppResponse<ArrayList<AttractTalentMultiItem>> response,
                        int id) {
                        if (response.isSuccessCode()) {
                            ArrayList<AttractTalentMultiItem> attractTalentMultiItems =
                                response.getData();
                            // Same full-page rule as the job feed: more than 9 items means more
                            // may follow, and 1 to 9 items also sets the no-more footer. An empty
                            // reply gives TYPE_EMPTY.
                            if (!AppCollectionHelper.isEmpty(attractTalentMultiItems)) {

                                if (attractTalentMultiItems.size() > 9) {
                                    mAllAttractTalentLiveData.setValue(
                                        attractTalentMultiItems);
                                    mRequestTypeMutableLiveData.setValue(
                                        RequestType.TYPE_SUCCESS);
                                } else {
                                    mAllAttractTalentLiveData.setValue(
                                        attractTalentMultiItems);
                                    mRequestTypeMutableLiveData.setValue(
                                        RequestType.TYPE_SUCCESS);
                                    mRequestFootTypeMutableLiveData
                                        .setValue(RequestFootType.TYPE_NO_MORE);
                                }
                            } else {
                                mRequestTypeMutableLiveData.setValue(
                                    RequestType.TYPE_EMPTY);
                            }
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception exception, int id) {

                        // A network failure sets only the status and keeps the previous feed
                        // content.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    /**
     * 加载更多主页内容数据
     */
    public void getMoreAllAttractTalentData(String typeId) {

        // Builds the same request as getAllAttractTalentData; only the page index differs.
        AttractTalentDataRequest attractTalentDataRequest =
            new AttractTalentDataRequest();
        attractTalentDataRequest.setResJobCategory(typeId);
        attractTalentDataRequest.setIsApp(true);
        attractTalentDataRequest.setSiteCoe(AppConfig.getSelectCitySiteCode());
        attractTalentDataRequest.setIP(AppNetHelper.getIPAddress(App.getContext()));
        attractTalentDataRequest.setLocation(3);
        if (AppAccountHelper.isLogin()) {
            attractTalentDataRequest.setJwSn(AppAccountHelper.getAccount().getJwSn());
            attractTalentDataRequest.setJwName(AppAccountHelper.getAccountInfo().getJwName());
            attractTalentDataRequest.setSex(AppAccountHelper.getAccountInfo().getResSex());
        }
        attractTalentDataRequest.setShowType(1);
        attractTalentDataRequest.setPortType(3);

        // Asks for the page after the counter. The reply advances the counter only when more than
        // 9 items arrive, so a short page leaves it unchanged.
        attractTalentDataRequest.setPageIndex(
            String.valueOf(mPageMutableLiveData.getValue() + 1));
        OkHttpUtils.postString().url(UrlHelper.GET_MORE_HOME_RECOMMEND)

            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .content(GsonConvert.toJson(attractTalentDataRequest))

            .build()
            .execute(
                new AppJsonCallback<AppResponse<ArrayList<AttractTalentMultiItem>>>() {
                    @Override
                    public void onResponse(
                        AppResponse<ArrayList<AttractTalentMultiItem>> response,
                        int id) {
                        if (response.isSuccessCode()) {
                            ArrayList<AttractTalentMultiItem> attractTalentMultiItems =
                                response.getData();
                            if (!AppCollectionHelper.isEmpty(attractTalentMultiItems)) {
                                if (attractTalentMultiItems.size() > 9) {
                                    mPageMutableLiveData
                                        .setValue(mPageMutableLiveData.getValue() + 1);
                                    mMoreAllAttractTalentLiveData.setValue(
                                        attractTalentMultiItems);
                                    mRequestFootTypeMutableLiveData
                                        .setValue(RequestFootType.TYPE_SUCCESS);
                                } else {
                                    mMoreAllAttractTalentLiveData.setValue(
                                        attractTalentMultiItems);
                                    mRequestFootTypeMutableLiveData
                                        .setValue(RequestFootType.TYPE_NO_MORE);
                                }
                            } else {
                                // Here an empty reply means the feed has ended, so it sets the
                                // no-more footer rather than an empty state.
                                mRequestFootTypeMutableLiveData
                                    .setValue(RequestFootType.TYPE_NO_MORE);
                            }
                        } else {
                            mRequestFootTypeMutableLiveData
                                .setValue(RequestFootType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception exception, int id) {
                        super.onError(call, exception, id);
                        mRequestFootTypeMutableLiveData
                            .setValue(RequestFootType.TYPE_NET_ERROR);
                    }
                });
    }

    public MutableLiveData<ArrayList<EntVideoItem>> getEntVideoLiveData() {
        return mEntVideoLiveData;
    }

    public MutableLiveData<List<SearchHopeJobEntity>> getSearchHopeJobsLiveData() {
        return mSearchHopeJobsLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mDataSubscriptionList != null) {
            mDataSubscriptionList.cancel();
        }
    }

    public void bindSearchHopeJobTabs() {
        // Cancelling the old subscription before creating a new one stops earlier observers from
        // also writing to mSearchHopeJobsLiveData when this is called again, for example after a
        // login change.
        if (mDataSubscriptionList != null) {
            mDataSubscriptionList.cancel();
        }
        mDataSubscriptionList = new DataSubscriptionList();
        if (AppAccountHelper.isLogin()) {
            // For a logged-in user the query matches rows whose accountId is the IM id. ObjectBox
            // reruns it whenever the box changes and delivers the result on the main thread, where
            // setValue is allowed.
            ObjectBox.get()
                .boxFor(SearchHopeJobEntity.class)
                .query()
                .equal(SearchHopeJobEntity_.accountId, AppAccountHelper.getIMID(), StringOrder.CASE_INSENSITIVE)
                .build()
                .subscribe(mDataSubscriptionList)
                .on(AndroidScheduler.mainThread())
                .observer(new DataObserver<List<SearchHopeJobEntity>>() {
                    @Override
                    public void onData(List<SearchHopeJobEntity> datas) {
                        // A null or empty result is turned into a new empty list, so observers
                        // never receive null from this branch.
                        if (!AppCollectionHelper.isEmpty(datas)) {
                            mSearchHopeJobsLiveData.setValue(datas);
                        } else {
                            mSearchHopeJobsLiveData.setValue(new ArrayList<>());
                        }
                    }
                });
            // 首次进入首页时从服务器同步求职期望
            AppVisitEntity entity = ObjectBox.get()
                .boxFor(AppVisitEntity.class)
                .query()
                .equal(AppVisitEntity_.accountId, AppAccountHelper.getIMID(), StringOrder.CASE_INSENSITIVE)
                .and()
                .equal(AppVisitEntity_.name, HomeFragment.class.getCanonicalName(), StringOrder.CASE_INSENSITIVE)
                .build()
                .findFirst();
            // An AppVisitEntity row keyed by account and HomeFragment's class name marks that the
            // server sync has already run. Without that row, the expectations are fetched from the
            // server.
            if (entity == null) {
                getServerSearchHopeJobs();
            }
        } else {
            // Guests read rows stored under accountId "-1", and this observer passes the result
            // through unchanged, null or empty included.
            ObjectBox.get()
                .boxFor(SearchHopeJobEntity.class)
                .query()
                .equal(SearchHopeJobEntity_.accountId, "-1", StringOrder.CASE_INSENSITIVE)
                .build()
                .subscribe(mDataSubscriptionList)
                .on(AndroidScheduler.mainThread())
                .observer(new DataObserver<List<SearchHopeJobEntity>>() {
                    @Override
                    public void onData(List<SearchHopeJobEntity> datas) {
                        mSearchHopeJobsLiveData.setValue(datas);
                    }
                });
        }
    }

    /**
     * 获取服务器上的求职期望
     */
    public void getServerSearchHopeJobs() {
        // Fetches the resume's job expectations. New rows are only written to the box; the
        // subscription from bindSearchHopeJobTabs then publishes them.
        Map<String, String> params = new HashMap<>();
        params.put("Action", "getresumedata");
        OkHttpUtils.get().url(UrlHelper.SEARCH_HOPE_JOBS)
            .params(params)
            .build()
            .execute(new AppJsonCallback<AppResponse<ServerSearchHopeJobInfo>>() {
                @Override
                public void onResponse(AppResponse<ServerSearchHopeJobInfo> response,
                    int id) {
                    Box<SearchHopeJobEntity> searchHopeJobEntityBox =
                        ObjectBox.get().boxFor(SearchHopeJobEntity.class);
                    if (response.isSuccessCode()) {
                        Box<AppVisitEntity> appVisitEntityBox =
                            ObjectBox.get().boxFor(AppVisitEntity.class);

                        // The visit marker is stored on any success reply, before the list is
                        // checked, so an account whose server list is empty is not synced again.
                        AppVisitEntity entity = new AppVisitEntity();
                        entity.setAccountId(AppAccountHelper.getIMID());
                        entity.setName(HomeFragment.class.getCanonicalName());
                        appVisitEntityBox.put(entity);

                        ServerSearchHopeJobInfo data = response.getData();
                        if (!AppCollectionHelper.isEmpty(data.getListJobCategory())) {
                            ArrayList<SearchHopeJobEntity> searchHopeJobEntityList =
                                new ArrayList<>();
                            // For each server category, an existing local row for this account is
                            // kept as it is and only missing ones are created. Names are read from
                            // getListJobCategoryCn at the same index, so that list must be at
                            // least as long as getListJobCategory. The salary text and code are
                            // shared by every new row.
                            for (int i = 0; i < data.getListJobCategory().size(); i += 1) {
                                SearchHopeJobEntity hopeJobEntity =
                                    searchHopeJobEntityBox.query()
                                    .equal(SearchHopeJobEntity_.accountId,
                                        AppAccountHelper.getIMID(), StringOrder.CASE_INSENSITIVE)
                                    .and()
                                    .equal(SearchHopeJobEntity_.jobCategory,
                                        data.getListJobCategory().get(i), StringOrder.CASE_INSENSITIVE)
                                    .build()
                                    .findFirst();

                                if (hopeJobEntity == null) {
                                    hopeJobEntity = new SearchHopeJobEntity();
                                    hopeJobEntity.setJobCategory(data.getListJobCategory()
                                        .get(i));
                                    hopeJobEntity.setJobCategoryName(
                                        data.getListJobCategoryCn().get(i));
                                    hopeJobEntity.setSalary(data.getSalaryCn());
                                    hopeJobEntity.setSalaryCode(
                                        String.valueOf(data.getResMoney()));
                                    hopeJobEntity.setAccountId(AppAccountHelper.getIMID());

                                    searchHopeJobEntityList.add(hopeJobEntity);
                                }
                            }
                            // All new rows are stored in one put, which triggers a single
                            // subscription update. If every category already existed, the list is
                            // empty.
                            searchHopeJobEntityBox.put(searchHopeJobEntityList);
                        } else {
                            // When the server has no categories, or on a failed reply or error,
                            // the LiveData is set to an empty list directly instead of through the
                            // box.
                            mSearchHopeJobsLiveData.setValue(new ArrayList<>());
                        }
                    } else {
                        mSearchHopeJobsLiveData.setValue(new ArrayList<>());
                    }
                }

                @Override
                public void onError(Call call, Exception exception, int id) {
                    super.onError(call, exception, id);
                    mSearchHopeJobsLiveData.setValue(new ArrayList<>());
                }
            });
    }

    /**
     * 优惠券数据
     *
     * @return couponListData
     */
    public MutableLiveData<CouponListData> getCouponListDataLiveData() {
        return mCouponListDataLiveData;
    }

    /**
     * 获取能得优惠券数据
     */
    public void loadJwCoupon() {
        // Fetches the coupons on offer. Only a success reply updates mCouponListDataLiveData;
        // failures keep the previous value and show nothing.
        OkHttpUtils.get().url(UrlHelper.GET_JW_COUPON)
            .addParams("action", "get")
            .build()
            .execute(new AppJsonCallback<AppResponse<CouponListData>>() {
                @Override
                public void onResponse(AppResponse<CouponListData> response, int id) {

                    if (response.isSuccessCode()) {
                        mCouponListDataLiveData.setValue(response.getData());
                    }
                }
            });
    }

    /**
     * 领取优惠券结果
     *
     * @return 领取优惠券是否成功
     */
    public MutableLiveData<Boolean> getCouponObtainLiveData() {
        return mCouponObtainLiveData;
    }

    /**
     * 领取优惠券
     */
    public void obtainJwCoupon(int ruleId) {
        // Claims the coupon with the given id. Success sets true and a failed reply shows the
        // server's message as a toast, so mCouponObtainLiveData is never set to false.
        OkHttpUtils.get().url(UrlHelper.GET_JW_COUPON)
            .addParams("action", "receive")
            .addParams("CouponId", String.valueOf(ruleId))
            .build()
            .execute(new AppJsonCallback<AppResponse<CouponListData>>() {
                @Override
                public void onResponse(AppResponse<CouponListData> response, int id) {
                    if (response.isSuccessCode()) {
                        mCouponObtainLiveData.setValue(true);
                    } else {
                        AppToastHelper.error(response.getMessage());
                    }
                }
            });

    }

    /**
     * Returns the live map rather than a copy; it changes in place on every guess-you-like
     * request.
     */
    public Map<String , String> getJobParams(){
        return mJobParams;
    }
}
