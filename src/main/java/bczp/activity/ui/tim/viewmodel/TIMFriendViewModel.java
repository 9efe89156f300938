/*
 * Holds friend-related state for the IM screens as LiveData, with load status reported through the
 * inherited mRequestTypeMutableLiveData. getIMFriends fetches the current account's blacklist from
 * the IM SDK and replaces the whole local TIMFriendEntity box with it. getIMSettingInfo builds two
 * MD5-derived keys from the IM id and server time, sends an HTTP GET and publishes the returned
 * IMSetting. When the ViewModel is cleared, its ObjectBox subscription list is cancelled.
 */
package bczp.activity.ui.tim.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.im.bean.IMAppJsonCallback;
import bczp.activity.ui.im.bean.IMFriendNotice;
import bczp.activity.ui.im.bean.IMSetting;
import bczp.activity.ui.im.dao.IMFriendGroupEntity;
import bczp.activity.ui.im.dao.IMUnReadMessageEntity;
import bczp.activity.ui.tim.data.TIMFriendEntity;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.EncryptUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.objectbox.Box;
import io.objectbox.reactive.DataSubscriptionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IM好友相关业务viewModel
 */
public class TIMFriendViewModel extends BaseListViewModel {

    /**
     * Exposed through getIMFriendNoticesLiveData; observers share this instance.
     */
    MutableLiveData<List<IMFriendNotice>> mIMFriendNoticesLiveData = new MutableLiveData<>();
    MutableLiveData<List<IMFriendNotice>> mMoreIMFriendNoticesLiveData = new MutableLiveData<>();

    /**
     * Each action result below is exposed through its own getter so a screen can observe one
     * outcome at a time.
     */
    private MutableLiveData<Boolean> mArgeeFriendStateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mRefuseFriendStateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mApplyFriendStateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mDeleteFriendStateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mAddBlackFriendStateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mDeleteBlackFriendStateLiveData = new MutableLiveData<>();

    public MutableLiveData<IMSetting> mIMSettingLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> mAddFriendNoticeLogAction = new MutableLiveData<>();

    /**
     * Both boxes are taken from ObjectBox.get() when the ViewModel is built and kept for its
     * lifetime.
     */
    private Box<TIMFriendEntity> mIMFriendEntityBox = ObjectBox.get().boxFor(TIMFriendEntity.class);
    private Box<IMUnReadMessageEntity> mIMUnReadMessageEntityBox = ObjectBox.get().boxFor(IMUnReadMessageEntity.class);

    /**
     * Cancelled in onCleared so no subscription outlives the ViewModel.
     */
    private DataSubscriptionList mSubscriptionList = new DataSubscriptionList();

    public MutableLiveData<List<IMFriendNotice>> getIMFriendNoticesLiveData() {
        return mIMFriendNoticesLiveData;
    }

    public MutableLiveData<List<IMFriendNotice>> getMoreIMFriendNoticesLiveData() {
        return mMoreIMFriendNoticesLiveData;
    }

    public MutableLiveData<Boolean> getArgeeFriendStateLiveData() {
        return mArgeeFriendStateLiveData;
    }

    public MutableLiveData<Boolean> getRefuseFriendStateLiveData() {
        return mRefuseFriendStateLiveData;
    }

    public MutableLiveData<Boolean> getApplyFriendStateLiveData() {
        return mApplyFriendStateLiveData;
    }

    public MutableLiveData<Boolean> getDeleteFriendStateLiveData() {
        return mDeleteFriendStateLiveData;
    }

    public MutableLiveData<Boolean> getAddBlackFriendStateLiveData() {
        return mAddBlackFriendStateLiveData;
    }

    public MutableLiveData<Boolean> getDeleteBlackFriendStateLiveData() {
        return mDeleteBlackFriendStateLiveData;
    }

