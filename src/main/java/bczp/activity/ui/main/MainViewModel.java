package bczp.activity.ui.main;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.dao.AppUnReadMsgCountEntity;
import bczp.activity.dao.AppUnReadMsgCountEntity_;
import bczp.activity.dao.ObjectBox;
import bczp.activity.data.bean.AccountInfo;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.view.AppThemeInfo;

import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscriptionList;
import io.objectbox.reactive.DataTransformer;

import java.util.List;

import okhttp3.Call;

/**
 * The main screen: the site's tab theme, the app-integrity check, the account info, an unfinished
 * registration step, and the unread counts of the 消息 and 我的 tabs.
 */
public class MainViewModel extends BaseViewModel {

    private final MutableLiveData<AppThemeInfo> mThemeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mChechApkLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mIMUnReadMsgCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mPersonUnReadMsgCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<AccountInfo> mAccountInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mStepLiveData = new MutableLiveData<>();

    private DataSubscriptionList mDataSubscriptionList;

    private final V2TIMConversationListener mConversationListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            mIMUnReadMsgCountLiveData.postValue((int) totalUnreadCount);
        }
    };

    public MutableLiveData<AppThemeInfo> getThemeLiveData() {
        return mThemeLiveData;
    }

    public MutableLiveData<Boolean> getChechApkLiveData() {
        return mChechApkLiveData;
    }

    public MutableLiveData<Integer> getIMUnReadMsgCountLiveData() {
        return mIMUnReadMsgCountLiveData;
    }

    public MutableLiveData<Integer> getPersonUnReadMsgCountLiveData() {
        return mPersonUnReadMsgCountLiveData;
    }

    public MutableLiveData<AccountInfo> getAccountInfoLiveData() {
        return mAccountInfoLiveData;
    }

    public MutableLiveData<Integer> getStepLiveData() {
        return mStepLiveData;
    }

    /**
     * 当前站点的底部导航主题
     */
    public void getAppTheme() {
        OkHttpUtils.get()
                .url(UrlHelper.GET_APP_THEME)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<AppThemeInfo>>() {
                    @Override
                    public void onResponse(AppResponse<AppThemeInfo> response, int id) {
                        if (response.isSuccess() && response.getData() != null) {
                            mThemeLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    /**
     * 安装包校验
     */
    public void checkApk() {
        OkHttpUtils.get()
                .url(UrlHelper.CHECK_APK)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {
                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {
                        mChechApkLiveData.setValue(Boolean.TRUE.equals(response.getData()));
                    }
                });
    }

    public void getAccountInfo() {
        if (!AppAccountHelper.isLogin()) {
            return;
        }
        OkHttpUtils.get()
                .url(UrlHelper.GET_USER_EXTRA_INFO)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<AccountInfo>>() {
                    @Override
                    public void onResponse(AppResponse<AccountInfo> response, int id) {
                        if (response.isSuccess() && response.getData() != null) {
                            AppAccountHelper.setAccountInfo(response.getData());
                            mAccountInfoLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    /**
     * 未完成的注册步骤，没有则不提示
     */
    public void getUnRegUnCompleteStep() {
        OkHttpUtils.get()
                .url(UrlHelper.GET_UNREG_UNCOMPLETE_STEP)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Integer>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(AppResponse<Integer> response, int id) {
                        if (response.isSuccess() && response.getData() != null) {
                            mStepLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    public void getResumePerfectState() {
        JobDetailViewModel.loadResumePerfectState(this);
    }

    /**
     * 消息未读数（IM 会话）与我的未读数（本地记录）
     */
    public void bindMsgCountListener() {
        unbindMsgCountListener();
        V2TIMManager.getConversationManager().addConversationListener(mConversationListener);
        mDataSubscriptionList = new DataSubscriptionList();
        ObjectBox.get().boxFor(AppUnReadMsgCountEntity.class)
                .query(AppUnReadMsgCountEntity_.isRead.equal(false))
                .build().subscribe(mDataSubscriptionList)
                .transform(new DataTransformer<List<AppUnReadMsgCountEntity>, Integer>() {
                    @Override
                    public Integer transform(List<AppUnReadMsgCountEntity> source) {
                        int count = 0;
                        for (AppUnReadMsgCountEntity entity : source) {
                            count = count + entity.getCount();
                        }
                        return count;
                    }
                })
                .on(AndroidScheduler.mainThread())
                .observer(new DataObserver<Integer>() {
                    @Override
                    public void onData(Integer data) {
                        mPersonUnReadMsgCountLiveData.setValue(data);
                    }
                });
    }

    public void bindIMConversationMsgCount() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                mIMUnReadMsgCountLiveData.postValue(count.intValue());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void unbindMsgCountListener() {
        V2TIMManager.getConversationManager().removeConversationListener(mConversationListener);
        if (mDataSubscriptionList != null) {
            mDataSubscriptionList.cancel();
            mDataSubscriptionList = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        unbindMsgCountListener();
    }
}
