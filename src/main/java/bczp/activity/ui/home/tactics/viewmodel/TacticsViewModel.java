/*
 * Loads course data over HTTP and publishes it through LiveData for fragments to observe: banner
 * ads, a hot list of a requested size and a paged newest list. The newest list keeps its page
 * number in the base class's page LiveData. getNewTactis resets that number to 1 and replaces the
 * list. getMoreNewTactis requests the next page and advances the number only after a successful
 * reply. First-page states go to the base class's request-type LiveData, and later-page states go
 * to its footer-type LiveData.
 */
package bczp.activity.ui.home.tactics.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.ui.home.tactics.bean.TacticsAdItem;
import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestFootType;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Courses (求职攻略): the banner ads, the hot list (top N by views) and the newest list paged by
 * PageIndex, optionally narrowed to a keyword (search) or a category (resume / interview / job
 * tactics).
 */
public class TacticsViewModel extends BaseListViewModel {

    /**
     * The page size sent with every list request. A page shorter than this is treated as the last
     * one: 15 items means more may follow, while 14 means there are no more.
     */
    public static final int PAGE_SIZE = 15;

    private MutableLiveData<ArrayList<TacticsAdItem>> mTacticsAdLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<TacticsItem>> mHotTacticsItemLiveData = new MutableLiveData<>();
    /**
     * Carries a whole first page, which observers use to replace the list.
     */
    private MutableLiveData<ArrayList<TacticsItem>> mTacticsItemLiveData = new MutableLiveData<>();
    /**
     * Carries only the items of the next page, which observers append.
     */
    private MutableLiveData<ArrayList<TacticsItem>> mMoreTacticsItemLiveData = new MutableLiveData<>();
    /**
     * The category sent as CateId with every newest-list request. setCateId keeps it from being
     * null.
     */
    private String mCateId = "";

    public MutableLiveData<ArrayList<TacticsAdItem>> getTacticsAdLiveData() {
        return mTacticsAdLiveData;
    }

    public MutableLiveData<ArrayList<TacticsItem>> getHotTacticsItemLiveData() {
        return mHotTacticsItemLiveData;
    }

    public MutableLiveData<ArrayList<TacticsItem>> getTacticsItemLiveData() {
        return mTacticsItemLiveData;
    }

    public MutableLiveData<ArrayList<TacticsItem>> getMoreTacticsItemLiveData() {
        return mMoreTacticsItemLiveData;
    }

    /** Narrows the newest list to one category ("" for all). */
    public void setCateId(String cateId) {
        // Null becomes "", so every request still carries a CateId value.
        mCateId = cateId == null ? "" : cateId;
    }

    public void getAdTactis() {
        OkHttpUtils.get().url(UrlHelper.GET_TACTICS_AD)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<TacticsAdItem>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<TacticsAdItem>> response, int id) {
                        // When the code reports failure, an empty list is posted so observers
                        // still receive a value. This callback does not override onError.
                        mTacticsAdLiveData.setValue(response.isSuccessCode() ? response.getData() : new ArrayList<>());
                    }
                });
    }

    public void getHotTactis(String count) {
        OkHttpUtils.get().url(UrlHelper.GET_TACTICS_HOT)
                .addParams("Count", count)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<TacticsItem>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<TacticsItem>> response, int id) {
                        // Unlike the ads, a failed code leaves the previous hot list unchanged.
                        if (response.isSuccessCode()) {
                            mHotTacticsItemLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    public void getNewTactis(String keyword) {
        // The page number is reset before the request is sent, so a refresh or a new keyword
        // starts counting from page 1.
        mPageMutableLiveData.setValue(1);
        OkHttpUtils.get().url(UrlHelper.GET_TACTICS_LIST)
                .addParams("PageIndex", "1")
                .addParams("PageSize", String.valueOf(PAGE_SIZE))
                .addParams("Keyword", keyword)
                .addParams("CateId", mCateId)
                .addParams("Sort", "1")
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<TacticsItem>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<TacticsItem>> response, int id) {
                        // The checks run in order: a failure code first, then an empty or null
                        // list, and only then real data.
                        if (!response.isSuccessCode()) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        } else if (AppCollectionHelper.isEmpty(response.getData())) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                        } else {
                            mTacticsItemLiveData.setValue(response.getData());
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            // A short first page, for example 9 of 15, marks the footer as having
                            // no more. A full page leaves the footer state unchanged.
                            if (response.getData().size() < PAGE_SIZE) {
                                mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception exception, int id) {
                        super.onError(call, exception, id);
                        // A transport failure is reported as a network error, separate from a
                        // failure code returned by the server.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    public void getMoreNewTactis(String keyword) {
        // The next page is worked out from the stored number; after a fresh load that is 2.
        // getValue is unboxed, so a page value must already be stored, and getNewTactis stores
        // one.
        int page = mPageMutableLiveData.getValue() + 1;
        OkHttpUtils.get().url(UrlHelper.GET_TACTICS_LIST)
                .addParams("PageIndex", String.valueOf(page))
                .addParams("PageSize", String.valueOf(PAGE_SIZE))
                .addParams("Keyword", keyword)
                .addParams("CateId", mCateId)
                .addParams("Sort", "1")
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<TacticsItem>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<TacticsItem>> response, int id) {
                        if (!response.isSuccessCode()) {
                            mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_ERROR);
                            // The page number is left as it was, so the next attempt asks for the
                            // same page again.
                            return;
                        }
                        // Null data is treated as an empty page, which then counts as the last
                        // page.
                        ArrayList<TacticsItem> items = response.getData() == null ? new ArrayList<>() : response.getData();
                        // The page number advances only here, after a successful reply.
                        mPageMutableLiveData.setValue(page);
                        mMoreTacticsItemLiveData.setValue(items);
                        // For example, 15 items give TYPE_SUCCESS, while 3 or 0 items give
                        // TYPE_NO_MORE.
                        mRequestFootTypeMutableLiveData.setValue(items.size() < PAGE_SIZE ? RequestFootType.TYPE_NO_MORE : RequestFootType.TYPE_SUCCESS);
                    }

                    @Override
                    public void onError(Call call, Exception exception, int id) {
                        super.onError(call, exception, id);
                        // A transport failure marks the footer with a network error, and the page
                        // number stays the same.
                        mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NET_ERROR);
                    }
                });
    }
}
