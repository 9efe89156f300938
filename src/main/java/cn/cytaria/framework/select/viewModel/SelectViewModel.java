/*
 * Supplies job-category and place-selection data to observers through LiveData. Job categories
 * come synchronously from the AppDataProvider singleton. Place lists and keyword searches are
 * fetched with OkHttpUtils GET requests whose callbacks post into LiveData. The three address
 * loaders send Code and Action parameters to the same city-selector endpoint. They set the
 * inherited dialog-action LiveData to SHOW before the request and to DISMISS on error or response,
 * sort the returned places by pinyin and derive index letters. They all write mSiteLetterLiveData,
 * so the last successful response sets the letter list, while each loader has its own place
 * LiveData.
 */
package cn.cytaria.framework.select.viewModel;

import androidx.lifecycle.MutableLiveData;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.ApiListResponse;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.select.AppDataProvider;
import cn.cytaria.framework.select.bean.JobCategory;
import cn.cytaria.framework.select.bean.Place;
import cn.cytaria.framework.select.bean.PlaceCollection;
import cn.cytaria.framework.utils.AppCollectionHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class SelectViewModel extends BaseListViewModel {

    /**
     * Both getIntentJobDatas and getIntentJobDatas2 write this field, so observers receive
     * whichever provider list was set last.
     */
    private MutableLiveData<List<JobCategory>> mJobCategoryMutabLiveData = new MutableLiveData<>();
    private MutableLiveData<List<JobCategory>> mJobPartCategoryMutabLiveData = new MutableLiveData<>();
    /**
     * Holds the distinct index letters of the last successful response from any of the three
     * address loaders.
     */
    private MutableLiveData<ArrayList<String>> mSiteLetterLiveData = new MutableLiveData<>();

    public MutableLiveData<List<JobCategory>> getJobCategoryMutabLiveData() {
        return mJobCategoryMutabLiveData;
    }

    public MutableLiveData<List<JobCategory>> getJobPartCategoryMutabLiveData() {
        return mJobPartCategoryMutabLiveData;
    }

    /**
     * Read from the app.backend system property when it is set. The regex strips every trailing
     * slash, so appending paths that begin with a slash gives a single separator; a value ending
     * in two slashes loses both.
     */
    public static final String BASE_URL = System.getProperty("app.backend", "http://127.0.0.1:8080/").replaceAll("/+$", "");

    /**
     * LiveData.setValue must run on the main thread, so these three loaders are for main-thread
     * callers only. Each replaces the whole list with the provider's result.
     */
    public void getIntentJobDatas() {
        ArrayList<JobCategory> mList = AppDataProvider.getInstance().getJobCategorys();
        mJobCategoryMutabLiveData.setValue(mList);
    }

    /**
     * Writes the same LiveData as getIntentJobDatas, filled from the provider's second category
     * list.
     */
    public void getIntentJobDatas2() {
        ArrayList<JobCategory> mList = AppDataProvider.getInstance().getJobCategorys2();
        mJobCategoryMutabLiveData.setValue(mList);
    }

    /**
     * This is the only loader that feeds mJobPartCategoryMutabLiveData.
     */
    public void getIntentJobPartDatas() {
        ArrayList<JobCategory> mList = AppDataProvider.getInstance().getJobPartCategorys();
        mJobPartCategoryMutabLiveData.setValue(mList);
    }

    public MutableLiveData<ArrayList<String>> getSiteLetterLiveData() {
        return mSiteLetterLiveData;
    }

    public MutableLiveData<PlaceCollection> getPlaceListsLiveData() {
        return mPlaceListsLiveData;
    }

    /**
     * Public as well as returned by the getter above, and filled only by getAddressList on a
     * success code.
     */
    public MutableLiveData<PlaceCollection> mPlaceListsLiveData = new MutableLiveData<>();

    /**
     * Sends code as the Code query parameter with Action=get. When the response code is not a
     * success, nothing is posted, though the dialog is still dismissed.
     */
    public void getAddressList(String code) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("Code", code);
        mMap.put("Action", "get");
        OkHttpUtils.get().url(BASE_URL + "/CitySelector/CitySelect.ashx").params(mMap).build()
                .execute(new AppJsonCallback<AppResponse<PlaceCollection>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog shows before the request goes out, and both the error path
                        // and the response path dismiss it.
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<PlaceCollection> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            PlaceCollection mData = response.getData();
                            // Sorts the children in place with String.compareTo on the pinyin.
                            // That compares UTF-16 code units, so uppercase letters sort before
                            // lowercase ones.
                            Collections.sort(
                                    mData.getChildrenData(),
                                    new Comparator<Place>() {
                                        @Override
                                        public int compare(Place s1, Place s2) {
                                            return s1.getPinYin()
                                                    .compareTo(s2.getPinYin());
                                        }
                                    }
                            );
                            // Collects each distinct letter in iteration order, using a linear
                            // search of the letters gathered so far. For places lettered A, A, B,
                            // C, C the result is [A, B, C].
                            ArrayList<String> mArrlist = new ArrayList<String>();
                            for (Place mPlace : response.getData().getChildrenData()) {
                                boolean isAreadExist = false;
                                for (String str : mArrlist) {
                                    if (str.equals(mPlace.getLetter())) {
                                        isAreadExist = true;
                                        break;
                                    }
                                }
                                if (!isAreadExist) {
                                    mArrlist.add(mPlace.getLetter());
                                }
                            }
                            // Letters are set before the place data, so an observer of the places
                            // can already read the matching letter list.
                            mSiteLetterLiveData.setValue(mArrlist);
                            mPlaceListsLiveData.setValue(response.getData());
                        }

                    }
                });
    }

    public MutableLiveData<PlaceCollection> getPlaceListsLiveData2() {
        return mPlaceListsLiveData2;
    }

    public MutableLiveData<PlaceCollection> mPlaceListsLiveData2 = new MutableLiveData<>();

    /**
     * Follows the same flow as getAddressList, but sends Action=edit and posts into
     * mPlaceListsLiveData2. It still overwrites the shared letter LiveData.
     */
    public void getAddressList2(String code) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("Code", code);
        mMap.put("Action", "edit");
        OkHttpUtils.get().url(BASE_URL + "/CitySelector/CitySelect.ashx").params(mMap).build()
                .execute(new AppJsonCallback<AppResponse<PlaceCollection>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<PlaceCollection> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            PlaceCollection mData = response.getData();
                            Collections.sort(
                                    mData.getChildrenData(),
                                    new Comparator<Place>() {
                                        @Override
                                        public int compare(Place s1, Place s2) {
                                            return s1.getPinYin()
                                                    .compareTo(s2.getPinYin());
                                        }
                                    }
                            );
                            ArrayList<String> mArrlist = new ArrayList<String>();
                            for (Place mPlace : response.getData().getChildrenData()) {
                                boolean isAreadExist = false;
                                for (String str : mArrlist) {
                                    if (str.equals(mPlace.getLetter())) {
                                        isAreadExist = true;
                                        break;
                                    }
                                }
                                if (!isAreadExist) {
                                    mArrlist.add(mPlace.getLetter());
                                }
                            }
                            mSiteLetterLiveData.setValue(mArrlist);
                            mPlaceListsLiveData2.setValue(response.getData());
                        }
                    }
                });
    }

    public MutableLiveData<PlaceCollection> getPlaceListsLiveData3() {
        return mPlaceListsLiveData3;
    }

    public MutableLiveData<PlaceCollection> mPlaceListsLiveData3 = new MutableLiveData<>();

    /**
     * Sends the same request as getAddressList2, including Action=edit. The only difference is
     * that it posts into mPlaceListsLiveData3.
     */
    public void getAddressList3(String code) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("Code", code);
        mMap.put("Action", "edit");
        OkHttpUtils.get().url(BASE_URL + "/CitySelector/CitySelect.ashx").params(mMap).build()
                .execute(new AppJsonCallback<AppResponse<PlaceCollection>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<PlaceCollection> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            PlaceCollection mData = response.getData();
                            Collections.sort(
                                    mData.getChildrenData(),
                                    new Comparator<Place>() {
                                        @Override
                                        public int compare(Place s1, Place s2) {
                                            return s1.getPinYin()
                                                    .compareTo(s2.getPinYin());
                                        }
                                    }
                            );
                            ArrayList<String> mArrlist = new ArrayList<String>();
                            for (Place mPlace : response.getData().getChildrenData()) {
                                boolean isAreadExist = false;
                                for (String str : mArrlist) {
                                    if (str.equals(mPlace.getLetter())) {
                                        isAreadExist = true;
                                        break;
                                    }
                                }
                                if (!isAreadExist) {
                                    mArrlist.add(mPlace.getLetter());
                                }
                            }
                            mSiteLetterLiveData.setValue(mArrlist);
                            mPlaceListsLiveData3.setValue(response.getData());
                        }
                    }
                });
    }

    /*
     * 根据关键字搜索
     */
    private MutableLiveData<List<JobCategory>> mSearchJobCategory = new MutableLiveData<>();

    public MutableLiveData<List<JobCategory>> getSearchJobCategory() {
        return mSearchJobCategory;
    }

    /**
     * Sends isFullTime and keyword as query parameters and leaves the dialog LiveData alone.
     * Tagging the request with this view model lets OkHttpUtils cancel it by tag.
     */
    public void searchJobCategory(String keyword, String isFullTime) {
        OkHttpUtils.get().url(BASE_URL + "/Api/JobCategoryByKeyword.ashx")
                .addParams("isFullTime", isFullTime)
                .addParams("keyword", keyword)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<ApiListResponse<JobCategory>>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(AppResponse<ApiListResponse<JobCategory>> response, int id) {
                if (response.isSuccessCode()) {
                    // On a success code observers always get a non-null list, because an empty
                    // result from the helper check is replaced by a fresh empty ArrayList. A
                    // failed code or a request error posts nothing, so the previous search result
                    // stays in place.
                    ArrayList<JobCategory> mList = response.getData().getData();
                    if (!AppCollectionHelper.isEmpty(mList)) {
                        mSearchJobCategory.setValue(mList);
                    } else {
                        mSearchJobCategory.setValue(new ArrayList<JobCategory>());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

}
