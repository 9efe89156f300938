package bczp.activity.ui.tim;

import bczp.activity.AppConfig;
import bczp.activity.ui.tim.data.TIMCustomMsg;
import bczp.activity.ui.tim.data.TIMInterestMsg;
import bczp.activity.ui.tim.data.TIMRecommendJobMsg;
import bczp.activity.ui.tim.data.TIMRecommendJobResultMsg;
import bczp.activity.ui.tim.data.TIMWeiChatMsg;
import bczp.activity.ui.tim.helper.TIMMessageBuildHelper;
import bczp.activity.utils.AppAccountHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * The IM service: its endpoints, logging the account in to IM, and the requests that go with
 * chat cards (WeChat exchange, agreeing to a recommended job or an interested employer).
 */
public class TIMApi {
    public static final String ARGUMENT_URL_IM_AUTO_REPLY_MESSAGE_INFO = AppConfig.BASE_URL_IM + "/BChatApi/AutoReply.ashx";
    public static final String ARGUMENT_URL_IM_AUTO_REPLY_MESSAGE_INFO_UPDATE = AppConfig.BASE_URL_IM + "/BChatApi/AutoReplyUpdate.ashx";
    public static final String ARGUMENT_URL_GET_ENT_AUTO_RESPONSE_SEND = AppConfig.BASE_URL_IM + "/BChatApi/EntAutoResponse.ashx";
    public static final String GET_IM_COUNT = AppConfig.BASE_URL_IM + "/BChatApi/IMCount.ashx";
    public static final String GET_WEICHAT = AppConfig.BASE_URL_IM + "/api/WeChat/GetWeChat";
    public static final String SEND_REQUEST_WEICHAT = AppConfig.BASE_URL_IM + "/api/WeChat/SendRequest";
    public static final String GET_SERVICE_WELCOME = AppConfig.BASE_URL_IM + "/api/Service/Welcome";
    public static final String GET_SERVICE_QUESTION_TYPE_LIST = AppConfig.BASE_URL_IM + "/api/Service/QuestionTypes";
    public static final String GET_SERVICE_QUESTION = AppConfig.BASE_URL_IM + "/api/Service/Questions";
    public static final String GET_SERVICE_ANSWER = AppConfig.BASE_URL_IM + "/api/Service/Answer";
    public static final String GET_SERVICE_GO_CUSTOMER = AppConfig.BASE_URL_IM + "/api/Service/GoCustomer";

    public interface TIMWeiChatRunnable {
        void run(String weiChat);
    }

    /**
     * Logs the app's account in to IM (its IM id, with its session token as the signature), sets
     * its name and avatar, and tells the app ("tim_signin"). Does nothing when logged out.
     */
    public static void Login() {
        if (!AppAccountHelper.isLogin()) {
            return;
        }
        TUILogin.login(AppAccountHelper.getIMID(), AppAccountHelper.getAccount().getToken(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                info.setNickname(AppAccountHelper.getIMSendUserName());
                info.setFaceUrl(AppAccountHelper.getIMSendUserAvatar());
                V2TIMManager.getInstance().setSelfInfo(info, null);
                LiveEventBus.get("tim_signin").post(new Object());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Logs in again when the account is logged in but IM is not (IM logged another account: that one). */
    public static void updateIMUtilState() {
        if (AppAccountHelper.isLogin() && !AppAccountHelper.getIMID().equals(TUILogin.getLoginUser())) {
            Login();
        }
    }

    /** Whether IM can send now; when not, tells the user and logs in again. */
    public static boolean checkIMUtilState() {
        if (!TUILogin.isUserLogined()) {
            AppToastHelper.error("聊天服务连接中，请稍后再试");
            Login();
            return false;
        }
        return true;
    }

    /** Hands run the WeChat id the account last exchanged ("" when none). */
    public static void getWeiChat(TIMWeiChatRunnable run) {
        OkHttpUtils.get().url(GET_WEICHAT)
                .addParams("userId", AppAccountHelper.getIMID())
                .build()
                .execute(new AppJsonCallback<AppResponse<String>>() {
                    @Override
                    public void onResponse(AppResponse<String> response, int id) {
                        run.run(response.isSuccessCode() && response.getData() != null ? response.getData() : "");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        run.run("");
                    }
                });
    }

    /** Records the exchange request with the WeChat id and sends it to toUserId as a card. */
    public static void sendRequestWeiChat(String toUserId, String weiChat) {
        if (AppTextHelper.isEmpty(weiChat)) {
            AppToastHelper.error("请输入微信号");
            return;
        }
        OkHttpUtils.get().url(SEND_REQUEST_WEICHAT)
                .addParams("userId", AppAccountHelper.getIMID())
                .addParams("toUserId", toUserId)
                .addParams("weChat", weiChat)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response.isSuccessCode()) {
                            TIMWeiChatMsg msg = new TIMWeiChatMsg();
                            msg.setWeiChat(weiChat);
                            send(msg, toUserId);
                            AppToastHelper.success("已发送交换微信请求");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /** Answers a recommended job (its ResSn set to the resume sent): tells the employer with a result card. */
    public static void agreeRecommend(TIMRecommendJobMsg recommend) {
        TIMRecommendJobResultMsg result = new TIMRecommendJobResultMsg();
        result.setJobSn(recommend.getJobSn());
        result.setJobName(recommend.getJobName());
        result.setContent("我已同意投递该职位，简历已发送");
        send(result, recommend.getIMID());
    }

    /** Answers an interested employer (its ResSn set to the resume sent): tells it with a result card. */
    public static void agreeInterest(TIMInterestMsg interest) {
        TIMRecommendJobResultMsg result = new TIMRecommendJobResultMsg();
        result.setJobSn(interest.getJobSn());
        result.setJobName(interest.getJobName());
        result.setContent("我对该职位感兴趣，简历已发送");
        send(result, interest.getIMID());
    }

    private static void send(TIMCustomMsg msg, String toUserId) {
        V2TIMManager.getMessageManager().sendMessage(TIMMessageBuildHelper.build(msg).getV2TIMMessage(), toUserId, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
