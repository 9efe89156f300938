/*
 * Routes a push notification's custom data to a screen by comparing its action string with the ids
 * of the Action values; the match picks the page and supplies it with the custom's user, URL, job
 * or company fields. Null data, a null action or an unmatched action opens nothing.
 */
package bczp.activity.utils;

import android.app.Activity;

import bczp.activity.ui.entdetail.actvity.EntDetailActivity;
import bczp.activity.ui.im.activity.IMJumpHelper;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.thirdpush.UMPushCustom;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.utils.AppTextHelper;

/**
 * 打开推送：按推送自定义数据的 action 打开聊天、网页、职位或公司页。
 */
public class XgJumpHelper {

    /**
     * Each constant carries the lower-case string found in the payload's action field; the checks
     * below compare against getId, not the enum name.
     */
    public enum Action {
        PAGE_CHAT("chat"), PAGE_WEB("web"), PAGE_JOB("job"), PAGE_ENT("ent");

        private final String id;

        Action(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * @param needLogin a chat opened while logged out asks for login first
     */
    public static void jumpToActivity(Activity activity, UMPushCustom custom, boolean needLogin) {
        if (custom == null || custom.getAction() == null) {
            return;
        }
        if (Action.PAGE_CHAT.getId().equals(custom.getAction())) {
            // With needLogin set, the chat opens only when triggerlogin returns true; otherwise
            // the method stops here.
            if (needLogin && !AppAccountHelper.triggerlogin(activity)) {
                return;
            }
            TIMChatInfo chatInfo = new TIMChatInfo();
            chatInfo.setId(custom.getUserId());
            chatInfo.setChatName(custom.getUserName());
            IMJumpHelper.jumpTIMChatActivity2(activity, chatInfo);
        } else if (Action.PAGE_WEB.getId().equals(custom.getAction()) && !AppTextHelper.isEmpty(custom.getUrl())) {
            // Reached only with a non-empty URL; a web action with an empty URL matches none of
            // the later checks and opens nothing.
            AppWebViewParams params = new AppWebViewParams();
            params.setJumpUrl(custom.getUrl());
            params.setTitle(custom.getTitle());
            AppShareWebViewActivity.show(activity, params);
        } else if (Action.PAGE_JOB.getId().equals(custom.getAction())) {
            JobDetailActivity.show(activity, custom.getJobSn());
        } else if (Action.PAGE_ENT.getId().equals(custom.getAction())) {
            EntDetailActivity.show(activity, custom.getEntSn());
        }
    }
}
