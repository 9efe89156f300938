/*
 * Fetches the circle lists and the enterprise items shown among them, and publishes new posts.
 * Each result goes to its own LiveData. A list's first page goes through getCircleMsgListData,
 * which reports the whole-page state and replaces the list. Later recommended pages go through
 * getMoreCircleRecommendMsgListData, which reports only the footer state and sends just the new
 * page for appending. Topics, enterprise items and the post outcome each have a separate LiveData,
 * so every part of the screen can update on its own.
 */
package bczp.activity.ui.circle.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.ui.circle.bean.CircleCommunity;
import bczp.activity.ui.circle.bean.CircleMsg;
import bczp.activity.ui.home.home.bean.AttractTalentEntItem;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestFootType;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 职圈viewModel：推荐列表（话题、动态、分页、插入的名企）、我的/参与/回复列表和发布动态。
 */
public class CircleViewModel extends BaseListViewModel {

    private MutableLiveData<ArrayList<CircleCommunity.TopicListBean>> mTopicDataListMutableLiveData = new MutableLiveData<>();
    /** First page of a feed. */
    private MutableLiveData<ArrayList<CircleMsg>> mCircleMsgListLiveData = new MutableLiveData<>();
    /** Later pages of the feed, appended by the list. */
    private MutableLiveData<ArrayList<CircleMsg>> mMoreCircleMsgListLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<AttractTalentEntItem>> mHomeEntRecommendLiveData = new MutableLiveData<>();
    /**
     * Set after every finished post attempt: false on a network error or rejection, true on
     * success.
     */
    private MutableLiveData<Boolean> mCirclePostLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<CircleCommunity.TopicListBean>> getTopicDataListMutableLiveData() {
        return mTopicDataListMutableLiveData;
    }

    public MutableLiveData<ArrayList<CircleMsg>> getCircleMsgListLiveData() {
        return mCircleMsgListLiveData;
    }

    public MutableLiveData<ArrayList<CircleMsg>> getMoreCircleMsgListLiveData() {
        return mMoreCircleMsgListLiveData;
    }

    public MutableLiveData<ArrayList<AttractTalentEntItem>> getHomeEntRecommendLiveData() {
        return mHomeEntRecommendLiveData;
    }

    public MutableLiveData<Boolean> getCirclePostLiveData() {
        return mCirclePostLiveData;
    }

    /**
     * 推荐列表第一页（含话题）
     */
    public void getCircleRecommendMsgListData() {
        // The recommended feed is the "recommend" action with an empty JwSn; any topic list in the
        // answer is posted as well.
        getCircleMsgListData("recommend", "");
    }

    /**
     * 推荐列表下一页：timestamp 为当前最后一条的时间
     */
    public void getMoreCircleRecommendMsgListData(String timestamp) {
        // No page state is set here. Paging reports only through the footer state, so the page
        // already shown stays as it is.
        OkHttpUtils.get().url(UrlHelper.CIRCLE_LIST)
                .addParams("Action", "recommend")
                .addParams("Timestamp", timestamp == null ? "" : timestamp)
                .build()
                .execute(new AppJsonCallback<AppResponse<CircleCommunity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<CircleCommunity> response, int id) {
                        if (!response.isSuccessCode()) {
                            mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_ERROR);
                            return;
                        }
                        // An empty or missing next page marks the end of the feed. The footer
                        // shows no-more, and mMoreCircleMsgListLiveData keeps its last value.
                        if (AppCollectionHelper.isEmpty(response.getData().getMsgList())) {
                            mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE);
                            return;
                        }
                        // The page is posted before the footer's success state, so observers of
                        // the page run before those of the footer.
                        mMoreCircleMsgListLiveData.setValue(response.getData().getMsgList());
                        mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_SUCCESS);
                    }
                });
    }

    /**
     * 一个列表的第一页：recommend（推荐）、me（发布的）、join（参与的）、reply（回复我的）
     */
    public void getCircleMsgListData(String action, String jwSn) {
        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        OkHttpUtils.get().url(UrlHelper.CIRCLE_LIST)
                .addParams("Action", action)
                .addParams("JwSn", jwSn)
                .build()
                .execute(new AppJsonCallback<AppResponse<CircleCommunity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<CircleCommunity> response, int id) {
                        if (!response.isSuccessCode()) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            AppToastHelper.error(response.getMessage());
                            return;
                        }
                        // Topics are posted before the empty check, so they still reach the header
                        // when the list has no messages. A null topic list leaves the previous
                        // topics in place.
                        if (response.getData().getTopicList() != null) {
                            mTopicDataListMutableLiveData.setValue(response.getData().getTopicList());
                        }
                        ArrayList<CircleMsg> msgs = response.getData().getMsgList();
                        // An empty first page sets TYPE_EMPTY without touching
                        // mCircleMsgListLiveData, which keeps the list it held before.
                        if (AppCollectionHelper.isEmpty(msgs)) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            return;
                        }
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        mCircleMsgListLiveData.setValue(msgs);
                    }
                });
    }

    /**
     * 插入推荐列表的名企（首页推荐接口，企业类型）
     */
    public void getAttractTalentEntData() {
        // Only a successful, non-empty answer is posted. A failed or empty answer posts nothing,
        // and this method sets no page or footer state.
        OkHttpUtils.get().url(UrlHelper.GET_HOME_RECOMMEND)
                .addParams("SiteCoe", AppConfig.getSelectCitySiteCode())
                .addParams("ShowType", "2")
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<AttractTalentEntItem>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<AttractTalentEntItem>> response, int id) {
                        if (response.isSuccessCode() && !AppCollectionHelper.isEmpty(response.getData())) {
                            mHomeEntRecommendLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    /**
     * 发布动态：文字、位置、是否招聘、是否显示位置和图片
     */
    public void postCircle(String content, String prov, String city, String dist, boolean isRecruit, String locShare, ArrayList<String> paths) {
        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
        // IsRecruit is sent as "1" or "0"; the other text fields are passed through exactly as
        // given.
        PostFormBuilder builder = OkHttpUtils.post().url(UrlHelper.CIRCLE_POST)
                .addParams("Content", content)
                .addParams("Prov", prov)
                .addParams("City", city)
                .addParams("Dist", dist)
                .addParams("IsRecruit", isRecruit ? "1" : "0")
                .addParams("LocShare", locShare);
        // Each image becomes its own form part, named by its index. For example, three paths give
        // pic0, pic1 and pic2, each carrying its file's own name. An empty list sends only the
        // text fields.
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            builder.addFile("pic" + i, file.getName(), file);
        }
        builder.build().execute(new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                AppToastHelper.error("发布失败");
                mCirclePostLiveData.setValue(false);
            }

            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    AppToastHelper.success("发布成功");
                } else {
                    AppToastHelper.error(response.getMessage());
                }
                // Posts the same flag that chose the toast, so the screen receives false for a
                // rejected post as well as for a network error.
                mCirclePostLiveData.setValue(response.isSuccessCode());
            }
        });
    }
}
