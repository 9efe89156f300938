/*
 * Shows whether the logged-in account is linked to WeChat and QQ, and links a platform that is not
 * yet bound. initData asks the view model for the current state; the LiveData observer then hides
 * each bound platform's button, shows its nickname or a fallback text, and clears its click flag.
 * Tapping an unbound platform's row or button runs Umeng's getPlatformInfo. On completion the
 * returned profile is stored in mThirdForServer, and checkIsBind sends it with the device IMEI,
 * manufacturer and app device token as a GET to the bind endpoint. A success code updates the same
 * views and flags as the observer, and requests are tagged with the fragment so onDestroy can
 * cancel them.
 */
package bczp.activity.ui.account.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.bean.Account;
import bczp.activity.data.bean.LoginThirdInfo;
import bczp.activity.ui.account.data.ThirdPartyBean;
import bczp.activity.ui.account.viewmodel.BindindThirdPartyViewModel;
import bczp.activity.utils.ShowUtils;
import bczp.activity.utils.UrlHelper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.callback.OkGoJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.flyco.roundview.RoundTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class BindingThirdPartyFragment extends BaseViewModelFragment<BindindThirdPartyViewModel> {

    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.bt_wechat)
    RoundTextView mBtWechat;
    @BindView(R.id.tv_qq)
    TextView mTvQQ;
    @BindView(R.id.bt_qq)
    RoundTextView mBtQQ;

    /**
     * Both flags start true so an unbound platform can be bound. Once set false by the observer or
     * by a successful bind, a tap only shows the "已绑定" toast.
     */
    private boolean isQQClick = true;
    private boolean isWXClick = true;
    /**
     * Holds the profile from the latest authorization; each onComplete replaces it and checkIsBind
     * reads it.
     */
    LoginThirdInfo mThirdForServer;

    public static BindingThirdPartyFragment newInstance() {
        return new BindingThirdPartyFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bindding_thirdparty;
    }

    @Override
    protected void initLifeCycles(Lifecycle pLifecycle) {
        super.initLifeCycles(pLifecycle);

        // Only bound states change the UI here; an unbound flag leaves the views and click flags
        // as they are, so this observer never re-enables binding.
        mViewModel.getThirdPartyBeanMutableLiveData().observe(this, new Observer<ThirdPartyBean>() {
            @Override
            public void onChanged(ThirdPartyBean pThirdPartyBean) {
                if (pThirdPartyBean.isQqBind()) {
                    mTvQQ.setVisibility(View.VISIBLE);
                    if (!AppTextHelper.isEmpty(pThirdPartyBean.getQqNickName())) {
                        mTvQQ.setText(pThirdPartyBean.getQqNickName());
                    } else {
                        // Used when the platform is bound but no nickname came back.
                        mTvQQ.setText("绑定成功");
                    }
                    isQQClick = false;
                    mBtQQ.setVisibility(View.GONE);
                }
                if (pThirdPartyBean.isWechatBind()) {
                    mTvWechat.setVisibility(View.VISIBLE);
                    if (!AppTextHelper.isEmpty(pThirdPartyBean.getWechatNickName())) {
                        mTvWechat.setText(pThirdPartyBean.getWechatNickName());
                    } else {
                        mTvWechat.setText("绑定成功");
                    }
                    isWXClick = false;
                    mBtWechat.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        // The result arrives through the observer registered in initLifeCycles.
        mViewModel.getThirdPartyMsg();
    }

    @OnClick({R.id.bt_qq, R.id.rl_qq, R.id.bt_wechat, R.id.rl_wechat})
    public void onViewClicked(View view) {
        // The button and the whole row share one case per platform, so tapping either starts the
        // same flow.
        switch (view.getId()) {
            case R.id.bt_wechat:
            case R.id.rl_wechat:
                //绑定微信
                if (isWXClick) {
                    // getPlatformInfo authorizes and returns the user profile map in onComplete.
                    // The progress dialog opened in onStart is dismissed in each of onComplete,
                    // onError and onCancel.
                    UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        // 授权回调
                        @Override
                        public void onStart(SHARE_MEDIA pShare_media) {
                            ShowUtils.showProgressDialog(getActivity());

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                            ShowUtils.dismissProgressDialog();
                            mThirdForServer = new LoginThirdInfo();
                            // Keys are read from the map as strings; a missing key yields null,
                            // and checkIsBind omits only AccessToken and Sex in that case.
                            mThirdForServer.setToken(data.get("accessToken"));
                            mThirdForServer.setOpenid(data.get("openid"));
                            mThirdForServer.setFace(data.get("iconurl"));
                            // "wx" here and "QQ" below are the exact values the success switch in
                            // checkIsBind matches on, so they must stay in step.
                            mThirdForServer.setLx("wx");
                            mThirdForServer.setNickname(data.get("name"));
                            mThirdForServer.setSex(data.get("gender"));
                            checkIsBind();
                        }

                        @Override
                        public void onError(SHARE_MEDIA pShare_media, int pI, Throwable pThrowable) {
                            ShowUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA pShare_media, int pI) {
                            ShowUtils.dismissProgressDialog();
                        }
                    });
                } else {
                    AppToastHelper.show("已绑定");
                }
                break;
            case R.id.bt_qq:
            case R.id.rl_qq:
                //绑定QQ
                if (isQQClick) {
                    UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
                        // 授权回调

                        @Override
                        public void onStart(SHARE_MEDIA pShare_media) {
                            ShowUtils.showProgressDialog(getActivity());

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                            ShowUtils.dismissProgressDialog();
                            mThirdForServer = new LoginThirdInfo();
                            mThirdForServer.setToken(data.get("accessToken"));
                            mThirdForServer.setOpenid(data.get("openid"));
                            mThirdForServer.setFace(data.get("iconurl"));
                            mThirdForServer.setLx("QQ");
                            mThirdForServer.setNickname(data.get("name"));
                            mThirdForServer.setSex(data.get("gender"));
                            checkIsBind();

                        }

                        @Override
                        public void onError(SHARE_MEDIA pShare_media, int pI, Throwable pThrowable) {
                            ShowUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA pShare_media, int pI) {
                            ShowUtils.dismissProgressDialog();
                        }
                    });
                } else {
                    AppToastHelper.show("已绑定");
                }
                break;
            default:
                break;
        }
    }

    public void checkIsBind() {
        // Device fields are put first, then profile fields. NickName, OpenId, HeadImgurl and
        // LoginWay are always put, even when null, while AccessToken and Sex are added only when
        // non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("phoneimei", AppSystemHelper.getImeiID(App.getContext()));
        params.put("phonename", AppSystemHelper.getManufacturer());
        params.put("UmKey", AppConfig.getAppDeviceToken());

        params.put("NickName", mThirdForServer.getNickname());
        params.put("OpenId", mThirdForServer.getOpenid());
        params.put("HeadImgurl", mThirdForServer.getFace());
        params.put("LoginWay", mThirdForServer.getLx());
        if (!AppTextHelper.isEmpty(mThirdForServer.getToken())) {
            params.put("AccessToken", mThirdForServer.getToken());
        }
        if (!AppTextHelper.isEmpty(mThirdForServer.getSex())) {
            params.put("Sex", mThirdForServer.getSex());
        }
        // Captured as final so the callback uses the profile this request was sent with, even if
        // another authorization replaces mThirdForServer before the response arrives.
        final LoginThirdInfo thirdInfo = mThirdForServer;
        // tag(this) is what lets cancelTag(this) in onDestroy find this request.
        OkGo.<AppResponse<Account>>get(UrlHelper.THIRDPARTY_BIND).tag(this)
                .params(params)
                .execute(new OkGoJsonCallback<AppResponse<Account>>() {
                    @Override
                    public void onSuccess(Response<AppResponse<Account>> pResponse) {
                        // Only a success code in the body changes the UI, and the nickname shown
                        // is the one that was sent, not any value from the returned Account.
                        if (pResponse.body().isSuccessCode()) {
                            // Switching on a String compares with equals; a value other than "QQ"
                            // or "wx" matches no case and nothing changes.
                            switch (thirdInfo.getLx()) {
                                case "QQ":
                                    isQQClick = false;
                                    mTvQQ.setVisibility(View.VISIBLE);
                                    mTvQQ.setText(thirdInfo.getNickname());
                                    mBtQQ.setVisibility(View.GONE);
                                    break;
                                case "wx":
                                    isWXClick = false;
                                    mTvWechat.setVisibility(View.VISIBLE);
                                    mTvWechat.setText(thirdInfo.getNickname());
                                    mBtWechat.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<Account>> pResponse) {
                        // Leaves error handling to OkGoJsonCallback; the bind state and views stay
                        // as they were.
                        super.onError(pResponse);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any bind request still in flight under this fragment's tag.
        OkGo.getInstance().cancelTag(this);
    }

}