    /**
     * 获取当前IM登录账号的黑名单列表，并存入本地
     */
    public void getIMFriends() {
        //获取黑名单中的好友
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onError(int code, String desc) {
                // A failed fetch is shown as empty, not as an error, and leaves the local box
                // unchanged.
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
            }

            @Override
            public void onSuccess(List<V2TIMFriendInfo> infoList) {
                // Clears every stored entity, not just this account's, so the box then holds only
                // the latest blacklist; an empty result leaves it empty.
                mIMFriendEntityBox.removeAll();
                if (!AppCollectionHelper.isEmpty(infoList)) {
                    List<TIMFriendEntity> imFriendEntities = new ArrayList<>();
                    for (V2TIMFriendInfo info : infoList) {
                        TIMFriendEntity entity = new TIMFriendEntity();
                        // Each row is stamped with the logged-in IM id so stored entries can be
                        // matched to their owner account.
                        entity.setAccountId(AppAccountHelper.getIMID());
                        entity.setFriendId(info.getUserID());
                        // Nickname and avatar come from the attached user profile, which is
                        // dereferenced without a null check.
                        entity.setUsername(info.getUserProfile().getNickName());
                        entity.setAvatar(info.getUserProfile().getFaceUrl());
                        // Every fetched entry is filed under the blacklist group id, so readers
                        // can tell these rows apart by group.
                        entity.setGroupid(IMFriendGroupEntity.TYPE.BLACK_FRIEND.getId());//黑名单群组
                        imFriendEntities.add(entity);
                    }
                    // One batch put for the whole list; TYPE_SUCCESS is only reported when at
                    // least one entry was stored.
                    mIMFriendEntityBox.put(imFriendEntities);
                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                } else {
                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                }
            }
        });
    }

    /**
     * 获取通知设置信息
     */
    public MutableLiveData<IMSetting> getIMSettingLiveData() {
        // The same instance that getIMSettingInfo writes to on success.
        return mIMSettingLiveData;
    }

    public void getIMSettingInfo(String userId) {
        // userKey is the eight characters at indices 8 to 15 of the MD5 of this string, so it is
        // fixed per account. verifyKey repeats that slice on MD5 of userKey plus the IM server
        // time, so it changes with the time. For example, an MD5 string starting
        // "0123456789abcdef" gives the slice "89abcdef".
        String key = "YOUR_COMP_KEY" + AppAccountHelper.getIMID() + "YOUR_CHAT_SALT";
        //userKey
        String userKey = EncryptUtil.encryptByMD5(key).substring(8, 16);
        //verifyKey
        String verifyKey = EncryptUtil.encryptByMD5(userKey + AppConfig.getIMServerTime()).substring(8, 16);

        // Sent as query parameters; To names the user whose message settings are requested.
        Map<String, String> params = new HashMap<>();
        params.put("CompKey", "YOUR_COMP_KEY");
        params.put("UserId", AppAccountHelper.getIMID());
        params.put("To", userId);
        params.put("Key1", userKey);
        params.put("Key2", verifyKey);
        params.put("Device", "3");
        params.put("DeviceId", AppConfig.getAppDeviceToken());
        params.put("Action", "getInfo");

        // The response body is parsed by IMAppJsonCallback into AppResponse<IMSetting>, and the
        // callbacks below run on the main thread, so setValue is used directly.
        OkGo.<AppResponse<IMSetting>>get(UrlHelper.IM_SETTING_INFO).params(params).execute(new IMAppJsonCallback<AppResponse<IMSetting>>() {
            @Override
            public void onStart(Request<AppResponse<IMSetting>, ? extends Request> request) {
                super.onStart(request);
                // Loading is shown as soon as the request starts.
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
            }

            @Override
            public void onSuccess(AppResponse<IMSetting> response) {
                super.onSuccess(response);
                // Success needs both a success code and a non-null payload. The early return keeps
                // TYPE_ERROR below from overwriting TYPE_SUCCESS.
                if (response.isSuccessCode()) {
                    if (response.getData() != null) {
                        //返回好友对应的消息设置信息
                        mIMSettingLiveData.setValue(response.getData());
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        return;
                    }
                }
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
            }

            @Override
            public void onError(Response<AppResponse<IMSetting>> response) {
                super.onError(response);
                // Transport failures use TYPE_NET_ERROR, kept apart from TYPE_ERROR, which means
                // the server answered but gave no usable data.
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
            }
        });
    }

    public MutableLiveData<Boolean> getAddFriendNoticeLogAction() {
        return mAddFriendNoticeLogAction;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling the list releases every ObjectBox observer registered through it when the
        // owning screen is finished.
        if (mSubscriptionList != null) {
            mSubscriptionList.cancel();
        }
    }
}
