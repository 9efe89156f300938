/*
 * Backs the resume keyword search screen: it fetches keyword suggestions, job section categories,
 * hot keyword lists and banners from the network, and keeps a local history of searched keywords
 * in an ObjectBox box. Each result is published through its own MutableLiveData, which the screen
 * observes. Network results are posted only when the response reports success, so a failed call
 * leaves the previous value in place. The history methods that delete entries refresh the history
 * LiveData themselves, but adding an entry does not, so callers reload it with
 * getResumeSearcherHistoryKeyWordList when they need the new list.
 */
package bczp.activity.ui.search.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.dao.ObjectBox;
import bczp.activity.dao.SearchHistoryKeyWordEntity;
import bczp.activity.dao.SearchHistoryKeyWordEntity_;
import bczp.activity.data.RSABean;
import bczp.activity.ui.home.home.bean.Banner;
import bczp.activity.ui.home.home.bean.HomeSimplifyKeyWordTagsVersion;
import bczp.activity.ui.search.bean.JobSection;
import bczp.activity.ui.search.bean.KeysBean;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.callback.OkGoJsonCallback;
import cn.cytaria.framework.base.model.ApiListResponse;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.RSAHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.zhy.http.okhttp.OkHttpUtils;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class ResumeSearcherKeyWordViewModel extends BaseListViewModel {


    private MutableLiveData<ArrayList<HomeSimplifyKeyWordTagsVersion.DataBean>> mBlurCollarsLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<HomeSimplifyKeyWordTagsVersion.DataBean>> getBlurCollarsLiveData() {
        return mBlurCollarsLiveData;
    }

    /**
     * Holds the suggestion strings for the last keyword request and stays unset until a request
     * succeeds.
     */
    private MutableLiveData<List<String>> mResumeSeacherKeyWordListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<String>> getResumeSeacherKeyWordListLiveData() {
        return mResumeSeacherKeyWordListLiveData;
    }

    private MutableLiveData<List<SearchHistoryKeyWordEntity>> mResumeSearchHistoryKeyWordEntityLiveData = new MutableLiveData<>();

    public MutableLiveData<List<SearchHistoryKeyWordEntity>> getResumeSearchHistoryKeyWordEntityLiveData() {
        return mResumeSearchHistoryKeyWordEntityLiveData;
    }

    private MutableLiveData<JobSection> mJobSectionCategoryLiveData = new MutableLiveData<>();

    public MutableLiveData<JobSection> getJobSectionCategoryLiveData() {
        return mJobSectionCategoryLiveData;
    }

    private MutableLiveData<ArrayList<String>> mSchoolProfessionKeyWordsLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<String>> getSchoolProfessionKeyWordsLiveData() {
        return mSchoolProfessionKeyWordsLiveData;
    }

    private MutableLiveData<ArrayList<Banner>> mBannerLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<Banner>> getBannerLiveData() {
        return mBannerLiveData;
    }

    /**
     * Requests suggestions matching kw. The request-type LiveData is set to success whenever a
     * response is parsed, even one whose code is not a success, but the keyword list is replaced
     * only when the code is a success.
     */
    public void getResumeSeacherKeyWordList(String kw) {
        Map<String, String> params = new HashMap<>();
        params.put("KeyWord", kw);
        OkHttpUtils
                .get()
                .url(UrlHelper.SERACH_KEYWORD_LIST)
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<KeysBean>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<KeysBean> response, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        if (response.isSuccessCode()) {
                            mResumeSeacherKeyWordListLiveData.setValue(response.getData().getKeys());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Opened when the view model is constructed, so ObjectBox must already be initialised by then;
     * every history method shares this box.
     */
    private Box<SearchHistoryKeyWordEntity> mResumeSearchHistoryKeyWordEntityBox = ObjectBox.get().boxFor(SearchHistoryKeyWordEntity.class);

    public void getResumeSearcherHistoryKeyWordList() {
        // ObjectBox gives each newly put entity a higher id, so sorting ids in descending order
        // lists the most recently added keyword first.
        List<SearchHistoryKeyWordEntity> keyWordList = mResumeSearchHistoryKeyWordEntityBox.query().orderDesc(SearchHistoryKeyWordEntity_.id).build().find();
        mResumeSearchHistoryKeyWordEntityLiveData.setValue(keyWordList);
    }

    /**
     * Moves kw to the newest position and caps the history. Every stored entry with the same
     * keyword is removed, then a fresh entity with id 0 is put so ObjectBox assigns it a new,
     * larger id. With seven entries and a new keyword the box holds eight, so the first entry of
     * the unordered query is dropped, leaving seven. Re-adding an existing keyword keeps the count
     * unchanged. At most one entry is removed per call.
     */
    public void addResumeSearcherHistoryKeyWord(String kw) {
        List<SearchHistoryKeyWordEntity> keyWordList = mResumeSearchHistoryKeyWordEntityBox.query().build().find();
        for (SearchHistoryKeyWordEntity item : keyWordList) {
            if (item.getKeyWord().equals(kw)) {
                mResumeSearchHistoryKeyWordEntityBox.remove(item);
            }
        }
        mResumeSearchHistoryKeyWordEntityBox.put(new SearchHistoryKeyWordEntity(0L, kw));
        List<SearchHistoryKeyWordEntity> keyWordList2 = mResumeSearchHistoryKeyWordEntityBox.query().build().find();
        if (keyWordList2.size() > 7) {
            mResumeSearchHistoryKeyWordEntityBox.remove(keyWordList2.get(0));
        }
    }

    public void removeAllResumeSearcherHistoryKeyWords() {
        // Reloads after clearing so observers receive the empty list.
        mResumeSearchHistoryKeyWordEntityBox.removeAll();
        getResumeSearcherHistoryKeyWordList();
    }

    public void removeOneResumeSearcherHistoryKeyWord(String keyWord) {
        // Matches every entity whose keyword equals the argument, so duplicate rows are all
        // removed in one call; when none match, nothing is removed but the list is still
        // refreshed.
        Query<SearchHistoryKeyWordEntity> query = mResumeSearchHistoryKeyWordEntityBox
                .query(SearchHistoryKeyWordEntity_.keyWord.equal(keyWord))
                .build();
        List<SearchHistoryKeyWordEntity> keyWordList = query.find();
        mResumeSearchHistoryKeyWordEntityBox.remove(keyWordList);
        getResumeSearcherHistoryKeyWordList();
    }

    public void getJobSectionCategoryData() {
        // Categories depend on the site code of the currently selected city, read at call time;
        // errors and non-success codes leave the LiveData unchanged.
        OkHttpUtils
                .get()
                .url(UrlHelper.GET_JOB_SECTION_CATEGORY_DATA)
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .addParams("Type", "1")
                .build()
                .execute(new AppJsonCallback<AppResponse<JobSection>>() {
                    @Override
                    public void onResponse(AppResponse<JobSection> response, int id) {
                        if (response.isSuccessCode()) {
                            mJobSectionCategoryLiveData.setValue(response.getData());
                        }
                    }
                });
    }


    public void getSchoolProfessionKeyWords() {
        // The request body is the JSON form of an RSABean encrypted by RSAHelper. If encryption
        // throws, the stack trace is printed and the request still goes out with rsaData left as
        // the empty string.
        String rsaString = GsonConvert.toJson(new RSABean());
        String rsaData = "";
        try {
            rsaData = RSAHelper.rsaEmp(rsaString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // OkGo's IF_NONE_CACHE_REQUEST mode uses a valid cached response stored under this key and
        // only hits the network otherwise. The list can therefore arrive through either onSuccess
        // or onCacheSuccess, and both publish it on the same LiveData.
        OkGo.<ApiListResponse<String>>post(AppConfig.getJwApiUrl("Seminar/GetHotList"))
                .cacheKey("Seminar/GetHotList")
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(3600)
                .params("data", rsaData)
                .execute(new OkGoJsonCallback<ApiListResponse<String>>() {
                    @Override
                    public void onSuccess(ApiListResponse<String> response) {
                        super.onSuccess(response);
                        if (response.isSuccessStatusCode()) {
                            mSchoolProfessionKeyWordsLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<ApiListResponse<String>> response) {
                        super.onCacheSuccess(response);
                        // Cached results come wrapped in an OkGo Response, so the body is
                        // unwrapped before the status check.
                        if (response.body().isSuccessStatusCode()) {
                            mSchoolProfessionKeyWordsLiveData.setValue(response.body().getData());
                        }
                    }
                });
    }

    public void getBanner() {
        // Asks for the banners of the SearchBottom slot for the selected city; only a success code
        // replaces the banner list.
        OkHttpUtils
                .get()
                .url(UrlHelper.GET_HOME_BANNER_DATA)
                .addParams("Action", "SearchBottom")
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<Banner>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<Banner>> response, int id) {
                        if (response.isSuccessCode()) {
                            mBannerLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
}
