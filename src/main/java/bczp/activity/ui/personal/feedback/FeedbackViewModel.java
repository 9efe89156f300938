/*
 * Handles the feedback screens. It loads feedback categories, loads the list of past feedback, and
 * submits new feedback, each as a POST to Handle.ashx on the backend host, AppConfig.BASE_URL.
 * The two loaders report progress
 * through the inherited request-type LiveData as loading, network error, server error, empty or
 * success, and publish their data on their own LiveData. Submission instead drives the inherited
 * dialog LiveData to show and hide a progress dialog. On success it signals both local observers
 * and the "feed_back_success" event-bus channel.
 */
package bczp.activity.ui.personal.feedback;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.bean.FeedbackItemData;
import bczp.activity.data.bean.FeedbackTypeData;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class FeedbackViewModel extends BaseListViewModel {

    /**
     * This carries only a success signal. Its value is always "", so an observer should treat any
     * emission as "submitted".
     */
    private MutableLiveData<String> mFeedbackLiveData = new MutableLiveData<>();

    private MutableLiveData<ArrayList<FeedbackItemData>> mFeedbackListLiveData = new MutableLiveData<>();

    private MutableLiveData<ArrayList<FeedbackTypeData>> mFeedbackTypeListLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<FeedbackTypeData>> getFeedbackTypeListLiveData() {
        return mFeedbackTypeListLiveData;
    }

    public MutableLiveData<String> getFeedbackLiveData() {
        return mFeedbackLiveData;
    }

    public MutableLiveData<ArrayList<FeedbackItemData>> getFeedbackListLiveData() {
        return mFeedbackListLiveData;
    }

    // 获取反馈类型列表
    public void getFeedbackTypeList() {
        String feedBackTypeUrl = (AppConfig.BASE_URL + "/")
                + "WxMini/Handle.ashx?Action=get_feedback_type";

        OkHttpUtils
                .post()
                .url(feedBackTypeUrl)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<FeedbackTypeData>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // LOADING is posted before the request goes out, so the page can show
                        // progress for the whole round trip.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<FeedbackTypeData>> response, int id) {
                        // A reply that is not a success code sets ERROR and shows the server's
                        // message. The type list LiveData is left unchanged, so any earlier value
                        // stays.
                        if (!response.isSuccessCode()) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            AppToastHelper.error(response.getMessage());
                            return;
                        }

                        // The state is set to SUCCESS before the data is published. Observers of
                        // both LiveData see the success state first.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        mFeedbackTypeListLiveData.setValue(response.getData());
                    }
                });
    }

    // 提交反馈信息
    public void feedback(String type, String desc) {
        String feedBackUrl = (AppConfig.BASE_URL + "/")
                + "WxMini/Handle.ashx?Action=jw_feedback";

        // desc and type are sent as the form parameters Content and CategoryCode.
        OkHttpUtils
                .post()
                .url(feedBackUrl)
                .addParams("Content", desc)
                .addParams("CategoryCode", type)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only closes the dialog and shows the generic
                        // network-error string. Submission never changes the request-type state,
                        // so the page layout stays as it was.
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        AppToastHelper.error(App.getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        // The dialog is dismissed before the result code is checked, so it closes
                        // for both server outcomes.
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);

                        if (!response.isSuccessCode()) {
                            AppToastHelper.error(response.getMessage());
                            return;
                        }

                        // The bus post lets screens that do not observe this view model react to a
                        // new submission. The local LiveData then notifies the submitting screen.
                        LiveEventBus.get("feed_back_success").post("");
                        mFeedbackLiveData.setValue("");
                    }
                });
    }

    // 获取反馈信息列表
    public void getFeedbackList() {
        String url = (AppConfig.BASE_URL + "/")
                + "WxMini/Handle.ashx?Action=get_feedback_list";

        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<FeedbackItemData>>>() {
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
                    public void onResponse(AppResponse<ArrayList<FeedbackItemData>> response, int id) {
                        // A server-level failure sets ERROR, shows the message, and leaves any
                        // earlier list in place.
                        if (!response.isSuccessCode()) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            AppToastHelper.error(response.getMessage());
                            return;
                        }

                        ArrayList<FeedbackItemData> list = response.getData();
                        // An empty result sets EMPTY and returns without publishing, so observers
                        // of the list never receive an empty list from this call.
                        if (AppCollectionHelper.isEmpty(list)) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            return;
                        }

                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        mFeedbackListLiveData.setValue(list);
                    }
                });
    }
}
