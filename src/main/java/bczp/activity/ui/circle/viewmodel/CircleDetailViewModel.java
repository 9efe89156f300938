/*
 * Loads one circle post and sends reports about posts, publishing the results to LiveData for the
 * screen to observe. Loading a post drives the inherited page state (loading, network error,
 * error, success) before setting the post. A report drives the inherited dialog action around the
 * request. It sets mReportLiveData only when the server accepts the report; other outcomes show an
 * error toast instead.
 */
package bczp.activity.ui.circle.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.ui.circle.bean.CircleMsg;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppToastHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 职圈动态详情viewModel：读取一条动态、举报动态
 */
public class CircleDetailViewModel extends BaseViewModel {

    private MutableLiveData<CircleMsg> mCircleDetailLiveData = new MutableLiveData<>();
    /** The server's message of a report that was taken. */
    private MutableLiveData<String> mReportLiveData = new MutableLiveData<>();

    public MutableLiveData<CircleMsg> getCircleDetailLiveData() {
        return mCircleDetailLiveData;
    }

    public MutableLiveData<String> getReportLiveData() {
        return mReportLiveData;
    }

    public void getCircleDetail(int circleId) {
        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        OkHttpUtils.get().url(UrlHelper.CIRCLE_DETAIL)
                .addParams("Id", String.valueOf(circleId))
                .build()
                .execute(new AppJsonCallback<AppResponse<CircleMsg>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<CircleMsg> response, int id) {
                        // A success code without data counts as a failure too, so
                        // mCircleDetailLiveData is never set to null here.
                        if (!response.isSuccessCode() || response.getData() == null) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            AppToastHelper.error(response.getMessage());
                            return;
                        }
                        // TYPE_SUCCESS is set before the post, so observers of the page state run
                        // before the observer of the detail.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        mCircleDetailLiveData.setValue(response.getData());
                    }
                });
    }

    /**
     * 举报：被举报的id、类型和理由
     */
    public void reportCircle(String reportId, int reportType, String content) {
        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
        // A null reportId is sent as an empty Id parameter rather than left out.
        OkHttpUtils.post().url(UrlHelper.CIRCLE_REPORT)
                .addParams("Id", reportId == null ? "" : reportId)
                .addParams("Type", String.valueOf(reportType))
                .addParams("Content", content)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is dismissed in both callbacks, so it does not stay open
                        // after a network error.
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        AppToastHelper.error("举报失败");
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            mReportLiveData.setValue(response.getMessage());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }
}
