/*
 * Backs the mission, daily sign-in and points-mall screens. Each public method sends one
 * asynchronous GET request and publishes the parsed result through its own LiveData, which the
 * screens read through the getters. List loads report page state through the inherited
 * mRequestTypeMutableLiveData. User actions such as signing in, claiming a reward or exchanging a
 * product show and dismiss a blocking dialog through mDialogActionMutableLiveData. Before
 * publishing the mission list, it merges in today's progress stored locally in ObjectBox for the
 * current user.
 */
package bczp.activity.ui.mission;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.mission.data.MallExchangeData;
import bczp.activity.ui.mission.data.MallListData;
import bczp.activity.ui.mission.data.MissionData;
import bczp.activity.ui.mission.data.MissionListData;
import bczp.activity.ui.mission.data.MissionLocalData;
import bczp.activity.ui.mission.data.MissionLocalData_;
import bczp.activity.ui.mission.data.SignInListData;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class MissionViewModel extends BaseListViewModel {

    private MutableLiveData<MissionListData> mMissionLiveData = new MutableLiveData<>();  //任务列表
    private MutableLiveData<SignInListData> mMissionSignListLiveData = new MutableLiveData<>(); //签到列表
    /**
     * Carries the missionId passed to getMissionReward, set only when the server accepts the
     * claim, so observers know which mission to update.
     */
    private MutableLiveData<Integer> mMissionCompleteLiveData = new MutableLiveData<>();  //任务完成成功
    /**
     * Carries the Id passed to getMallProduct, set only on a successful exchange.
     */
    private MutableLiveData<Integer> mExchangeCompleteLiveData = new MutableLiveData<>();  // 兑换成功
    private MutableLiveData<MallListData> mMallListLiveData = new MutableLiveData<>();  //商品列表
    private MutableLiveData<List<MallExchangeData>> mMallExchangeListLiveData = new MutableLiveData<>();  //兑换记录

    public MutableLiveData<MissionListData> getMissionLiveData() {
        return mMissionLiveData;
    }

    public MutableLiveData<SignInListData> getMissionSignListLiveData() {
        return mMissionSignListLiveData;
    }

    public MutableLiveData<Integer> getMissionCompleteLiveData() {
        return mMissionCompleteLiveData;
    }

    public MutableLiveData<MallListData> getMallListLiveData() {
        return mMallListLiveData;
    }

    public MutableLiveData<Integer> getExchangeCompleteLiveData() {
        return mExchangeCompleteLiveData;
    }

    public MutableLiveData<List<MallExchangeData>> getMallExchangeListLiveData() {
        return mMallExchangeListLiveData;
    }

    /**
     * Shows no loading state and handles no failure, so on an error or a non-success code
     * observers keep whatever mission list they had before.
     */
    public void loadMissionList() {
        OkHttpUtils.get().url(UrlHelper.GET_JW_MISSION_LIST)
                .build()
                .execute(new AppJsonCallback<AppResponse<MissionListData>>() {
                    @Override
                    public void onResponse(AppResponse<MissionListData> response, int id) {
                        if (response.isSuccessCode()) {
                            Box<MissionLocalData> mLocalBox = ObjectBox.get().boxFor(MissionLocalData.class);
                            // Uses the same format as the stored dateStr so the equality query
                            // below matches; records saved on another day never match, so local
                            // progress only counts for the current day.
                            String currentDate = MissionLocalData.DATE_FORMAT.format(new Date());
                            MissionListData missionData = response.getData();
                            // Gathers the three groups into one list so a single loop can merge
                            // them. All three getters must return non-null lists, because
                            // ArrayList.addAll throws on null. The loop edits the MissionData
                            // objects themselves and writes nothing back into missionData.
                            List<MissionData> missionList = new ArrayList<>();
                            missionList.addAll(missionData.getNewTask());
                            missionList.addAll(missionData.getDayTask());
                            missionList.addAll(missionData.getAchievementTask());
                            for (int i = 0; i < missionList.size(); i++) {
                                MissionData data = missionList.get(i);
                                // Matches on taskId, today's date and the current user's IM id
                                // together. When there is no such record, findFirst returns null
                                // and the mission keeps the counts the server sent.
                                MissionLocalData missionLocalData = mLocalBox.query(MissionLocalData_.taskId.equal(data.getTaskId())
                                        .and(MissionLocalData_.dateStr.equal(currentDate).and(MissionLocalData_.userId.equal(AppAccountHelper.getIMID())))).build().findFirst();
                                if (missionLocalData != null) {
                                    // Local progress replaces the server's finishNum whenever a
                                    // record exists, whatever the task status.
                                    data.setFinishNum(missionLocalData.finishNum);
                                    if (data.getTaskStatus() == 0) {
                                        //更新数据
                                        if (data.getFinishNum() >= data.getTotalNum() && data.getFinishNum() > 0) {
                                            data.setFinishNum(data.getTotalNum());
                                            data.setTaskStatus(1);
                                        }
                                    } else if (data.getTaskStatus() == 2) {
                                        // For status 2, the local count is overridden and the
                                        // mission always shows as fully counted.
                                        data.setFinishNum(data.getTotalNum());
                                    }
                                }

                            }
                            // Publishes response.getData() itself, not missionList. Observers see
                            // the merged counts through the edited MissionData objects.
                            mMissionLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    /**
     * Holds the last sign-in info loaded successfully by loadMissionSignInList. While it is
     * non-null, later loads skip the loading, error and net-error states, so a refresh that fails
     * leaves the shown content in place. signInDate never updates it.
     */
    private SignInListData mSignInListData;

    public void loadMissionSignInList() {
        OkHttpUtils.get().url(UrlHelper.GET_JW_MISSION_SIGN_IN_LIST)
                .addParams("action", "getsignininfo")
                .build()
                .execute(new AppJsonCallback<AppResponse<SignInListData>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The full-page loading state appears only on the first load, when nothing
                        // is cached.
                        if (mSignInListData == null) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                        }
                    }

                    @Override
                    public void onResponse(AppResponse<SignInListData> response, int id) {
                        if (response.isSuccessCode()) {
                            mSignInListData = response.getData();
                            mMissionSignListLiveData.setValue(response.getData());
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        } else {
                            // A failed refresh after an earlier success stays silent, and the old
                            // data remains on screen.
                            if (mSignInListData == null) {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mSignInListData == null) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                        }
                    }
                });
    }

    /**
     * Calls the same endpoint as loadMissionSignInList but with action "signin". It publishes its
     * result on the same sign-list LiveData, so that observer receives both plain loads and
     * sign-in results.
     */
    public void signInDate() {
        OkHttpUtils.get().url(UrlHelper.GET_JW_MISSION_SIGN_IN_LIST)
                .addParams("action", "signin")
                .build()
                .execute(new AppJsonCallback<AppResponse<SignInListData>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
                    }

                    @Override
                    public void onResponse(AppResponse<SignInListData> response, int id) {
                        // Dismisses before checking the result, so the dialog closes on both
                        // success and failure. onError closes it for network failures.
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            AppToastHelper.success("打卡成功");
                            // Flags this data as the result of a sign-in action, so the sign-list
                            // observer can tell it apart from a plain load of the same type.
                            response.getData().forSignInAction = true;
                            mMissionSignListLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                    }
                });
    }

    /**
     * Sends missionId as the taskId parameter. The dialog is shown in onBefore and dismissed in
     * both onResponse and onError, so it never stays open after the request ends.
     */
    public void getMissionReward(final int missionId) {
        OkHttpUtils.get().url(UrlHelper.GET_JW_MISSION_REWARD)
                .addParams("taskId", String.valueOf(missionId))
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            // Both toasts show the server's message text, so the wording for
                            // success and failure comes from the response.
                            AppToastHelper.success(response.getMessage());
                            mMissionCompleteLiveData.setValue(missionId);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                    }
                });
    }

    /**
     * Unlike the sign-in list, this sets the loading state on every call, so each reload replaces
     * the page with the loading view first.
     */
    public void loadMallProductList() {
        OkHttpUtils.get().url(UrlHelper.GET_JW_MISSION_PRODUCT_LIST)
                .build()
                .execute(new AppJsonCallback<AppResponse<MallListData>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<MallListData> response, int id) {
                        if (response.isSuccessCode()) {
                            // The page state switches to success before the product data is
                            // published.
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            mMallListLiveData.setValue(response.getData());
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

    /**
     * Sends Id as the "id" parameter. Inside the callback, the lowercase id parameter is the
     * request id, while the captured Id is the product.
     */
    public void getMallProduct(final int Id) {
        OkHttpUtils.get().url(UrlHelper.GET_JW_MISSION_EXCHANGE_PRODUCT)
                .addParams("id", String.valueOf(Id))
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            // Publishes the captured product Id, not the callback's request id.
                            mExchangeCompleteLiveData.setValue(Id);
                            AppToastHelper.success(response.getMessage());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                    }
                });
    }

    /**
     * Each call sets the loading state first. An empty but successful reply becomes TYPE_EMPTY
     * instead of TYPE_SUCCESS.
     */
    public void loadMallExchangeList() {
        OkHttpUtils.get().url(UrlHelper.GET_JW_MISSION_EXCHANGE_PRODUCT_HISTORY)
                .build()
                .execute(new AppJsonCallback<AppResponse<List<MallExchangeData>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<List<MallExchangeData>> response, int id) {
                        if (response.isSuccessCode()) {
                            // On an empty result nothing is posted, so mMallExchangeListLiveData
                            // keeps its previous list and observers must rely on the TYPE_EMPTY
                            // state.
                            if (AppCollectionHelper.isEmpty(response.getData())) {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            } else {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                mMallExchangeListLiveData.setValue(response.getData());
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
}
