/*
 * Runs the search result screens of a job app. It builds query parameters from an
 * EmpRequestParams, fetches jobs, companies, campus job fairs, recommendations, banners, hot spots
 * and resumes over HTTP, and posts each result to its own LiveData for the UI. Every paged list
 * works the same way: the first-page call resets the inherited page counter to 1 and drives the
 * full-screen request state, while its "more" partner asks for counter plus one, advances the
 * counter only when a full page arrives, and reports through the footer state instead. Search hope
 * jobs live in the local ObjectBox store, keyed by account with "-1" for guests.
 * bindSearchHopeJobTabs subscribes to that store, so inserts, edits, deletes and a one-time server
 * import all reach mSearchHopeJobsLiveData through one observer. Several endpoints take JSON that
 * is wrapped in an RSABean, RSA-encrypted and sent as a form field.
 */
package bczp.activity.ui.search.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.dao.AppVisitEntity;
import bczp.activity.dao.AppVisitEntity_;
import bczp.activity.dao.ObjectBox;
import bczp.activity.dao.SearchHopeJobEntity;
import bczp.activity.dao.SearchHopeJobEntity_;
import bczp.activity.data.RSABean;
import bczp.activity.data.bean.HotSpotBean;
import bczp.activity.data.bean.Job;
import bczp.activity.data.bean.SearchEnt;
import bczp.activity.ui.home.home.bean.AttractTalentDataRequest;
import bczp.activity.ui.home.home.bean.AttractTalentEntItem;
import bczp.activity.ui.home.home.bean.AttractTalentJobItem;
import bczp.activity.ui.home.home.bean.AttractTalentStatistical;
import bczp.activity.ui.home.home.bean.Banner;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.bean.ResumeTag;
import bczp.activity.ui.search.bean.RequestSchoolJobFairDetail;
import bczp.activity.ui.search.bean.RequestSchoolJobFairs;
import bczp.activity.ui.search.bean.SchoolJobFair;
import bczp.activity.ui.search.bean.SchoolJobFairDetail;
import bczp.activity.ui.search.bean.ServerSearchHopeJobInfo;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.EmpRequestParams;
import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.callback.OkGoJsonCallback;
import cn.cytaria.framework.base.model.ApiListResponse;
import cn.cytaria.framework.base.model.ApiResponse;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.model.ListResponse;
import cn.cytaria.framework.base.type.RequestFootType;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppNetHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.RSAHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.http.okhttp.OkHttpUtils;

import io.objectbox.Box;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.query.QueryBuilder;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscriptionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * @description 搜索结果
 */
public class SearchResultListViewModel extends BaseListViewModel {

    /**
     * Holds the first page of the city job search and is replaced whole by getCityJobs. Later
     * pages go to mMoreCityJobsLiveData instead, so the UI can tell a fresh search from a
     * load-more and choose between replacing and appending rows.
     */
    private MutableLiveData<ArrayList<Job>> mCityJobsLiveData = new MutableLiveData<>();
    /**
     * Keeps the last non-null first-page result of getCityJobs. The job category of its first
     * element seeds both recommendation requests made after a successful search.
     */
    private ArrayList<Job> mFirstPageJobs;
    /**
     * Each value is only the page just loaded by getMoreCityJobs, not the accumulated list, so
     * observers must append it to what they already show.
     */
    private MutableLiveData<ArrayList<Job>> mMoreCityJobsLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Job>> mCityRecommendJobsLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Job>> mMoreCityRecommendJobsLiveData = new MutableLiveData<>();
    /**
     * Nearby results from getLocationJobs. On server or network error it is set to an empty list,
     * so observers clear rows left from an earlier search.
     */
    private MutableLiveData<ArrayList<Job>> mNearbyJobsLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Job>> mMoreNearbyJobsLiveData = new MutableLiveData<>();
    //保存职位搜索条件，上下拉刷新时可以用同样的条件
    private Map<String, String> mJobParams = new HashMap<>();

    public MutableLiveData<ArrayList<Job>> getCityJobsLiveData() {
        return mCityJobsLiveData;
    }

    public MutableLiveData<ArrayList<Job>> getMoreCityJobsLiveData() {
        return mMoreCityJobsLiveData;
    }

    public MutableLiveData<ArrayList<Job>> getCityRecommendJobsLiveData() {
        return mCityRecommendJobsLiveData;
    }

    public MutableLiveData<ArrayList<Job>> getMoreCityRecommendJobsLiveData() {
        return mMoreCityRecommendJobsLiveData;
    }

    public MutableLiveData<ArrayList<Job>> getNearbyJobsLiveData() {
        return mNearbyJobsLiveData;
    }

    public MutableLiveData<ArrayList<Job>> getMoreNearbyJobsLiveData() {
        return mMoreNearbyJobsLiveData;
    }

    /**
     * Returns the live map itself, not a copy. Each job search call clears and refills it, so a
     * caller reading it sees the parameters of the most recently issued job search, even if that
     * request has not answered yet.
     */
    public Map<String, String> getJobParams() {
        return mJobParams;
    }

