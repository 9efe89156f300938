package bczp.activity.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import bczp.activity.ui.entdetail.actvity.EntDetailActivity;
import bczp.activity.ui.im.bean.MessageExt;
import bczp.activity.ui.job.activity.AppReportListActivity;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.live.activity.TIMLiveAudienceActivity;
import bczp.activity.ui.live.activity.TIMLiveRoomDetailActivity;
import bczp.activity.ui.live.data.TIMLiveItem;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.ui.personal.interview.activity.InterviewNoticeAcitivy;
import bczp.activity.ui.personal.invitation.activity.InvitationActivity;
import bczp.activity.ui.personal.resume.activity.NewJobListActivity;
import bczp.activity.ui.personal.resume.activity.ResumeManageActivity1;
import bczp.activity.ui.personal.whosee.activity.WhoSeeMeActivity;
import bczp.activity.ui.tim.TIMApi;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.activity.TIMChatActivity;
import bczp.activity.ui.tim.activity.TIMOtherActivity;
import bczp.activity.ui.tim.activity.TIMServiceActivity;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppToastHelper;

import com.elvishew.xlog.XLog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.zhy.http.okhttp.OkHttpUtils;

public class IMJumpHelper {

    /**
     * 根据消息跳转页面
     */
    public static void jumpToActivity(Context activity, MessageExt messageExt) {
        if (messageExt.Url.contains("notification")) {
            XLog.e(messageExt.Url);
            switch (messageExt.Url) {
                case "notification://entdetail":
                    EntDetailActivity.show(activity, messageExt.getEntSn());
                    break;
                case "notification://jwrecommend":
                    MainActivity.show(activity, 9);
                    break;
                // MainActivity is started first and the invitation screen second, so the
                // invitation screen opens above it; the interview case uses the same order.
                case "notification://invite":
                    MainActivity.show(activity, 5);
                    InvitationActivity.show(activity);
                    break;
                case "notification://interview":
                    MainActivity.show(activity, 5);
                    InterviewNoticeAcitivy.show(activity);
                    break;
                case "notification://imlist":
                    MainActivity.show(activity, 4);
                    break;
                case "notification://jwherocard":
                    MainActivity.show(activity, 8);
                    break;
                case "notification://myresume":
                    ResumeManageActivity1.show(activity);
                    break;
                case "notification://jobdetail":
                    JobDetailActivity.show(activity, messageExt.getJobsn());
                    break;
                // Opens the dialer with the description text as the number; ACTION_DIAL only fills
                // in the dialer and does not place the call.
                case "notification://phone":
                    XLog.e(messageExt.getDescription() + "11111");
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + messageExt.getDescription()));
                    activity.startActivity(intent);
                    break;
                case "notification://center":
                    MainActivity.show(activity, 5);
                    break;
                case "notification://jwreportlist":
                    AppReportListActivity.show(activity);
                    break;
                case "notification://jwlivedetail": //直播详情

                    TIMLiveAudienceActivity.show(activity, messageExt.getID());
                    break;
                case "notification://jwlivereserve":
                    // Only the id is set on a fresh TIMLiveItem; every other field keeps its
                    // default before the detail screen receives it.
                    TIMLiveItem item = new TIMLiveItem();
                    item.setId(messageExt.getID());
                    TIMLiveRoomDetailActivity.show(activity, item);
                    break;
                case "notification://entreportlist":
                    AppReportListActivity.show(activity);
                    break;
                // An unknown notification route opens nothing and only shows an error toast asking
                // the user to upgrade to the latest version.
                default:
                    AppToastHelper.error("请升级到最新的版本");
                    break;
            }
        } else {
            // Urls without "notification" open in AppShareWebViewActivity, with the description
            // passed as descript and the title as the share title.
            AppWebViewParams appWebViewParams = new AppWebViewParams();
            appWebViewParams.setDescript(messageExt.getDescription());
            appWebViewParams.setJumpUrl(messageExt.getUrl());
            appWebViewParams.setShareTitle(messageExt.getTitle());
            //内置浏览器展示
            AppShareWebViewActivity.show(activity, appWebViewParams);
        }
    }


    /**
     * The ids sys_service, sys_new_job and sys_emp_other open their own screens. Any other id
     * opens TIMChatActivity, with a checkIMCount request first when isRecruitRelation is true.
     * getId must be non-null.
     */
    public static void jumpTIMChatActivity(Context context, TIMChatInfo chatInfo) {
        if (chatInfo.getId().equals("sys_service")) {
            TIMServiceActivity.show(context);
        } else if (chatInfo.getId().equals("sys_new_job")) {
            NewJobListActivity.show(context);
        } else if (chatInfo.getId().equals("sys_emp_other")) {
            TIMOtherActivity.show(context);
        } else {
            if (chatInfo.isRecruitRelation()) {
                // checkIMCount only starts a request, so the chat screen opens right away and
                // nothing here depends on that request's result.
                checkIMCount(chatInfo);
            }
            TIMChatActivity.show(context, chatInfo);
        }
    }

    /**
     * Routes like jumpTIMChatActivity, adds sys_emp_interest and sys_emp_who_see_me, and never
     * calls checkIMCount for ordinary chats.
     */
    public static void jumpTIMChatActivity2(Context context, TIMChatInfo chatInfo) {
        if (chatInfo.getId().equals("sys_service")) {
            TIMServiceActivity.show(context);
        } else if (chatInfo.getId().equals("sys_new_job")) {
            NewJobListActivity.show(context);
        } else if (chatInfo.getId().equals("sys_emp_other")) {
            TIMOtherActivity.show(context);
        } else if (chatInfo.getId().equals("sys_emp_interest")) {
            MainActivity.show(context, 8);
        } else if (chatInfo.getId().equals("sys_emp_who_see_me")) { //谁看过我
            WhoSeeMeActivity.show(context);
            //操作本地数据
            TUIMessageBean textMessage = ChatMessageBuilder.buildTextMessage("0");
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(textMessage.getV2TIMMessage(), AppAccountHelper.getIMID(), "sys_emp_who_see_me", new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {

                }

                @Override
                public void onError(int i, String s) {

                }
            });
        } else {
            TIMChatActivity.show(context, chatInfo);
        }
    }

    /**
     * Reads the ids from chatInfo; getEntSn and getSubEntSn must return non-null values, because
     * contains is called on them directly.
     */
    public static void checkIMCount(TIMChatInfo chatInfo) {
        String entSn = chatInfo.getEntSn();
        String subEntSn = chatInfo.getSubEntSn();
        String jobSn;
        if (chatInfo.getIMChatJob() != null) {
            jobSn = chatInfo.getIMChatJob().getJobSn();
        } else {
            jobSn = "";
        }
        // A null job and an empty job sn both end up sending "0".
        if (TextUtils.isEmpty(jobSn)) {
            jobSn = "0";
        }
        // When "ent" occurs in entSn, its first three characters are dropped, so "ent1024" becomes
        // "1024". When "sent" occurs in subEntSn, four are dropped, so "sent88" becomes "88".
        // Values without the marker pass through unchanged.
        if (entSn.contains("ent")) {
            entSn = entSn.substring(3);
        }
        if (subEntSn.contains("sent")) {
            subEntSn = subEntSn.substring(4);
        }
        // Sends jobsn, entsn, sent and a fixed device "3" as query parameters. The reply is parsed
        // as AppResponse<Boolean>, and the handler reads nothing from it.
        OkHttpUtils.get().url(TIMApi.GET_IM_COUNT)
                .addParams("jobsn", jobSn)
                .addParams("entsn", entSn)
                .addParams("sent", subEntSn)
                .addParams("device", "3")
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {


                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {

                    }
                });
    }
}
