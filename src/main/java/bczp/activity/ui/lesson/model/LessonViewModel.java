/*
 * Pages forward through the list the video pager was opened from, reports each started video, and
 * fetches a company's posted jobs, handing every result to the screen through LiveData.
 * initRequest must run first: it stores the original request as a string map and seeds the page
 * number, and getMoreLessonList does nothing while that map is null. Paging state lives in three
 * places: the inherited mPageMutableLiveData, mLoading and mNoMore.
 */
package bczp.activity.ui.lesson.model;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.data.bean.EntJobList;
import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.ui.home.tactics.bean.TacticsRequest;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The video pager's data: the next page of the list it was opened from (the request that list
 * used), the play log of each video started, whether the current video played to its end, and the
 * jobs of a video's company (explore-shop videos).
 */
public class LessonViewModel extends BaseListViewModel {

    private MutableLiveData<ArrayList<TacticsItem>> mLessonListMoreLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mVideoPlayComplete = new MutableLiveData<>();
    private MutableLiveData<EntJobList> mEntJobListLiveData = new MutableLiveData<>();
    /**
     * Query parameters of the original list request. Each page works on a copy, so this map keeps
     * its original PageIndex.
     */
    private Map<String, String> mRequestParams;
    /**
     * Guards against overlapping page requests. Both callbacks clear it.
     */
    private boolean mLoading;
    /**
     * Set once a page comes back with a failure code, a null body or an empty list. Only
     * initRequest clears it, so paging stops until the pager is set up again.
     */
    private boolean mNoMore;

    public MutableLiveData<ArrayList<TacticsItem>> getLessonListMoreLiveData() {
        return mLessonListMoreLiveData;
    }

    public MutableLiveData<Boolean> getVideoPlayComplete() {
        return mVideoPlayComplete;
    }

    public MutableLiveData<EntJobList> getEntJobListLiveData() {
        return mEntJobListLiveData;
    }

    /** The request of the list the pager shows; its PageIndex is the page already loaded. */
    public void initRequest(TacticsRequest request) {
        // Round-trips the request through JSON to get its fields as a map keyed by their JSON
        // names.
        mRequestParams = GsonConvert.fromJson(GsonConvert.toJson(request), HashMap.class);
        String pageIndex = mRequestParams.get("PageIndex");
        // A missing PageIndex counts as page 1, so the first getMoreLessonList asks for page 2.
        mPageMutableLiveData.setValue(pageIndex == null ? 1 : Integer.parseInt(pageIndex));
        mNoMore = false;
    }

    public void getMoreLessonList() {
        // Allows one request at a time, none after the end has been reached, and none before
        // initRequest has run.
        if (mRequestParams == null || mLoading || mNoMore) {
            return;
        }
        mLoading = true;
        // Example: with page 3 stored, this asks for page 4. The stored page only advances on
        // success, so after a failure the next call asks for page 4 again.
        int page = mPageMutableLiveData.getValue() + 1;
        // Works on a copy so the PageIndex change does not touch mRequestParams.
        Map<String, String> params = new HashMap<>(mRequestParams);
        params.put("PageIndex", String.valueOf(page));
        OkHttpUtils.get().url(UrlHelper.GET_TACTICS_LIST)
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<TacticsItem>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<TacticsItem>> response, int id) {
                        mLoading = false;
                        // An empty list is treated as the end of the list, the same as a failure
                        // code.
                        if (response.isSuccessCode() && response.getData() != null && !response.getData().isEmpty()) {
                            // The page number advances before the list is posted, so an observer
                            // that reads the page sees the new value.
                            mPageMutableLiveData.setValue(page);
                            mLessonListMoreLiveData.setValue(response.getData());
                        } else {
                            mNoMore = true;
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception exception, int id) {
                        // The base callback's error handling still runs. Only the loading guard is
                        // released, so mNoMore stays false and the same page can be asked for
                        // again.
                        super.onError(call, exception, id);
                        mLoading = false;
                    }
                });
    }

    /**
     * Fire-and-forget: the response handler is empty, so neither success nor failure has any
     * effect here.
     */
    public void addLessonPlayLog(String videoId) {
        OkHttpUtils.get().url(UrlHelper.ADD_LESSON_PLAY_LOG)
                .addHeader("Referer", "http://android.app.example")
                .addParams("ID", videoId)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                    }
                });
    }

    /**
     * Posts the job list only on a success code. A failure posts nothing, so observers keep their
     * previous value.
     */
    public void getEntAccountPostJobs(String entSn, String entAccountId) {
        OkHttpUtils.get().url(UrlHelper.GET_ENT_POST_JOBS)
                .addParams("EntSn", entSn)
                .addParams("EntAccountId", entAccountId)
                .build()
                .execute(new AppJsonCallback<AppResponse<EntJobList>>() {
                    @Override
                    public void onResponse(AppResponse<EntJobList> response, int id) {
                        if (response.isSuccessCode()) {
                            mEntJobListLiveData.setValue(response.getData());
                        }
                    }
                });
    }
}
