/*
 * Loads, edits and publishes the data behind the instant-messaging chat screens. Most loaders send
 * one HTTP request through OkGo or OkHttpUtils, or call the IM SDK's V2TIMManager, and put the
 * result into a LiveData field that views observe. Long-running loads move the base class's
 * request-type LiveData through LOADING and then a final state. Blocking edits switch its
 * dialog-action LiveData to SHOW and then DISMISS. The quick-message calls keep an ObjectBox box
 * in step with the server, and bindQuickMessages turns changes to that box into list updates, so
 * the two have to be used together; pinned conversation IDs are shared with other code through the
 * "top_list" config value.
 */
package bczp.activity.ui.tim.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.home.home.bean.Banner;
import bczp.activity.ui.im.bean.IMAppJsonCallback;
import bczp.activity.ui.im.bean.IMChatAutoReplyMessage;
import bczp.activity.ui.im.dao.IMQuickMessageEntity;
import bczp.activity.ui.im.dao.IMQuickMessageEntity_;
import bczp.activity.ui.personal.resume.bean.ResumeAttach;
import bczp.activity.ui.tim.TIMApi;
import bczp.activity.ui.tim.data.TIMCallPhone;
import bczp.activity.ui.tim.data.TIMInterestMsg;
import bczp.activity.ui.tim.data.TIMOther;
import bczp.activity.ui.tim.data.TIMRecommendJobMsg;
import bczp.activity.ui.tim.data.TIMRefuseItem;
import bczp.activity.ui.tim.data.TIMSendJobMsg;
import bczp.activity.ui.tim.data.TIMSendResumeMsg;
import bczp.activity.ui.tim.data.TIMTipMsg;
import bczp.activity.ui.tim.data.TIMWhooSeeMe;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.AppConfigHelper;
import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.callback.OkGoJsonCallback;
import cn.cytaria.framework.base.model.ApiListResponse;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.model.IMResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.EncryptUtil;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.zhy.http.okhttp.OkHttpUtils;

import io.objectbox.Box;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscriptionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Fields are mostly MutableLiveData holders, one per kind of result, created without an initial
 * value. An observer therefore hears nothing until the matching request delivers data. All writes
 * use setValue, so the callbacks that call it must run on the main thread.
 */
public class TIMViewModel extends BaseListViewModel {
    /**
     * Holds the auto-reply settings from getAutoReplyMessageInfo and is written only when that
     * response reports success.
     */
    private MutableLiveData<IMChatAutoReplyMessage> mAutoReplyMessagesLiveData = new MutableLiveData<>();
    /**
     * Fed only by the ObjectBox observer in bindQuickMessages, not by any network callback, so it
     * always mirrors the local box rather than the last server reply.
     */
    private MutableLiveData<ArrayList<IMQuickMessageEntity>> mIMQuickeMessagesLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, after a quick message is added or pinned, so observers treat each
     * emission as an event rather than a toggle.
     */
    private MutableLiveData<Boolean> mQuickMessageModifyStateLiveData = new MutableLiveData<>();
    /**
     * Written on every successful jobs reply from getIMSendJobs, including an empty one, so an
     * empty answer replaces an earlier list.
     */
    public MutableLiveData<ArrayList<TIMSendJobMsg>> mIMChatJobsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ResumeAttach>> mResumeAttachListLiveData = new MutableLiveData<>();
    /**
     * Receives the resume list from getIMResume, but only when the reply has a success code.
     */
    public MutableLiveData<ArrayList<TIMSendResumeMsg>> mIMChatResumesLiveData = new MutableLiveData<>();
    /**
     * Carries the boolean returned by the today-interview endpoint in getTodaySchedule.
     */
    public MutableLiveData<Boolean> mTodayScheduleLiveData = new MutableLiveData<>();
    public MutableLiveData<TIMCallPhone> mTIMCallPhoneLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<TIMRecommendJobMsg>> mTIMRecommendListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<TIMOther>> mTIMOtherLiveData = new MutableLiveData<>();
    /**
     * Raised to true whenever the cached "top_list" value is rewritten, by getTopMsgCardList or by
     * cancelTopMsgCard.
     */
    public MutableLiveData<Boolean> mTopMsgCardEventLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<TIMInterestMsg>> mTIMInterestListLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<TIMRefuseItem>> mTIMRefuseListLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> mActionLiveData = new MutableLiveData<>();
    /**
     * Receives the first profile returned by getChatInfo; an empty result or an SDK error leaves
     * it untouched.
     */
    public MutableLiveData<V2TIMUserFullInfo> mV2TIMUserFullInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<String> mSupplementMessageLiveData = new MutableLiveData<>();
    public MutableLiveData<TIMTipMsg> mIMTipLiveData = new MutableLiveData<>();
    /**
     * Only set to true, and only when the exchange check succeeds; a refusal shows a toast and
     * leaves it unchanged.
     */
    public MutableLiveData<Boolean> mCheckCanExchangeLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Banner>> mBannerLiveData = new MutableLiveData<>();

    public MutableLiveData<IMChatAutoReplyMessage> getAutoReplyMessagesLiveData() {
        return mAutoReplyMessagesLiveData;
    }