    /**
     * Starts a new city job search of 20 per page. It resets paging, stores the query in
     * mJobParams for later refreshes and shows loading. On success it publishes the list, then
     * asks for a banner (logged-in users only) and for job and company recommendations based on
     * the first result's category.
     */
    public void getCityJobs(EmpRequestParams empRequestParams) {
        // The reset happens before the map is built, so "Page" below is sent as 1. getMoreCityJobs
        // later reads this counter to request the following page.
        mPageMutableLiveData.setValue(1);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lx", empRequestParams.getSearchMode().getId());
        paramsMap.put("JobCategory", empRequestParams.getJobCategorys());
        paramsMap.put("Job_Publish_Date", empRequestParams.getPostTime());
        paramsMap.put("Ent_Industry", "0");
        paramsMap.put("sex", empRequestParams.getSex());
        paramsMap.put("absLearn", empRequestParams.getAbsLearn());
        paramsMap.put("Salary_Range", empRequestParams.getSalaray());
        paramsMap.put("expr", empRequestParams.getWorkExpr());
        paramsMap.put("medals", empRequestParams.getWelFare());
        // A non-empty area code replaces the plain city value in "WorkCity". A district chosen
        // inside a city therefore narrows the search rather than being sent alongside it.
        if (AppTextHelper.isNoEmpty(empRequestParams.getWorkCityAreaCode())) {
            paramsMap.put("WorkCity", empRequestParams.getWorkCityAreaCode());
        } else {
            paramsMap.put("WorkCity", empRequestParams.getWorkCity());
        }
        paramsMap.put("Page", String.valueOf(mPageMutableLiveData.getValue()));
        paramsMap.put("pagecount", "20");
        paramsMap.put("facetalk", "0");
        paramsMap.put("mini", empRequestParams.getHideBidding());
        if (!AppTextHelper.isEmpty(empRequestParams.getKeyWord())) {
            paramsMap.put("keyword", empRequestParams.getKeyWord());
        }
        if (!AppTextHelper.isEmpty(empRequestParams.getJobKind())) {
            paramsMap.put("jobkind", empRequestParams.getJobKind());
        }
        // Area latitude, longitude and radius are sent together, and only when both coordinates
        // are non-empty. A single coordinate sends no location filter and no radius either.
        if (!AppTextHelper.isEmpty(empRequestParams.getAredLat())
                && !AppTextHelper.isEmpty(empRequestParams.getAredLng())) {
            paramsMap.put("lat", empRequestParams.getAredLat());
            paramsMap.put("lng", empRequestParams.getAredLng());
            paramsMap.put("m", empRequestParams.getAreaRadius());
        }
        // Clearing before putAll drops keys such as keyword, jobkind or lat that a previous search
        // set but this one leaves out.
        mJobParams.clear();
        mJobParams.putAll(paramsMap);
        OkHttpUtils.get()
                .url(UrlHelper.SEARCH_JOB)
                .params(paramsMap)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<Job>>>() {
                    // onBefore fires before the request is sent and puts the whole screen into the
                    // loading state.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<ListResponse<Job>> response, int id) {
                        if (response.isSuccessCode()) {
                            // Kept in the field so the recommendation calls below, and any later
                            // reader, see the same first page that was published.
                            mFirstPageJobs = response.getData().getDatas();
                            if (!AppCollectionHelper.isEmpty(mFirstPageJobs)) {
                                // The banner request is made only for logged-in users and only
                                // when the search found at least one job.
                                if (AppAccountHelper.isLogin()) {
                                    getBanner();
                                }
                                // Both branches publish the list and mark success, so a full page
                                // of 20 and a shorter page reach the UI the same way. Footer state
                                // is left alone on this path.
                                if (mFirstPageJobs.size() > 19) {
                                    mCityJobsLiveData.setValue(mFirstPageJobs);
                                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                } else {
                                    mCityJobsLiveData.setValue(mFirstPageJobs);
                                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                }
                                //推荐
                                String jobCategory = mFirstPageJobs.get(0).getJobCategory();
                                // Both recommendation requests use the first job's category. For
                                // example, if the first result has category "A", the company and
                                // the job recommendations are both requested for "A".
                                getHomeEntRecommendData(jobCategory);
                                getHomeJobRecommendData(jobCategory);
                            } else {
                                // An empty list is published, not null, so observers can clear old
                                // rows before the empty state is shown.
                                mCityJobsLiveData.setValue(new ArrayList<>());
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            }
                        } else {
                            // A non-success code from the server sets only the error state; the
                            // previously shown jobs stay in mCityJobsLiveData.
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure also leaves mCityJobsLiveData untouched, unlike
                        // getLocationJobs, which clears its list on failure.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });


    }

    /**
     * Loads the next city page using the same parameters getCityJobs builds. It never resets the
     * counter and relies on the value set by an earlier first-page call. Results and status go to
     * the "more" LiveData and the footer state, so the full-screen state is left as it was.
     */
    public void getMoreCityJobs(EmpRequestParams empRequestParams) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lx", empRequestParams.getSearchMode().getId());
        paramsMap.put("JobCategory", empRequestParams.getJobCategorys());
        paramsMap.put("Job_Publish_Date", empRequestParams.getPostTime());
        paramsMap.put("Ent_Industry", "0");
        paramsMap.put("sex", empRequestParams.getSex());
        paramsMap.put("absLearn", empRequestParams.getAbsLearn());
        paramsMap.put("Salary_Range", empRequestParams.getSalaray());
        paramsMap.put("expr", empRequestParams.getWorkExpr());
        paramsMap.put("medals", empRequestParams.getWelFare());
        if (AppTextHelper.isNoEmpty(empRequestParams.getWorkCityAreaCode())) {
            paramsMap.put("WorkCity", empRequestParams.getWorkCityAreaCode());
        } else {
            paramsMap.put("WorkCity", empRequestParams.getWorkCity());
        }
        // Example: after getCityJobs the counter is 1, so this asks for page 2. The counter itself
        // does not move until the response shows a full page.
        paramsMap.put("Page", String.valueOf(mPageMutableLiveData.getValue() + 1));
        paramsMap.put("Pagecount", "20");
        paramsMap.put("facetalk", "0");
        paramsMap.put("mini", empRequestParams.getHideBidding());
        if (!AppTextHelper.isEmpty(empRequestParams.getKeyWord())) {
            paramsMap.put("keyword", empRequestParams.getKeyWord());
        }
        if (!AppTextHelper.isEmpty(empRequestParams.getJobKind())) {
            paramsMap.put("jobkind", empRequestParams.getJobKind());
        }
        if (!AppTextHelper.isEmpty(empRequestParams.getAredLat())
                && !AppTextHelper.isEmpty(empRequestParams.getAredLng())) {
            paramsMap.put("lat", empRequestParams.getAredLat());
            paramsMap.put("lng", empRequestParams.getAredLng());
            paramsMap.put("m", empRequestParams.getAreaRadius());
        }
        // The stored parameters now carry the next page number, so a reader of getJobParams sees
        // the load-more query, not the first-page one.
        mJobParams.clear();
        mJobParams.putAll(paramsMap);
        OkHttpUtils.get()
                .url(UrlHelper.SEARCH_JOB)
                .params(paramsMap)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<Job>>>() {
                    @Override
                    public void onResponse(AppResponse<ListResponse<Job>> response, int id) {
                        if (response.isSuccessCode()) {
                            ArrayList<Job> moreJobs = response.getData().getDatas();
                            // More than 19 items means a full page of 20, so the counter advances
                            // (1 to 2 in the example) and another load-more is allowed. 19 or
                            // fewer keeps the counter and tells the footer there is nothing more.
                            if (moreJobs.size() > 19) {
                                mPageMutableLiveData.setValue(mPageMutableLiveData.getValue() + 1);
                                mMoreCityJobsLiveData.setValue(moreJobs);
                                mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_SUCCESS);
                            } else {
                                mMoreCityJobsLiveData.setValue(moreJobs);
                                mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE);
                            }
                        } else {
                            // A server error changes only the footer state; rows already loaded
                            // stay on screen.
                            mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's onError runs first. The footer then shows the
                        // network error while the loaded rows stay.
                        super.onError(call, e, id);
                        mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NET_ERROR);
                    }
                });
    }

    /**
     * Starts a nearby job search of 10 per page. It always sends the distance and the plain city,
     * with coordinates taken from the request or else from the location saved in AppConfig.
     * Results go to mNearbyJobsLiveData, and a short first page also closes the footer.
     */
    public void getLocationJobs(EmpRequestParams empRequestParams) {
        mPageMutableLiveData.setValue(1);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lx", empRequestParams.getSearchMode().getId());
        paramsMap.put("JobCategory", empRequestParams.getJobCategorys());
        paramsMap.put("Job_Publish_Date", empRequestParams.getPostTime());
        paramsMap.put("Ent_Industry", "0");
        paramsMap.put("sex", empRequestParams.getSex());
        paramsMap.put("absLearn", empRequestParams.getAbsLearn());
        paramsMap.put("Salary_Range", empRequestParams.getSalaray());
        paramsMap.put("expr", empRequestParams.getWorkExpr());
        paramsMap.put("medals", empRequestParams.getWelFare());
        // Only the plain city is sent here; unlike the city search, no area code can replace it.
        paramsMap.put("WorkCity", empRequestParams.getWorkCity());
        paramsMap.put("Page", String.valueOf(mPageMutableLiveData.getValue()));
        paramsMap.put("pagecount", "10");
        paramsMap.put("facetalk", "0");
        paramsMap.put("mini", empRequestParams.getHideBidding());
        if (!AppTextHelper.isEmpty(empRequestParams.getKeyWord())) {
            paramsMap.put("keyword", empRequestParams.getKeyWord());
        }
        if (!AppTextHelper.isEmpty(empRequestParams.getJobKind())) {
            paramsMap.put("jobkind", empRequestParams.getJobKind());
        }

        // Distance is sent on every call. In the city search, by contrast, the radius travels only
        // with area coordinates.
        paramsMap.put("m",empRequestParams.getDistance());
        // Only the request's latitude is tested. When it is set, both coordinates come from the
        // request; otherwise both come from the stored location in AppConfig.
        if (!AppTextHelper.isEmpty(empRequestParams.getLat())) {
            try {
                paramsMap.put("lat", String.valueOf(empRequestParams.getLat()));
                paramsMap.put("lng", String.valueOf(empRequestParams.getLng()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!AppTextHelper.isEmpty(String.valueOf(AppConfig.getLocationLatitude()))) {
                paramsMap.put("lat", String.valueOf(AppConfig.getLocationLatitude()));
                paramsMap.put("lng", String.valueOf(AppConfig.getLocationLongitude()));
            }
        }
        // The nearby query replaces whatever the city search had stored, so mJobParams always
        // reflects the latest search type.
        mJobParams.clear();
        mJobParams.putAll(paramsMap);
        OkHttpUtils.get()
                .url(UrlHelper.SEARCH_JOB)
                .params(paramsMap)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<Job>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<ListResponse<Job>> response, int id) {
                        if (response.isSuccessCode()) {
                            ArrayList<Job> jobs = response.getData().getDatas();
                            if (!AppCollectionHelper.isEmpty(jobs)) {
                                // The page size is 10, so more than 9 means a full page. A shorter
                                // first page also sets the footer to no-more so no load-more is
                                // offered. Example: 6 jobs are published, marked success, and the
                                // footer shows no more.
                                if (jobs.size() > 9) {
                                    mNearbyJobsLiveData.setValue(jobs);
                                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                } else {
                                    mNearbyJobsLiveData.setValue(jobs);
                                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                    mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE);
                                }
                            } else {
                                // The response list is published as received and the empty state
                                // follows.
                                mNearbyJobsLiveData.setValue(jobs);
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            }
                        } else {
                            // Server and network errors both publish an empty list before the
                            // error state, clearing rows from a previous nearby search.
                            mNearbyJobsLiveData.setValue(new ArrayList<>());
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mNearbyJobsLiveData.setValue(new ArrayList<>());
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });


    }

    /**
     * Loads the next nearby page with the same filters as getLocationJobs, advancing the shared
     * counter only on a full page of 10. Results go to mMoreNearbyJobsLiveData and the footer
     * state.
     */
    public void getMoreLocationJobs(EmpRequestParams empRequestParams) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lx", empRequestParams.getSearchMode().getId());
        paramsMap.put("JobCategory", empRequestParams.getJobCategorys());
        paramsMap.put("Job_Publish_Date", empRequestParams.getPostTime());
        paramsMap.put("Ent_Industry", "0");
        paramsMap.put("sex", empRequestParams.getSex());
        paramsMap.put("absLearn", empRequestParams.getAbsLearn());
        paramsMap.put("Salary_Range", empRequestParams.getSalaray());
        paramsMap.put("expr", empRequestParams.getWorkExpr());
        paramsMap.put("medals", empRequestParams.getWelFare());
        paramsMap.put("WorkCity", empRequestParams.getWorkCity());
        paramsMap.put("Page", String.valueOf(mPageMutableLiveData.getValue() + 1));
        paramsMap.put("Pagecount", "10");
        paramsMap.put("facetalk", "0");
        paramsMap.put("mini", empRequestParams.getHideBidding());
        if (!AppTextHelper.isEmpty(empRequestParams.getKeyWord())) {
            paramsMap.put("keyword", empRequestParams.getKeyWord());
        }
        if (!AppTextHelper.isEmpty(empRequestParams.getJobKind())) {
            paramsMap.put("jobkind", empRequestParams.getJobKind());
        }
        paramsMap.put("m",empRequestParams.getDistance());
        // Here latitude and longitude are resolved separately, each falling back to AppConfig on
        // its own. One coordinate from the request can therefore be paired with a stored one.
        if (!AppTextHelper.isEmpty(empRequestParams.getLat())) {
            paramsMap.put("lat", empRequestParams.getLat());

        } else {
            if (!AppTextHelper.isEmpty(String.valueOf(AppConfig.getLocationLatitude()))) {
                paramsMap.put("lat", String.valueOf(AppConfig.getLocationLatitude()));
            }
        }
        if (!AppTextHelper.isEmpty(empRequestParams.getLng())) {
            paramsMap.put("lng", empRequestParams.getLng());

        } else {
            if (!AppTextHelper.isEmpty(String.valueOf(AppConfig.getLocationLongitude()))) {
                paramsMap.put("lng", String.valueOf(AppConfig.getLocationLongitude()));
            }
        }
        mJobParams.clear();
        mJobParams.putAll(paramsMap);
        OkHttpUtils.get()
                .url(UrlHelper.SEARCH_JOB)
                .params(paramsMap)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<Job>>>() {
                    @Override
                    public void onResponse(AppResponse<ListResponse<Job>> response, int id) {
                        if (response.isSuccessCode()) {
                            ArrayList<Job> moreJobs = response.getData().getDatas();
                            // The threshold matches the first page. Example: counter 1, page 2
                            // requested, 10 jobs returned → counter becomes 2 and the footer shows
                            // success; 4 jobs → counter stays 1 and the footer shows no more.
                            if (moreJobs.size() > 9) {
                                mPageMutableLiveData.setValue(mPageMutableLiveData.getValue() + 1);
                                mMoreNearbyJobsLiveData.setValue(moreJobs);
                                mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_SUCCESS);
                            } else {
                                mMoreNearbyJobsLiveData.setValue(moreJobs);
                                mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE);
                            }
                        } else {
                            mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NET_ERROR);
                    }
                });
    }

    // 推荐
    private MutableLiveData<ArrayList<AttractTalentJobItem>> mIntelligentJobRecommendsLiveData = new MutableLiveData<>();
    /**
     * Company recommendations, filled by getHomeEntRecommendData when the server returns a
     * non-empty list; otherwise it keeps its previous value.
     */
    private MutableLiveData<ArrayList<AttractTalentEntItem>> mIntelligentEntRecommendsLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<AttractTalentJobItem>> getIntelligentJobRecommendsLiveData() {
        return mIntelligentJobRecommendsLiveData;
    }

    /**
     * Posts an AttractTalentDataRequest as JSON for job recommendations. The request carries the
     * category, the selected city site code, the device IP and, for logged-in users, the account
     * identity. It differs from getHomeEntRecommendData only in show type 1 and in the item type
     * parsed from the reply.
     */
    public void getHomeJobRecommendData(String jobCategory) {
        AttractTalentDataRequest request = new AttractTalentDataRequest();
        request.setResJobCategory(jobCategory);
        request.setIsApp(true);
        request.setSiteCoe(AppConfig.getSelectCitySiteCode());
        request.setIP(AppNetHelper.getIPAddress(App.getContext()));
        request.setLocation(3);
        // Identity fields are set only for a logged-in account; guests send the request without
        // them.
        if (AppAccountHelper.isLogin()) {
            request.setJwSn(AppAccountHelper.getAccount().getJwSn());
            request.setJwName(AppAccountHelper.getAccountInfo().getJwName());
            request.setSex(AppAccountHelper.getAccountInfo().getResSex());
        }
        request.setShowType(1);
        request.setPortType(3);
        request.setShowCount(1);
        OkHttpUtils.postString()
                .url(UrlHelper.GET_HOME_RECOMMEND)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(GsonConvert.toJson(request))
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<AttractTalentJobItem>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<AttractTalentJobItem>> response, int id) {
                        if (response.isSuccessCode()) {
                            // A failed or empty response publishes nothing, so recommendations
                            // from an earlier search remain on screen.
                            if (!AppCollectionHelper.isEmpty(response.getData())) {
                                mIntelligentJobRecommendsLiveData.setValue(response.getData());
                            }

                        }

                    }


                    // Errors pass only to the base callback; no state is changed and the screen
                    // shows no error for a missing recommendation.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    public MutableLiveData<ArrayList<AttractTalentEntItem>> getIntelligentEntRecommendsLiveData() {
        return mIntelligentEntRecommendsLiveData;
    }

    /**
     * Company counterpart of getHomeJobRecommendData, called from the same successful city search
     * with the same category. Non-empty results go to mIntelligentEntRecommendsLiveData.
     */
    public void getHomeEntRecommendData(String jobCategory) {
        AttractTalentDataRequest request = new AttractTalentDataRequest();
        request.setResJobCategory(jobCategory);
        request.setIsApp(true);
        request.setSiteCoe(AppConfig.getSelectCitySiteCode());
        request.setIP(AppNetHelper.getIPAddress(App.getContext()));
        request.setLocation(3);
        request.setShowCount(1);

        if (AppAccountHelper.isLogin()) {
            request.setJwSn(AppAccountHelper.getAccount().getJwSn());
            request.setJwName(AppAccountHelper.getAccountInfo().getJwName());
            request.setSex(AppAccountHelper.getAccountInfo().getResSex());
        }
        // Show type 2 here, against 1 in the job version, is what makes the two otherwise matching
        // requests differ.
        request.setShowType(2);
        request.setPortType(3);
        OkHttpUtils.postString()
                .url(UrlHelper.GET_HOME_RECOMMEND)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(GsonConvert.toJson(request))
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<AttractTalentEntItem>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<AttractTalentEntItem>> response, int id) {
                        if (response.isSuccessCode()) {
                            if (!AppCollectionHelper.isEmpty(response.getData())) {
                                mIntelligentEntRecommendsLiveData.setValue(response.getData());
                            }

                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    //校招列表

    private MutableLiveData<ArrayList<SchoolJobFair>> mSchoolJobFairsLiveData = new MutableLiveData<>();
    /**
     * Campus job fair pages after the first, one page per value, for the UI to append.
     */
    private MutableLiveData<ArrayList<SchoolJobFair>> mMoreSchoolJobFairsLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<SchoolJobFair>> getSchoolJobFairsLiveData() {
        return mSchoolJobFairsLiveData;
    }

    public MutableLiveData<ArrayList<SchoolJobFair>> getMoreSchoolJobFairsLiveData() {
        return mMoreSchoolJobFairsLiveData;
    }

    /**
     * Starts the campus job fair list. It resets the counter, writes page 1 into the caller's
     * request entity, wraps the entity in an RSABean, encrypts its JSON and posts the result as
     * the "data" form field through OkGo. Status goes to the full-screen state, and a short first
     * page also closes the footer.
     */
    public void getSchoolJobFairs(RequestSchoolJobFairs entity) {
        mPageMutableLiveData.setValue(1);
        RSABean requestBodyData = new RSABean();
        // The page index is written into the caller's object. Passing that same object to
        // getMoreSchoolJobFairs later overwrites it with the next index.
        entity.setPageIndex(String.valueOf(mPageMutableLiveData.getValue()));
        requestBodyData.setRequestData(entity);
        // If encryption throws, data stays empty and the request is still sent with an empty
        // "data" field.
        String data = "";
        try {
            data = RSAHelper.rsaEmp(GsonConvert.toJson(requestBodyData).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkGo.<ApiListResponse<SchoolJobFair>>post(AppConfig.getJwApiUrl("Seminar/List"))
                .params("data", data)
                .execute(new OkGoJsonCallback<ApiListResponse<SchoolJobFair>>() {
                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<ApiListResponse<SchoolJobFair>, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        // With OkGo, onStart plays the role that onBefore plays in the OkHttpUtils
                        // calls and shows the loading state.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onSuccess(ApiListResponse<SchoolJobFair> response) {
                        super.onSuccess(response);
                        if (response.isSuccessStatusCode()) {
                            ArrayList<SchoolJobFair> schoolJobFairs = response.getData();
                            if (!AppCollectionHelper.isEmpty(schoolJobFairs)) {
                                // More than 9 fairs is treated as a full page; 9 or fewer also
                                // sets the footer to no-more, as in the nearby search.
                                if (schoolJobFairs.size()>9) {
                                    mSchoolJobFairsLiveData.setValue(schoolJobFairs);
                                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                } else {
                                    mSchoolJobFairsLiveData.setValue(schoolJobFairs);
                                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                    mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE);
                                }
                            } else {
                                // An empty result is published as it came, then the empty state is
                                // shown.
                                mSchoolJobFairsLiveData.setValue(schoolJobFairs);
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            }
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Response<ApiListResponse<SchoolJobFair>> response) {
                        super.onError(response);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    /**
     * Requests the next campus job fair page with the same encrypted form as getSchoolJobFairs. It
     * advances the shared counter only when a full page arrives and reports through the footer
     * state.
     */
    public void getMoreSchoolJobFairs(RequestSchoolJobFairs entity) {
        RSABean requestBodyData = new RSABean();
        entity.setPageIndex(String.valueOf(mPageMutableLiveData.getValue() + 1));
        requestBodyData.setRequestData(entity);
        String data = "";
        try {
            data = RSAHelper.rsaEmp(GsonConvert.toJson(requestBodyData).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkGo.<ApiListResponse<SchoolJobFair>>post(AppConfig.getJwApiUrl("Seminar/List"))
                .params("data", data)
                .execute(new OkGoJsonCallback<ApiListResponse<SchoolJobFair>>() {
                    @Override
                    public void onSuccess(ApiListResponse<SchoolJobFair> response) {
                        super.onSuccess(response);
                        ArrayList<SchoolJobFair> schoolJobFairs = response.getData();
                        if (response.isSuccessStatusCode()) {
                            // Example: counter 1, page index 2 sent, 10 fairs returned → counter
                            // becomes 2 and the footer shows success; 3 fairs → counter stays 1
                            // and the footer shows no more.
                            if (schoolJobFairs.size() > 9) {
                                mPageMutableLiveData.setValue(mPageMutableLiveData.getValue() + 1);
                                mMoreSchoolJobFairsLiveData.setValue(schoolJobFairs);
                                mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_SUCCESS);
                            } else {

                                mMoreSchoolJobFairsLiveData.setValue(schoolJobFairs);
                                mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE);
                            }
                        } else {
                            mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Response<ApiListResponse<SchoolJobFair>> response) {
                        super.onError(response);
                        mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NET_ERROR);
                    }
                });
    }

    //校招详情
    private MutableLiveData<SchoolJobFairDetail> mSchoolJobFairDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<SchoolJobFairDetail> getSchoolJobFairDetailLiveData() {
        return mSchoolJobFairDetailLiveData;
    }

    /**
     * Fetches one campus job fair by id. The id is wrapped and encrypted the same way as the list
     * request and posted to the detail endpoint; the detail goes to mSchoolJobFairDetailLiveData.
     */
    public void getSchoolJobFairDetail(String fairId) {
        RSABean requestBodyData = new RSABean();
        RequestSchoolJobFairDetail entity = new RequestSchoolJobFairDetail();
        entity.setID(fairId);
        requestBodyData.setRequestData(entity);
        String resultString = "";
        try {
            resultString = RSAHelper.rsaEmp(GsonConvert.toJson(requestBodyData).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.<ApiResponse<SchoolJobFairDetail>>post(AppConfig.getJwApiUrl("Seminar/Info"))
                .params("data", resultString)
                .execute(new OkGoJsonCallback<ApiResponse<SchoolJobFairDetail>>() {
                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<ApiResponse<SchoolJobFairDetail>, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SchoolJobFairDetail> response) {
                        super.onSuccess(response);
                        // Success is set before the status check. A failed status then overwrites
                        // it with error, so observers briefly see success and finally see error.
                        // The detail is published only when the status succeeds.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        if (response.isSuccessStatusCode()) {
                            mSchoolJobFairDetailLiveData.setValue(response.getData());
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }

                    }

                    @Override
                    public void onError(Response<ApiResponse<SchoolJobFairDetail>> response) {
                        super.onError(response);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }


    /**
     * Sends a recommendation statistics record as JSON and ignores the reply. With no onError
     * override, failures go only to the base callback.
     */
    public void postHomeRecommendStatistical(AttractTalentStatistical request) {
        OkHttpUtils.postString()
                .url(UrlHelper.POST_INTELLIGENTAD_RECOMMEND_STATISTICAL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(GsonConvert.toJson(request))
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {

                    }
                });
    }

    /**
     * The public field and its getter expose the same object. It is written by getSearchHopeJobs,
     * by the store subscription and by getServerSearchHopeJobs.
     */
    public MutableLiveData<List<SearchHopeJobEntity>> mSearchHopeJobsLiveData = new MutableLiveData<>();

    public MutableLiveData<List<SearchHopeJobEntity>> getSearchHopeJobsLiveData() {
        return mSearchHopeJobsLiveData;
    }

    /**
     * Reads the hope jobs once and synchronously from the local store for the current account, or
     * for "-1" when logged out. It sets the full-screen state to empty or success and publishes
     * the result list as it is.
     */
    public void getSearchHopeJobs() {
        Box<SearchHopeJobEntity> searchHopeJobEntityBox = ObjectBox.get().boxFor(SearchHopeJobEntity.class);
        List<SearchHopeJobEntity> searchHopeJobEntities =
                searchHopeJobEntityBox.query().equal(SearchHopeJobEntity_.accountId, AppAccountHelper.isLogin() ? AppAccountHelper.getIMID() : "-1", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
        if (AppCollectionHelper.isEmpty(searchHopeJobEntities)) {
            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
            mSearchHopeJobsLiveData.setValue(searchHopeJobEntities);
        } else {
            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
            mSearchHopeJobsLiveData.setValue(searchHopeJobEntities);
        }
    }

    public MutableLiveData<Boolean> mAddHopeJobStateLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getAddHopeJobStateLiveData() {
        return mAddHopeJobStateLiveData;
    }

    /**
     * Saves a new hope job locally unless the same one already exists for this account. Outcomes
     * are reported by toast and as true or false in mAddHopeJobStateLiveData.
     */
    public void addSearchHopeJob(SearchHopeJobEntity entity) {
        Box<SearchHopeJobEntity> searchHopeJobEntityBox = ObjectBox.get().boxFor(SearchHopeJobEntity.class);
        SearchHopeJobEntity existEntity =
                searchHopeJobEntityBox.query().equal(SearchHopeJobEntity_.jobCategory, entity.getJobCategory(), QueryBuilder.StringOrder.CASE_INSENSITIVE).and().equal(SearchHopeJobEntity_.salaryCode, entity.getSalaryCode(), QueryBuilder.StringOrder.CASE_INSENSITIVE).and().equal(SearchHopeJobEntity_.accountId, AppAccountHelper.isLogin() ? AppAccountHelper.getIMID() : "-1", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        // A duplicate means the same job category, the same salary code and the same account. A
        // match shows an error toast, reports false and stores nothing.
        if (existEntity != null) {
            AppToastHelper.error("已经存在相同的求职期望!");
            mAddHopeJobStateLiveData.setValue(false);
        } else {
            // The owner is set on the entity before the put, so the row lands under the current
            // account, or under "-1" for guests, matching the key the duplicate query used.
            if (AppAccountHelper.isLogin()) {
                entity.setAccountId(AppAccountHelper.getIMID());
            } else {
                entity.setAccountId("-1");
            }
            // The put also triggers the subscription from bindSearchHopeJobTabs, which publishes
            // the refreshed list without an extra query here.
            searchHopeJobEntityBox.put(entity);
            AppToastHelper.success("新增求职期望成功");
            mAddHopeJobStateLiveData.setValue(true);
        }
    }

    public MutableLiveData<Boolean> mModifyHopeJobStateLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getModifyHopeJobStateLiveData() {
        return mModifyHopeJobStateLiveData;
    }

    /**
     * Updates an existing hope job. The duplicate check is the same as for adding but excludes the
     * entity's own id, so saving an entry with unchanged category and salary is not treated as a
     * duplicate. The entity keeps whatever account id it already carries.
     */
    public void modifySearchHopeJob(SearchHopeJobEntity entity) {
        Box<SearchHopeJobEntity> searchHopeJobEntityBox = ObjectBox.get().boxFor(SearchHopeJobEntity.class);
        SearchHopeJobEntity existEntity =
                searchHopeJobEntityBox.query().equal(SearchHopeJobEntity_.jobCategory, entity.getJobCategory(), QueryBuilder.StringOrder.CASE_INSENSITIVE).and().equal(SearchHopeJobEntity_.salaryCode, entity.getSalaryCode(), QueryBuilder.StringOrder.CASE_INSENSITIVE).and().equal(SearchHopeJobEntity_.accountId, AppAccountHelper.isLogin() ? AppAccountHelper.getIMID() : "-1", QueryBuilder.StringOrder.CASE_INSENSITIVE).and().notEqual(SearchHopeJobEntity_.id, entity.getId()).build().findFirst();
        if (existEntity != null) {
            AppToastHelper.error("已经存在相同的求职期望!");
            mModifyHopeJobStateLiveData.setValue(false);
        } else {
            AppToastHelper.success("修改求职期望成功");
            searchHopeJobEntityBox.put(entity);
            mModifyHopeJobStateLiveData.setValue(true);
        }

    }

    public MutableLiveData<Boolean> mRemoveHopeJobStateLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getRemoveHopeJobStateLiveData() {
        return mRemoveHopeJobStateLiveData;
    }

    /**
     * Deletes a hope job by its store id, whichever account owns it. It reports true when a row
     * was found and removed, and false when no row had that id.
     */
    public void removeSearchHopeJob(long id) {
        Box<SearchHopeJobEntity> searchHopeJobEntityBox = ObjectBox.get().boxFor(SearchHopeJobEntity.class);
        SearchHopeJobEntity searchHopeJobEntity = searchHopeJobEntityBox.query().equal(SearchHopeJobEntity_.id, id).build().findFirst();
        if (searchHopeJobEntity != null) {
            AppToastHelper.success("删除求职期望成功");
            // Removing the row also notifies the store subscription, so the tab list updates
            // through mSearchHopeJobsLiveData.
            searchHopeJobEntityBox.remove(searchHopeJobEntity);
            mRemoveHopeJobStateLiveData.setValue(true);
        } else {
            mRemoveHopeJobStateLiveData.setValue(false);
        }

    }

    //热点标签
    public MutableLiveData<List<HotSpotBean>> mHotSpotBeansLiveData = new MutableLiveData<>();

    public MutableLiveData<List<HotSpotBean>> getHotSpotBeansLiveData() {
        return mHotSpotBeansLiveData;
    }

    private String mHotSpotCityCode;

    /**
     * Fetches hot spot tags for a city code. Only the reply for the latest code is used: a
     * successful one publishes its data list, a transport error publishes null.
     */
    public void getHotSpot(String cityCode) {
        mHotSpotCityCode = cityCode;
        OkHttpUtils.get()
                .url(UrlHelper.ADMIN_HOTSPOT)
                .addParams("citycodes", String.valueOf(cityCode))
                .build()
                .execute(new AppJsonCallback<AppResponse<HotSpotBean>>() {
                    @Override
                    public void onResponse(AppResponse<HotSpotBean> response, int id) {
                        if (AppTextHelper.equals(cityCode, mHotSpotCityCode) && response.isSuccessCode()) {
                            mHotSpotBeansLiveData.setValue(response.getData().getDatas());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (AppTextHelper.equals(cityCode, mHotSpotCityCode)) {
                            mHotSpotBeansLiveData.setValue(null);
                        }
                    }
                });
    }

    //求职期望监听
    private DataSubscriptionList mDataSubscriptionList;

    /**
     * Points mSearchHopeJobsLiveData at the store rows for the current login state. Logged-in
     * accounts with no local rows trigger a one-time import from the server; guests see only rows
     * stored under "-1". It should be called again after login or logout, because the account is
     * fixed when the query is built.
     */
    public void bindSearchHopeJobTabs() {
        // Cancelling the old subscriptions first stops observers bound to a previous account from
        // writing into the LiveData after the login state changes.
        if (mDataSubscriptionList != null) {
            mDataSubscriptionList.cancel();
        }
        mDataSubscriptionList = new DataSubscriptionList();
        if (AppAccountHelper.isLogin()) {
            //监听登录用户的求职期望
            Box<SearchHopeJobEntity> searchHopeJobEntityBox = ObjectBox.get().boxFor(SearchHopeJobEntity.class);
            // ObjectBox delivers the current query result right after subscribing and again after
            // each change to the SearchHopeJobEntity box. Delivery happens on the main thread,
            // which setValue requires.
            searchHopeJobEntityBox.query().equal(SearchHopeJobEntity_.accountId, AppAccountHelper.getIMID(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().subscribe(mDataSubscriptionList).on(AndroidScheduler.mainThread()).observer(new DataObserver<List<SearchHopeJobEntity>>() {
                @Override
                public void onData(List<SearchHopeJobEntity> data) {
                    if (!AppCollectionHelper.isEmpty(data)) {
                        mSearchHopeJobsLiveData.setValue(data);
                    } else {//本地无求职期望时查询访问记录
                        // When a logged-in account has no local rows, an AppVisitEntity named
                        // after the entity class records whether the server import was already
                        // attempted for this account.
                        Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
                        AppVisitEntity isVisit = appVisitEntityBox.query().equal(AppVisitEntity_.accountId, AppAccountHelper.getIMID(), QueryBuilder.StringOrder.CASE_INSENSITIVE).and().equal(AppVisitEntity_.name, SearchHopeJobEntity.class.getName(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
                        //首次访问，记录访问并从服务端拉取求职期望
                        if (isVisit == null) {
                            AppVisitEntity appVisitEntity = new AppVisitEntity();
                            // Id 0 makes ObjectBox assign a new id on put, so the visit record is
                            // always inserted, never written over an existing row.
                            appVisitEntity.setId(0);
                            appVisitEntity.setAccountId(AppAccountHelper.getIMID());
                            appVisitEntity.setName(SearchHopeJobEntity.class.getName());
                            appVisitEntityBox.put(appVisitEntity);
                            // The visit is recorded before the fetch, so a failed import is not
                            // retried on later binds. If the import stores rows, this same
                            // observer fires again and publishes them.
                            getServerSearchHopeJobs();
                        }
                        //访问过且本地无求职期望
                        else {
                            // Already visited and still empty: an empty list is published so the
                            // tabs show no hope jobs rather than stale ones.
                            mSearchHopeJobsLiveData.setValue(new ArrayList<>());
                        }

                    }
                }
            });
        } else {
            //游客模式
            Box<SearchHopeJobEntity> searchHopeJobEntityBox = ObjectBox.get().boxFor(SearchHopeJobEntity.class);
            searchHopeJobEntityBox.query().equal(SearchHopeJobEntity_.accountId, "-1", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().subscribe(mDataSubscriptionList).on(AndroidScheduler.mainThread()).observer(new DataObserver<List<SearchHopeJobEntity>>() {
                @Override
                public void onData(List<SearchHopeJobEntity> data) {
                    // Guest data is published as it is, empty included, with no server lookup and
                    // no visit record.
                    mSearchHopeJobsLiveData.setValue(data);
                }
            });
        }
    }

    /**
     * Pulls the logged-in user's resume hope jobs from the server and stores one local entity per
     * job category. It does not set the LiveData on success; the store put reaches the UI through
     * the subscription made in bindSearchHopeJobTabs.
     */
    public void getServerSearchHopeJobs() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Action", "getresumedata");
        OkHttpUtils.get()
                .url(UrlHelper.SEARCH_HOPE_JOBS)
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<ServerSearchHopeJobInfo>>() {
                    @Override
                    public void onResponse(AppResponse<ServerSearchHopeJobInfo> response, int id) {
                        if (response.isSuccessCode()) {
                            ServerSearchHopeJobInfo serverSearchHopeJobInfo = response.getData();
                            if (!AppCollectionHelper.isEmpty(serverSearchHopeJobInfo.getListJobCategory())) {
                                ArrayList<SearchHopeJobEntity> searchHopeJobEntities = new ArrayList<>();
                                // Category codes and names are read from two lists paired by
                                // index, while salary text and code are shared by all entries.
                                // Example: categories [a, b] with one salary produce two entities
                                // that differ only in category.
                                for (int i = 0; i < serverSearchHopeJobInfo.getListJobCategory().size(); i++) {
                                    SearchHopeJobEntity searchHopeJobEntity = new SearchHopeJobEntity();
                                    searchHopeJobEntity.setJobCategory(serverSearchHopeJobInfo.getListJobCategory().get(i));
                                    searchHopeJobEntity.setJobCategoryName(serverSearchHopeJobInfo.getListJobCategoryCn().get(i));
                                    searchHopeJobEntity.setSalary(serverSearchHopeJobInfo.getSalaryCn());
                                    searchHopeJobEntity.setSalaryCode(String.valueOf(serverSearchHopeJobInfo.getResMoney()));
                                    searchHopeJobEntity.setAccountId(AppAccountHelper.getIMID());
                                    searchHopeJobEntities.add(searchHopeJobEntity);
                                }
                                // A single batch put notifies the store observer once for the
                                // whole import.
                                ObjectBox.get().boxFor(SearchHopeJobEntity.class).put(searchHopeJobEntities);
                            } else {
                                // No categories, a server error or a network error all publish an
                                // empty list, so the tabs leave their loading look.
                                mSearchHopeJobsLiveData.setValue(new ArrayList<>());
                            }
                        } else {
                            mSearchHopeJobsLiveData.setValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mSearchHopeJobsLiveData.setValue(new ArrayList<>());
                    }
                });
    }

    //  求职期望简历相关
    private MutableLiveData<Resume> mResumeOpenLiveData = new MutableLiveData<>();

    public MutableLiveData<Resume> getResumeOpenLiveData() {
        return mResumeOpenLiveData;
    }

    /**
     * Fetches the user's resumes through the encrypted OkGo endpoint and picks one full-time
     * resume to publish in mResumeOpenLiveData.
     */
    public void getOpenResume() {
        //获取简历列表
        RSABean requestBodyData = new RSABean();
        String data = "";
        // The request data is an empty string, so the encrypted payload carries no filter and the
        // server returns all resumes.
        requestBodyData.setRequestData("");
        String resultJsonStr = GsonConvert.toJson(requestBodyData);
        try {
            data = RSAHelper.rsaEmp(resultJsonStr.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkGo.<ApiListResponse<Resume>>post(AppConfig.getJwApiUrl("Resume/GetResumeInfos"))
                .params("data", data)
                .execute(new OkGoJsonCallback<ApiListResponse<Resume>>() {
                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<ApiListResponse<Resume>, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(ApiListResponse<Resume> response) {
                        super.onSuccess(response);
                        if (response.isSuccess()) {
                            ArrayList<Resume> postResumes = new ArrayList<>();
                            Resume noHideResume = null;
                            // The loop picks the first visible full-time resume and otherwise
                            // keeps the first hidden full-time one. Example: full-time [hidden X,
                            // visible Y] → X is held as fallback, Y replaces it and the loop
                            // stops.
                            for (int i = 0; i < response.getData().size(); i++) {
                                Resume resume = response.getData().get(i);
                                //仅全职简历
                                if (resume.getJobKind().equals("全职")) {
                                    postResumes.add(resume);
                                    if (!resume.isHidden()) {
                                        noHideResume = resume;
                                        break;
                                    } else if (noHideResume == null) {
                                        noHideResume = resume;
                                    }
                                }
                            }
                            // The value is published even when it is null, that is, when no
                            // full-time resume exists, so observers must handle null.
                            mResumeOpenLiveData.setValue(noHideResume);
                        }
                    }
                });
    }

    //简历优势标签获取
    public MutableLiveData<ArrayList<ResumeTag>> mResumeTagLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<ResumeTag>> getResumeTagLiveData() {
        return mResumeTagLiveData;
    }

    /**
     * Posts the target job category codes as form field "CategoryIds" and publishes the returned
     * advantage tags. Failed or empty replies leave the previous tags in place.
     */
    public void getResumeTag(String aimJobCode) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("CategoryIds", aimJobCode);
        OkHttpUtils.post()
                .url(UrlHelper.GET_RESUME_TAG)
                .params(paramsMap)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<ResumeTag>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<ResumeTag>> response, int id) {
                        if (response.isSuccessCode()) {
                            if (!AppCollectionHelper.isEmpty(response.getData())) {
                                mResumeTagLiveData.setValue(response.getData());
                            }
                        }
                    }
                });
    }

    //新职位列表

    private MutableLiveData<ArrayList<Job>> mNewJobsLiveData = new MutableLiveData<>();


    public MutableLiveData<ArrayList<Job>> getNewJobsLiveData() {
        return mNewJobsLiveData;
    }

    /**
     * Loads the new-job list in one unpaged request with no parameters. It drives the full-screen
     * state and publishes an empty list when the server returns none.
     */
    public void getNewJobList() {
        OkHttpUtils.get()
                .url(UrlHelper.GET_NEW_JOB_LIST)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<Job>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<ListResponse<Job>> response, int id) {
                        if (response.isSuccessCode()) {
                            ArrayList<Job> jobs = response.getData().getDatas();
                            if (!AppCollectionHelper.isEmpty(jobs)) {
                                mNewJobsLiveData.setValue(jobs);
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            } else {
                                mNewJobsLiveData.setValue(new ArrayList<>());
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            }
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    private MutableLiveData<ArrayList<SearchEnt>> mSearchEntsLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<SearchEnt>> mMoreSearchEntsLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<SearchEnt>> getSearchEntsLiveData() {
        return mSearchEntsLiveData;
    }

    public MutableLiveData<ArrayList<SearchEnt>> getMoreSearchEntsLiveData() {
        return mMoreSearchEntsLiveData;
    }

    /**
     * Starts a company search with the same filters and paging reset as getCityJobs, sent to the
     * company search endpoint. It does not touch mJobParams, so the stored job query survives a
     * company search.
     */
    public void getSearchEntList(EmpRequestParams empRequestParams) {
        mPageMutableLiveData.setValue(1);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lx", empRequestParams.getSearchMode().getId());
        paramsMap.put("JobCategory", empRequestParams.getJobCategorys());
        paramsMap.put("Job_Publish_Date", empRequestParams.getPostTime());
        paramsMap.put("Ent_Industry", "0");
        paramsMap.put("sex", empRequestParams.getSex());
        paramsMap.put("absLearn", empRequestParams.getAbsLearn());
        paramsMap.put("Salary_Range", empRequestParams.getSalaray());
        paramsMap.put("expr", empRequestParams.getWorkExpr());
        paramsMap.put("medals", empRequestParams.getWelFare());
        if (AppTextHelper.isNoEmpty(empRequestParams.getWorkCityAreaCode())) {
            paramsMap.put("WorkCity", empRequestParams.getWorkCityAreaCode());
        } else {
            paramsMap.put("WorkCity", empRequestParams.getWorkCity());
        }
        paramsMap.put("Page", String.valueOf(mPageMutableLiveData.getValue()));
        paramsMap.put("pagecount", "10");
        paramsMap.put("facetalk", "0");
        paramsMap.put("mini", empRequestParams.getHideBidding());
        if (!AppTextHelper.isEmpty(empRequestParams.getKeyWord())) {
            paramsMap.put("keyword", empRequestParams.getKeyWord());
        }
        if (!AppTextHelper.isEmpty(empRequestParams.getJobKind())) {
            paramsMap.put("jobkind", empRequestParams.getJobKind());
        }
        if (!AppTextHelper.isEmpty(empRequestParams.getAredLat())
                && !AppTextHelper.isEmpty(empRequestParams.getAredLng())) {
            paramsMap.put("lat", empRequestParams.getAredLat());
            paramsMap.put("lng", empRequestParams.getAredLng());
            paramsMap.put("m", empRequestParams.getAreaRadius());
        }
        OkHttpUtils.get()
                .url(UrlHelper.SEARCH_ENT)
                .params(paramsMap)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<SearchEnt>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<ListResponse<SearchEnt>> response, int id) {
                        if (response.isSuccessCode()) {
                            ArrayList<SearchEnt> searchEnts = response.getData().getDatas();
                            if (!AppCollectionHelper.isEmpty(searchEnts)) {
                                // A result of more than 9 is treated as possibly having more. A
                                // first page of 10 or fewer shows success and also sets the footer
                                // to no-more.
                                if (searchEnts.size() > 9) {
                                    mSearchEntsLiveData.setValue(searchEnts);
                                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                } else {
                                    mSearchEntsLiveData.setValue(searchEnts);
                                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                    mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE);
                                }
                            } else {
                                mSearchEntsLiveData.setValue(searchEnts);
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            }
                        } else {
                            // Both error paths clear the company list before setting the error
                            // state, so stale companies are not shown with an error.
                            mSearchEntsLiveData.setValue(new ArrayList<>());
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mSearchEntsLiveData.setValue(new ArrayList<>());
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }


    /**
     * Requests the next company page with the shared counter plus one, advancing it only when more
     * than 9 companies return. Results go to mMoreSearchEntsLiveData and the footer state.
     */
    public void getMoreSearchEntList(EmpRequestParams empRequestParams) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lx", empRequestParams.getSearchMode().getId());
        paramsMap.put("JobCategory", empRequestParams.getJobCategorys());
        paramsMap.put("Job_Publish_Date", empRequestParams.getPostTime());
        paramsMap.put("Ent_Industry", "0");
        paramsMap.put("sex", empRequestParams.getSex());
        paramsMap.put("absLearn", empRequestParams.getAbsLearn());
        paramsMap.put("Salary_Range", empRequestParams.getSalaray());
        paramsMap.put("expr", empRequestParams.getWorkExpr());
        paramsMap.put("medals", empRequestParams.getWelFare());
        if (AppTextHelper.isNoEmpty(empRequestParams.getWorkCityAreaCode())) {
            paramsMap.put("WorkCity", empRequestParams.getWorkCityAreaCode());
        } else {
            paramsMap.put("WorkCity", empRequestParams.getWorkCity());
        }
        // Example: counter 1 after getSearchEntList, page 2 requested; 10 companies → counter 2
        // and the footer shows success; 5 → counter stays 1 and the footer shows no more.
        paramsMap.put("Page", String.valueOf(mPageMutableLiveData.getValue() + 1));
        paramsMap.put("Pagecount", "10");
        paramsMap.put("facetalk", "0");
        paramsMap.put("mini", empRequestParams.getHideBidding());
        if (!AppTextHelper.isEmpty(empRequestParams.getKeyWord())) {
            paramsMap.put("keyword", empRequestParams.getKeyWord());
        }
        if (!AppTextHelper.isEmpty(empRequestParams.getJobKind())) {
            paramsMap.put("jobkind", empRequestParams.getJobKind());
        }
        if (!AppTextHelper.isEmpty(empRequestParams.getAredLat())
                && !AppTextHelper.isEmpty(empRequestParams.getAredLng())) {
            paramsMap.put("lat", empRequestParams.getAredLat());
            paramsMap.put("lng", empRequestParams.getAredLng());
            paramsMap.put("m", empRequestParams.getAreaRadius());
        }
        OkHttpUtils.get()
                .url(UrlHelper.SEARCH_ENT)
                .params(paramsMap)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<SearchEnt>>>() {
                    @Override
                    public void onResponse(AppResponse<ListResponse<SearchEnt>> response, int id) {
                        if (response.isSuccessCode()) {
                            ArrayList<SearchEnt> searchEnts = response.getData().getDatas();
                            if (searchEnts.size() > 9) {
                                mPageMutableLiveData.setValue(mPageMutableLiveData.getValue() + 1);
                                mMoreSearchEntsLiveData.setValue(searchEnts);
                                mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_SUCCESS);
                            } else {
                                mMoreSearchEntsLiveData.setValue(searchEnts);
                                mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE);
                            }
                        } else {
                            mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NET_ERROR);
                    }
                });
    }

    // 获取Banner
    public MutableLiveData<Banner> mBannerLiveData = new MutableLiveData<>();

    /**
     * Holds a single banner, not a list; getBanner publishes only the first one the server
     * returns.
     */
    public MutableLiveData<Banner> getBannerLiveData() {
        return mBannerLiveData;
    }

    /**
     * Requests banners for the currently selected city site with action "JwSearch". It publishes
     * only the first banner of a successful, non-empty reply, and ignores errors without any state
     * change.
     */
    public void getBanner() {
        OkHttpUtils.get()
                .url(UrlHelper.GET_HOME_BANNER_DATA)
                .addParams("Action", "JwSearch")
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<Banner>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<Banner>> response, int id) {
                        if (response.isSuccessCode() && !AppCollectionHelper.isEmpty(response.getData())) {
                            mBannerLiveData.setValue(response.getData().get(0));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

}