    /**
     * Signs the request with key1 and key2, then fetches the auto-reply settings of the signed-in
     * IM account. The outcome drives both the settings LiveData and the request state.
     */
    public void getAutoReplyMessageInfo() {
        String compKey = "YOUR_COMP_KEY";
        // key1 keeps characters 8 to 15 of the MD5 string of compKey, the own IM ID and the salt,
        // so it is eight characters long and fixed for one account. The same derivation is
        // repeated in every signed request below.
        String key1 = EncryptUtil.encryptByMD5(compKey + AppAccountHelper.getIMID() + "YOUR_KEY_SALT").substring(8, 16);
        // key2 chains key1 with the current IM server time. It therefore has to be computed right
        // before each request, not cached, or it would carry a stale time value.
        String key2 = EncryptUtil.encryptByMD5(key1 + AppConfig.getIMServerTime()).substring(8, 16);

        OkGo.<IMResponse<IMChatAutoReplyMessage>>get(TIMApi.ARGUMENT_URL_IM_AUTO_REPLY_MESSAGE_INFO)
                .params("userId", AppAccountHelper.getIMID())
                .params("compKey", compKey)
                .params("key1", key1)
                .params("key2", key2)
                .params("device", "3")
                .params("deviceid", AppConfig.getAppDeviceToken())
                .execute(new IMAppJsonCallback<IMResponse<IMChatAutoReplyMessage>>() {
                    @Override
                    public void onStart(Request<IMResponse<IMChatAutoReplyMessage>, ? extends Request> request) {
                        super.onStart(request);
                        // LOADING is published from onStart, before any reply arrives, so the view
                        // can show progress at once.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onSuccess(IMResponse<IMChatAutoReplyMessage> response) {
                        super.onSuccess(response);
                        // IMResponse is checked with isSuccess, while the AppResponse replies
                        // further down use isSuccessCode; each response type has its own success
                        // test.
                        if (response.isSuccess()) {
                            // The data is set before SUCCESS, so an observer reacting to the state
                            // change already finds the new settings in
                            // getAutoReplyMessagesLiveData.
                            mAutoReplyMessagesLiveData.setValue(response.getData());
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        } else {
                            // A server-side refusal becomes ERROR and leaves the previous settings
                            // in place. A transport failure becomes NET_ERROR in onError instead.
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Response<IMResponse<IMChatAutoReplyMessage>> response) {
                        super.onError(response);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    /**
     * "1" turns auto-reply on. Any other state, including null, is sent as "false", because
     * "1".equals(null) is false. The reply text travels as selectKey.
     */
    public void modifyAutoReplyMessageState(String autoReplyMessageState, String replyMessage) {
        String compKey = "YOUR_COMP_KEY";
        String key1 = EncryptUtil.encryptByMD5(compKey + AppAccountHelper.getIMID() + "YOUR_KEY_SALT").substring(8, 16);
        String key2 = EncryptUtil.encryptByMD5(key1 + AppConfig.getIMServerTime()).substring(8, 16);

        OkGo.<IMResponse<Object>>post(TIMApi.ARGUMENT_URL_IM_AUTO_REPLY_MESSAGE_INFO_UPDATE)
                .params("userId", AppAccountHelper.getIMID())
                .params("open", "1".equals(autoReplyMessageState) ? "true" : "false")
                .params("selectKey", replyMessage)
                .params("compKey", compKey)
                .params("key1", key1)
                .params("key2", key2)
                .params("device", "3")
                .execute(new IMAppJsonCallback<IMResponse<Object>>() {
                    @Override
                    public void onStart(Request<IMResponse<Object>, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog shown here is dismissed in both onSuccess and onError, so
                        // every answer, good or bad, closes it.
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onSuccess(IMResponse<Object> response) {
                        super.onSuccess(response);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccess()) {
                            // Success only shows a toast. No LiveData carries the new state, so
                            // the screen learns it only by fetching again with
                            // getAutoReplyMessageInfo.
                            AppToastHelper.success("设置成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<IMResponse<Object>> response) {
                        super.onError(response);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }
                });
    }

    public MutableLiveData<ArrayList<IMQuickMessageEntity>> getIMQuickeMessagesLiveData() {
        return mIMQuickeMessagesLiveData;
    }

    public MutableLiveData<Boolean> getQuickMessageModifyStateLiveData() {
        return mQuickMessageModifyStateLiveData;
    }

    /**
     * Downloads the account's quick messages with action "get" and "edit" set to "1", then
     * replaces the local copy in ObjectBox. The screen sees the result through the observer from
     * bindQuickMessages.
     */
    public void getQuickMessages() {
        String compKey = "YOUR_COMP_KEY";
        String key1 = EncryptUtil.encryptByMD5(compKey + AppAccountHelper.getIMID() + "YOUR_KEY_SALT").substring(8, 16);
        String key2 = EncryptUtil.encryptByMD5(key1 + AppConfig.getIMServerTime()).substring(8, 16);

        OkGo.<AppResponse<ArrayList<IMQuickMessageEntity>>>get(UrlHelper.IM_QUICK_MESSAGE)
                .params("action", "get")
                .params("userId", AppAccountHelper.getIMID())
                .params("edit", "1")
                .params("compKey", compKey)
                .params("key1", key1)
                .params("key2", key2)
                .params("device", "3")
                .execute(new IMAppJsonCallback<AppResponse<ArrayList<IMQuickMessageEntity>>>() {
                    @Override
                    public void onStart(Request<AppResponse<ArrayList<IMQuickMessageEntity>>, ? extends Request> request) {
                        super.onStart(request);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onSuccess(AppResponse<ArrayList<IMQuickMessageEntity>> response) {
                        super.onSuccess(response);
                        if (response.isSuccessCode()) {
                            // All local rows of this account are deleted first, so entries removed
                            // on the server do not linger. This removal alone is enough to wake
                            // the bindQuickMessages observer, even when nothing new is stored.
                            Box<IMQuickMessageEntity> quickMessageEntityBox = ObjectBox.get().boxFor(IMQuickMessageEntity.class);
                            quickMessageEntityBox.query(IMQuickMessageEntity_.accountId.equal(AppAccountHelper.getIMID()))
                                    .build()
                                    .remove();

                            // For example, a reply with three entries leaves exactly those three
                            // rows for the account and SUCCESS. An empty reply leaves the account
                            // with no rows and EMPTY.
                            if (!AppCollectionHelper.isEmpty(response.getData())) {
                                quickMessageEntityBox.put(response.getData());
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            } else {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            }
                        } else {
                            // On a failed code the removal above never runs, so the last stored
                            // list stays visible.
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<ArrayList<IMQuickMessageEntity>>> response) {
                        super.onError(response);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    /**
     * Collects every ObjectBox subscription made by bindQuickMessages, so onCleared can cancel
     * them together.
     */
    private DataSubscriptionList mIMChatSubscriptionList = new DataSubscriptionList();

    /**
     * Each call adds one more subscription and observer to mIMChatSubscriptionList, so repeated
     * calls deliver every change more than once.
     */
    public void bindQuickMessages() {
        Box<IMQuickMessageEntity> quickMessageEntityBox = ObjectBox.get().boxFor(IMQuickMessageEntity.class);
        // The account ID is read once, when the query is built, so the subscription keeps
        // filtering by that ID. Because of onlyChanges, nothing is delivered for the box's current
        // contents. The first value arrives after the box changes, for example when
        // getQuickMessages rewrites it. Results are delivered on the Android main thread, which
        // setValue requires.
        quickMessageEntityBox.query(IMQuickMessageEntity_.accountId.equal(AppAccountHelper.getIMID()))
                .build()
                .subscribe(mIMChatSubscriptionList)
                .onlyChanges()
                .on(AndroidScheduler.mainThread())
                .observer(new DataObserver<List<IMQuickMessageEntity>>() {
                    @Override
                    public void onData(List<IMQuickMessageEntity> imQuickMessageEntities) {
                        // Every delivery publishes the full query result for the account, not only
                        // the changed rows.
                        mIMQuickeMessagesLiveData.setValue((ArrayList<IMQuickMessageEntity>) imQuickMessageEntities);
                    }
                });
    }

    /**
     * The server is asked first, and the local row is created only after a successful reply, so a
     * failed add leaves the box untouched.
     */
    public void addQuickMessage(String quickMessage) {
        String compKey = "YOUR_COMP_KEY";
        String key1 = EncryptUtil.encryptByMD5(compKey + AppAccountHelper.getIMID() + "YOUR_KEY_SALT").substring(8, 16);
        String key2 = EncryptUtil.encryptByMD5(key1 + AppConfig.getIMServerTime()).substring(8, 16);

        OkGo.<AppResponse<Object>>get(UrlHelper.IM_QUICK_MESSAGE)
                .params("action", "add")
                .params("userId", AppAccountHelper.getIMID())
                .params("content", quickMessage)
                .params("compKey", compKey)
                .params("key1", key1)
                .params("key2", key2)
                .params("device", "3")
                .execute(new IMAppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onStart(Request<AppResponse<Object>, ? extends Request> request) {
                        super.onStart(request);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onSuccess(AppResponse<Object> response) {
                        super.onSuccess(response);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            Box<IMQuickMessageEntity> quickMessageEntityBox = ObjectBox.get().boxFor(IMQuickMessageEntity.class);
                            IMQuickMessageEntity imQuickMessageEntity = new IMQuickMessageEntity();
                            imQuickMessageEntity.setQuickMessage(quickMessage);
                            // An ID of 0 makes ObjectBox treat the object as new and assign a
                            // fresh local ID on put.
                            imQuickMessageEntity.setId(0);
                            imQuickMessageEntity.setAccountId(AppAccountHelper.getIMID());
                            // This put triggers the bindQuickMessages observer, which republishes
                            // the whole list with the new entry.
                            quickMessageEntityBox.put(imQuickMessageEntity);
                            AppToastHelper.success("常用语添加成功");
                            // The modify-state event is raised as well, so views listening for
                            // edits can react beside the list update.
                            mQuickMessageModifyStateLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<Object>> response) {
                        super.onError(response);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }
                });
    }

    /**
     * The server identifies the entry by its server-side quickMessageId, while the local update
     * below relies on the entity's ObjectBox ID.
     */
    public void modifyQuickMessage(IMQuickMessageEntity oldQuickMessage, String quickMessage) {
        String compKey = "YOUR_COMP_KEY";
        String key1 = EncryptUtil.encryptByMD5(compKey + AppAccountHelper.getIMID() + "YOUR_KEY_SALT").substring(8, 16);
        String key2 = EncryptUtil.encryptByMD5(key1 + AppConfig.getIMServerTime()).substring(8, 16);

        OkGo.<AppResponse<Object>>get(UrlHelper.IM_QUICK_MESSAGE)
                .params("action", "update")
                .params("userId", AppAccountHelper.getIMID())
                .params("id", oldQuickMessage.getQuickMessageId())
                .params("content", quickMessage)
                .params("compKey", compKey)
                .params("key1", key1)
                .params("key2", key2)
                .params("device", "3")
                .execute(new IMAppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onStart(Request<AppResponse<Object>, ? extends Request> request) {
                        super.onStart(request);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onSuccess(AppResponse<Object> response) {
                        super.onSuccess(response);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            Box<IMQuickMessageEntity> quickMessageEntityBox = ObjectBox.get().boxFor(IMQuickMessageEntity.class);
                            // The caller's entity is changed only after the server accepts the
                            // edit, so a failed edit leaves the object as it was. Putting it with
                            // its existing local ID overwrites that row and notifies the list
                            // observer.
                            oldQuickMessage.setQuickMessage(quickMessage);
                            quickMessageEntityBox.put(oldQuickMessage);
                            AppToastHelper.success("常用语修改成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<Object>> response) {
                        super.onError(response);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }
                });
    }

    /**
     * Deletes by server-side quickMessageId first, then drops the local row only if the server
     * agrees.
     */
    public void deleteQuickMessage(IMQuickMessageEntity quickMessageEntity) {
        String compKey = "YOUR_COMP_KEY";
        String key1 = EncryptUtil.encryptByMD5(compKey + AppAccountHelper.getIMID() + "YOUR_KEY_SALT").substring(8, 16);
        String key2 = EncryptUtil.encryptByMD5(key1 + AppConfig.getIMServerTime()).substring(8, 16);

        OkGo.<AppResponse<Object>>get(UrlHelper.IM_QUICK_MESSAGE)
                .params("action", "remove")
                .params("id", quickMessageEntity.getQuickMessageId())
                .params("userId", AppAccountHelper.getIMID())
                .params("compKey", compKey)
                .params("key1", key1)
                .params("key2", key2)
                .params("device", "3")
                .execute(new IMAppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onStart(Request<AppResponse<Object>, ? extends Request> request) {
                        super.onStart(request);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onSuccess(AppResponse<Object> response) {
                        super.onSuccess(response);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            Box<IMQuickMessageEntity> quickMessageEntityBox = ObjectBox.get().boxFor(IMQuickMessageEntity.class);
                            // remove(entity) deletes by the entity's local ObjectBox ID, and the
                            // change reaches bindQuickMessages as a new list.
                            quickMessageEntityBox.remove(quickMessageEntity);
                            AppToastHelper.success("常用语删除成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<Object>> response) {
                        super.onError(response);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }
                });
    }

    /**
     * Pins a quick message by its server ID. The local box is not reordered here, so the new order
     * shows only after the list is fetched again.
     */
    public void toTopQuickMessage(String quickMessageId) {
        String compKey = "YOUR_COMP_KEY";
        String key1 = EncryptUtil.encryptByMD5(compKey + AppAccountHelper.getIMID() + "YOUR_KEY_SALT").substring(8, 16);
        String key2 = EncryptUtil.encryptByMD5(key1 + AppConfig.getIMServerTime()).substring(8, 16);

        OkGo.<AppResponse<Object>>get(UrlHelper.IM_QUICK_MESSAGE)
                .params("action", "top")
                .params("id", quickMessageId)
                .params("userId", AppAccountHelper.getIMID())
                .params("compKey", compKey)
                .params("key1", key1)
                .params("key2", key2)
                .params("device", "3")
                .execute(new IMAppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onStart(Request<AppResponse<Object>, ? extends Request> request) {
                        super.onStart(request);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onSuccess(AppResponse<Object> response) {
                        super.onSuccess(response);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            // Only the modify-state event and a toast follow success; no rows
                            // change in ObjectBox.
                            mQuickMessageModifyStateLiveData.setValue(true);
                            AppToastHelper.success("常用语置顶成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<Object>> response) {
                        super.onError(response);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }
                });
    }

    public void setupEntAutoResponse(String entImID, String jwImId) {
        // Sends both IM IDs to the enterprise auto-response endpoint and ignores the reply body. A
        // failure is only printed to the log.
        OkHttpUtils.get()
                .url(TIMApi.ARGUMENT_URL_GET_ENT_AUTO_RESPONSE_SEND)
                .addParams("ent", entImID)
                .addParams("jw", jwImId)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {

                    }
                });
    }

    // Reports agreement on a hero card
    public void staticHeroCard(String id) {
        // Fire-and-forget like setupEntAutoResponse. The id is passed through unchanged, and any
        // reply is ignored.
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/jw/HeroCard.ashx")
                .addParams("action", "updateagree")
                .addParams("id", id)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {

                    }
                });
    }

    public MutableLiveData<ArrayList<TIMSendJobMsg>> getIMChatJobsLiveData() {
        return mIMChatJobsLiveData;
    }

    public void getIMSendJobs(String imId) {
        // Resets the base class's page value to 1 before loading, since this list is always
        // fetched in one request.
        mPageMutableLiveData.setValue(1);

        String compKey = "YOUR_COMP_KEY";
        String key1 = EncryptUtil.encryptByMD5(compKey + AppAccountHelper.getIMID() + "YOUR_KEY_SALT").substring(8, 16);
        String key2 = EncryptUtil.encryptByMD5(key1 + AppConfig.getIMServerTime()).substring(8, 16);

        // The userId sent is the imId argument, while key1 and key2 are still derived from the
        // signed-in account's own IM ID.
        OkGo.<AppResponse<ArrayList<TIMSendJobMsg>>>get(UrlHelper.IM_JOBS)
                .params("userId", imId)
                .params("compKey", compKey)
                .params("key1", key1)
                .params("key2", key2)
                .params("device", "3")
                .params("deviceid", AppConfig.getAppDeviceToken())
                .execute(new IMAppJsonCallback<AppResponse<ArrayList<TIMSendJobMsg>>>() {
                    @Override
                    public void onStart(Request<AppResponse<ArrayList<TIMSendJobMsg>>, ? extends Request> request) {
                        super.onStart(request);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onSuccess(AppResponse<ArrayList<TIMSendJobMsg>> response) {
                        super.onSuccess(response);
                        if (response.isSuccessCode()) {
                            // Both branches publish the data and differ only in the request state,
                            // so the view decides between the list and the empty layout from the
                            // state.
                            if (!AppCollectionHelper.isEmpty(response.getData())) {
                                mIMChatJobsLiveData.setValue(response.getData());
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            } else {
                                mIMChatJobsLiveData.setValue(response.getData());
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            }
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<ArrayList<TIMSendJobMsg>>> response) {
                        super.onError(response);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    public MutableLiveData<ArrayList<TIMSendResumeMsg>> getIMChatResumesLiveData() {
        return mIMChatResumesLiveData;
    }

    public MutableLiveData<List<ResumeAttach>> getResumeAttachListLiveData() {
        return mResumeAttachListLiveData;
    }

    public void getIMResume() {
        String compKey = "YOUR_COMP_KEY";
        String key1 = EncryptUtil.encryptByMD5(compKey + AppAccountHelper.getIMID() + "YOUR_KEY_SALT").substring(8, 16);
        String key2 = EncryptUtil.encryptByMD5(key1 + AppConfig.getIMServerTime()).substring(8, 16);


        // Requests the signed-in user's resumes with action "GetMyResume" and an empty jobsn. key1
        // and key2 are signed as in the other IM requests.
        OkGo.<AppResponse<ArrayList<TIMSendResumeMsg>>>get(UrlHelper.IM_RESUME)
                .params("action", "GetMyResume")
                .params("userId", AppAccountHelper.getIMID())
                .params("jobsn", "")
                .params("key1", key1)
                .params("key2", key2)
                .params("device", "3")
                .params("deviceid", AppConfig.getAppDeviceToken())
                .execute(new IMAppJsonCallback<AppResponse<ArrayList<TIMSendResumeMsg>>>() {
                    @Override
                    public void onStart(Request<AppResponse<ArrayList<TIMSendResumeMsg>>, ? extends Request> request) {
                        super.onStart(request);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onSuccess(AppResponse<ArrayList<TIMSendResumeMsg>> response) {
                        super.onSuccess(response);
                        // SUCCESS is set before the code is checked. A business failure other than
                        // the incomplete-resume case therefore keeps the SUCCESS state and only
                        // shows a toast.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        if (response.isSuccessCode()) {
                            mIMChatResumesLiveData.setValue(response.getData());
                        } else {
                            // A failure whose message asks the user to complete their resume first
                            // is turned into EMPTY, so the view can show its empty layout instead
                            // of an error.
                            if (response.getMessage().contains("请先完善您的简历")) {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            } else {
                                AppToastHelper.error(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<ArrayList<TIMSendResumeMsg>>> response) {
                        super.onError(response);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    public void getIMAttachResume(String accountId) {
        // Loads attachment resumes with status "1" for the given account. There is no loading
        // state and no toast, and only a success status code updates the LiveData.
        OkGo.<ApiListResponse<ResumeAttach>>post(UrlHelper.GET_JW_RESUME_ATTACH_LIST)
                .params("status", "1")
                .params("entSn", accountId)
                .execute(new OkGoJsonCallback<ApiListResponse<ResumeAttach>>() {
                    @Override
                    public void onSuccess(ApiListResponse<ResumeAttach> response) {
                        super.onSuccess(response);
                        if (response.isSuccessStatusCode()) {
                            mResumeAttachListLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Response<ApiListResponse<ResumeAttach>> response) {
                        super.onError(response);
                    }
                });
    }

    public void applyJob(String resSn, String jobSns) {
        // The resume serial and job serials go out as a query map. The server decides how several
        // job serials inside jobSns are separated.
        Map<String, String> params = new HashMap<>();
        params.put("ResSn", resSn);
        params.put("JobSns", jobSns);
        OkHttpUtils.get()
                .url(UrlHelper.APPLY_JOB)
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response.isSuccessCode()) {
                            // Success is broadcast on the LiveEventBus key "APPLY_JOB_SUCCESS"
                            // rather than through this ViewModel, so any screen subscribed to that
                            // key hears about it.
                            LiveEventBus.get("APPLY_JOB_SUCCESS").post(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    public MutableLiveData<Boolean> getTodayScheduleLiveData() {
        return mTodayScheduleLiveData;
    }

    public void getTodaySchedule() {
        // Asks the interview endpoint whether there is a schedule today. Errors are left to the
        // base callback, and only a success code publishes the boolean.
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Api/Interview/JobInterview.ashx")
                .addParams("action", "today")
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {
                        if (response.isSuccessCode()) {
                            mTodayScheduleLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    public MutableLiveData<TIMCallPhone> getTIMCallPhoneLiveData() {
        return mTIMCallPhoneLiveData;
    }

    public void getIMCallPhone(String accountId) {
        // Looks up the phone data for a chat partner by toUserId. Only a success code publishes
        // it, so a failure leaves the last value in place.
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/jw/GetEntMobile.ashx")
                .addParams("toUserId", accountId)
                .build()
                .execute(new AppJsonCallback<AppResponse<TIMCallPhone>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(AppResponse<TIMCallPhone> response, int id) {
                        if (response.isSuccessCode()) {
                            mTIMCallPhoneLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    public MutableLiveData<ArrayList<TIMRecommendJobMsg>> getTIMRecommendListLiveData() {
        return mTIMRecommendListLiveData;
    }

    public void getTIMRecommendList() {
        // Loading the recommendations takes two steps: the server list first, then the IM SDK
        // conversation list. Only jobs whose contact has no conversation yet are kept.
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/jw/GetRecommendJob.ashx")
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<TIMRecommendJobMsg>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<TIMRecommendJobMsg>> response, int id) {
                        if (response.isSuccessCode()) {
                            // An empty server list publishes an empty ArrayList together with
                            // EMPTY, so observers clear items shown earlier.
                            if (AppCollectionHelper.isEmpty(response.getData())) {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                                mTIMRecommendListLiveData.setValue(new ArrayList<>());
                            } else {
                                ArrayList<TIMRecommendJobMsg> timRecommends = response.getData();
                                // Offset 0 and a count of Integer.MAX_VALUE ask the SDK for all
                                // local conversations in a single page.
                                V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE,
                                        new V2TIMValueCallback<V2TIMConversationResult>() {
                                            @Override
                                            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                                                List<V2TIMConversation> v2TIMConversations = v2TIMConversationResult.getConversationList();
                                                ArrayList<TIMRecommendJobMsg> list = new ArrayList<>();
                                                if (!AppCollectionHelper.isEmpty(timRecommends)) {
                                                    for (TIMRecommendJobMsg timRecommendJobMsg : timRecommends) {
                                                        boolean isExists = false;
                                                        // Each recommendation is compared with every
                                                        // conversation's user ID. For example,
                                                        // recommendations for A, B and C with conversations
                                                        // for B and D keep only A and C.
                                                        for (V2TIMConversation v2TIMConversation : v2TIMConversations) {
                                                            if (AppTextHelper.equals(v2TIMConversation.getUserID(), timRecommendJobMsg.getIMID())) {
                                                                isExists = true;
                                                            }
                                                        }
                                                        if (!isExists) {
                                                            list.add(timRecommendJobMsg);
                                                        }
                                                    }
                                                }
                                                // SUCCESS is reported even when the filter removes
                                                // every entry and an empty list is published.
                                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                                mTIMRecommendListLiveData.setValue(list);
                                            }

                                            @Override
                                            public void onError(int errCode, String errMsg) {
                                                // An SDK failure is reported as EMPTY, and the
                                                // recommendation LiveData keeps its previous value.
                                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                                            }
                                        });
                            }
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }
                });
    }

    public MutableLiveData<List<TIMOther>> getTIMOtherLiveData() {
        return mTIMOtherLiveData;
    }

    public void getOtherData() {
        // Fetches the service entries with type "2"; only a success code publishes them.
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/BChatApi/GetServices.ashx")
                .addParams("type", "2")
                .build()
                .execute(new AppJsonCallback<AppResponse<List<TIMOther>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(AppResponse<List<TIMOther>> response, int id) {
                        if (response.isSuccessCode()) {
                            mTIMOtherLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    public MutableLiveData<Boolean> getTopMsgCardEventLiveData() {
        return mTopMsgCardEventLiveData;
    }

    public void getTopMsgCardList() {
        // Stores the server's list of pinned user IDs as JSON under "top_list", so other code can
        // read it without a request. It then raises the top-card event. A transport error is
        // swallowed without any state change.
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/jw/TopMsgCard.ashx")
                .addParams("action", "getenttoplist")
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<String>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<String>> response, int id) {
                        if (response.isSuccessCode()) {
                            // Copies the data into a fresh ArrayList before it is serialized.
                            ArrayList<String> list = new ArrayList<>();
                            list.addAll(response.getData());
                            AppConfigHelper.setValue("top_list", GsonConvert.toJson(list));
                            mTopMsgCardEventLiveData.setValue(true);
                        }
                    }
                });
    }

    public void cancelTopMsgCard(String toUserId) {
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/jw/TopMsgCard.ashx")
                .addParams("action", "click")
                .addParams("userid", toUserId)
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {
                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {
                        if (response.isSuccessCode()) {
                            // Runs only after the server accepted the "click" action, so the
                            // cached list is never changed for a request that failed.
                            String topList = AppConfigHelper.getValue("top_list", "");
                            // An empty cache means nothing to update, so neither the value nor the
                            // event is touched.
                            if (!AppTextHelper.isEmpty(topList)) {
                                ArrayList<String> list = GsonConvert.fromJson(topList, new TypeToken<List<String>>() {
                                }.getType());
                                // Removing through the iterator avoids a
                                // ConcurrentModificationException and drops every matching entry.
                                // For example, ["u1","u2","u1"] with toUserId "u1" becomes ["u2"].
                                Iterator<String> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next().equals(toUserId)) {
                                        iterator.remove();
                                    }
                                }
                                AppConfigHelper.setValue("top_list", GsonConvert.toJson(list));
                                // The event is raised even when no entry matched, because the list
                                // is rewritten either way.
                                mTopMsgCardEventLiveData.setValue(true);
                            }
                        }
                    }
                });
    }

    public void heroCardStatistics(String id) {
        // Reports a "read" action for the given id on the same hero-card endpoint as
        // staticHeroCard. It uses a raw callback, and the reply is ignored.
        OkHttpUtils.get()
                .addParams("id", id)
                .addParams("action", "read")
                .url(AppConfig.BASE_URL + "/jw/HeroCard.ashx")
                .build()
                .execute(new AppJsonCallback() {
                    @Override
                    public void onResponse(Object response, int id) {

                    }
                });
    }

    public MutableLiveData<ArrayList<TIMInterestMsg>> getTIMInterestListLiveData() {
        return mTIMInterestListLiveData;
    }

    public void getTIMInterestList() {
        // Uses the same two-step load and filter as getTIMRecommendList: server entries whose IM
        // ID already has a conversation are dropped. An SDK error again ends as EMPTY.
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/jw/HeroCard.ashx")
                .addParams("action", "getlist")
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<TIMInterestMsg>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<TIMInterestMsg>> response, int id) {
                        if (response.isSuccessCode()) {
                            if (AppCollectionHelper.isEmpty(response.getData())) {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                                mTIMInterestListLiveData.setValue(new ArrayList<>());
                            } else {
                                ArrayList<TIMInterestMsg> data = response.getData();
                                V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE,
                                        new V2TIMValueCallback<V2TIMConversationResult>() {
                                            @Override
                                            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                                                List<V2TIMConversation> v2TIMConversations = v2TIMConversationResult.getConversationList();
                                                ArrayList<TIMInterestMsg> list = new ArrayList<>();
                                                if (!AppCollectionHelper.isEmpty(data)) {
                                                    for (TIMInterestMsg timRecommendJobMsg : data) {
                                                        boolean isExists = false;
                                                        // The loop does not stop at the first match; it
                                                        // simply keeps scanning the remaining conversations.
                                                        for (V2TIMConversation v2TIMConversation : v2TIMConversations) {
                                                            if (AppTextHelper.equals(v2TIMConversation.getUserID(), timRecommendJobMsg.getIMID())) {
                                                                isExists = true;
                                                            }
                                                        }
                                                        if (!isExists) {
                                                            list.add(timRecommendJobMsg);
                                                        }
                                                    }
                                                }
                                                // SUCCESS is set before the filtered list, which can
                                                // be empty, is published.
                                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                                mTIMInterestListLiveData.setValue(list);
                                            }

                                            @Override
                                            public void onError(int errCode, String errMsg) {
                                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                                            }
                                        });
                            }
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }
                });
    }

    public MutableLiveData<ArrayList<TIMRefuseItem>> getTIMRefuseListLiveData() {
        return mTIMRefuseListLiveData;
    }

    public MutableLiveData<Boolean> getActionLiveData() {
        return mActionLiveData;
    }

    public MutableLiveData<V2TIMUserFullInfo> getV2TIMUserFullInfoLiveData() {
        return mV2TIMUserFullInfoLiveData;
    }

    public void getChatInfo(ChatInfo chatInfo) {
        // The SDK call takes a list, so the single chat ID is wrapped in a one-element list.
        List<String> userIds = new ArrayList<>();
        userIds.add(chatInfo.getId());
        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // Only the first profile is published; an empty result or an onError leaves the
                // LiveData unchanged.
                if (!AppCollectionHelper.isEmpty(v2TIMUserFullInfos)) {
                    mV2TIMUserFullInfoLiveData.setValue(v2TIMUserFullInfos.get(0));
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    public MutableLiveData<String> getSupplementMessageLiveData() {
        return mSupplementMessageLiveData;
    }

    public void getSupplementMessage() {
        // Reads the supplement text with action "getquick" and no signing keys.
        OkGo.<AppResponse<String>>get(UrlHelper.IM_QUICK_MESSAGE)
                .params("action", "getquick")
                .params("userId", AppAccountHelper.getIMID())
                .execute(new OkGoJsonCallback<AppResponse<String>>() {
                    @Override
                    public void onSuccess(AppResponse<String> response) {
                        super.onSuccess(response);
                        // The data is published without checking the success code, so a failed
                        // reply still pushes whatever its data field holds.
                        mSupplementMessageLiveData.setValue(response.getData());
                    }
                });
    }

    public void modifySupplementMessage(String supplementMessage) {
        // Saves the supplement text with action "updatequick". Success and failure only close the
        // dialog; no toast is shown and no LiveData is updated. getSupplementMessage has to run
        // again for the new text to show.
        OkGo.<AppResponse<Object>>get(UrlHelper.IM_QUICK_MESSAGE)
                .params("action", "updatequick")
                .params("userId", AppAccountHelper.getIMID())
                .params("content", supplementMessage)
                .execute(new IMAppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onStart(Request<AppResponse<Object>, ? extends Request> request) {
                        super.onStart(request);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onSuccess(AppResponse<Object> response) {
                        super.onSuccess(response);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onError(Response<AppResponse<Object>> response) {
                        super.onError(response);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }
                });
    }

    public MutableLiveData<TIMTipMsg> getIMTipLiveData() {
        return mIMTipLiveData;
    }

    public void getIMTip() {
        // Fetches the tip state; only a success code publishes it, and errors are left to the base
        // callback.
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/jw/GetJwVipPropStatus.ashx")
                .build()
                .execute(new AppJsonCallback<AppResponse<TIMTipMsg>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(AppResponse<TIMTipMsg> response, int id) {
                        if (response.isSuccessCode()) {
                            mIMTipLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    public MutableLiveData<Boolean> getCheckCanExchangeLiveData() {
        return mCheckCanExchangeLiveData;
    }

    public void checkCanExchange(String toUserId) {
        // Asks the IM host, not BASE_URL, whether the signed-in user may send an exchange request
        // to toUserId. The reply type is the raw AppResponse because only its code and message are
        // read.
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL_IM + "/api/WeChat/IsCanRequest")
                .addParams("userId", AppAccountHelper.getIMID())
                .addParams("toUserId", toUserId)
                .build()
                .execute(new AppJsonCallback<AppResponse>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(AppResponse response, int id) {
                        if (response.isSuccessCode()) {
                            mCheckCanExchangeLiveData.setValue(true);
                        } else {
                            // A refusal uses error2 to show the server message and publishes
                            // nothing.
                            AppToastHelper.error2(response.getMessage());
                        }
                    }
                });
    }

    public MutableLiveData<ArrayList<Banner>> getBannerLiveData() {
        return mBannerLiveData;
    }

    public void getBanner() {
        // Requests the banners for the "IMJwTop" slot of the currently selected city's site code.
        OkHttpUtils.get()
                .url(UrlHelper.GET_HOME_BANNER_DATA)
                .addParams("Action", "IMJwTop")
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<Banner>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<Banner>> response, int id) {
                        if (response.isSuccessCode()) {
                            mBannerLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    public void getWhoSeeMe() {
        // Writes into local IM storage instead of publishing to a LiveData: it fetches the count
        // of new visitors and stores it as a chat message.
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Jw/ClickedHistoryNewNum.ashx")
                .build()
                .execute(new AppJsonCallback<AppResponse<TIMWhooSeeMe>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(AppResponse<TIMWhooSeeMe> data, int id) {
                        if (data.isSuccessCode()) {
                            // The count becomes the message text, for example a NewNum of 5 yields
                            // the text "5".
                            TUIMessageBean message = ChatMessageBuilder.buildTextMessage(String.valueOf(data.getData().getNewNum()));
                            // insertC2CMessageToLocalStorage writes the message into the local
                            // database only, without sending it. The conversation user is the own
                            // IM ID and the sender is the fixed "sys_emp_who_see_me" ID. Both
                            // callbacks are empty, so a failed insert goes unnoticed.
                            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message.getV2TIMMessage(), AppAccountHelper.getIMID(), "sys_emp_who_see_me", new V2TIMValueCallback<V2TIMMessage>() {
                                @Override
                                public void onSuccess(V2TIMMessage v2TIMMessage) {

                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels every ObjectBox subscription from bindQuickMessages, so the data observer stops
        // setting LiveData after the ViewModel is cleared. HTTP requests already sent are not
        // cancelled here.
        if (mIMChatSubscriptionList != null) {
            mIMChatSubscriptionList.cancel();
        }
    }
}
