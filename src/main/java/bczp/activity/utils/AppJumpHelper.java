/*
 * Turns an action string into a screen launch: Action.getAction maps the string to an enum
 * constant by a case-insensitive substring match, and jumpToActivity switches on that constant.
 * Depending on the constant, it opens a native activity, an in-app web view or a WeChat mini
 * program, or does nothing. Several branches first call AppAccountHelper.triggerlogin and open
 * their screen only when it returns true. The optional data argument carries extra input for a few
 * branches: the query suffix for the membership pages, the company id for the company page and the
 * address for the web-link branch. Other public helpers, such as the system notification settings
 * jump, can also be called directly without an action string.
 */
package bczp.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import bczp.activity.AppConfig;
import bczp.activity.ui.discovery.activity.ExploreShopPlayListActivity;
import bczp.activity.ui.entdetail.actvity.EntDetailActivity;
import bczp.activity.ui.entdetail.actvity.EntVideoThemeActivity;
import bczp.activity.ui.home.map.activity.MapWorkActivity;
import bczp.activity.ui.home.salaryCalculator.activity.WorkPlaceExponentActivity;
import bczp.activity.ui.home.tactics.activity.TacticsThemeActivity;
import bczp.activity.ui.live.activity.TIMLiveListActivity;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.ui.mission.activity.MissionActivity;
import bczp.activity.ui.personal.blockcompany.BlockCompanyActivity;
import bczp.activity.ui.personal.jobutils.activity.JobUtilsActivity;
import bczp.activity.ui.personal.jobutils.activity.ResumeSearchToTopActivity;
import bczp.activity.ui.personal.jobutils.activity.SMSNotifyActivity;
import bczp.activity.ui.personal.resume.activity.ResumeAutoRefreshActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoContactMobilePhoneModifyActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoGoldTagActivity;
import bczp.activity.ui.personal.resume.activity.ResumeManageActivity1;
import bczp.activity.ui.rank.activity.RankActivity;
import bczp.activity.ui.search.activity.AIResultListActivity;
import bczp.activity.ui.search.activity.ListedCompaniesActivity;
import bczp.activity.ui.search.activity.SearchJobTabActivity;
import bczp.activity.ui.search.activity.SearchPTJobTabActivity;
import bczp.activity.ui.verify.activity.EduVerifyListActivity;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.EmpRequestParams;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 跳转助手
 */

public class AppJumpHelper {
    /**
     * Passes an empty data string, so WEB_URL opens an empty jump URL, ENTDETAIL gets an empty
     * company id, and the month, quarter and year membership branches build a URL ending in a bare
     * ampersand.
     */
    public static void jumpToActivity(Activity context, String action) {
        jumpToActivity(context, action, "");
    }

    /**
     * 根据不同的参数跳转到不同的界面
     *
     * @param action ： 跳转的参数
     */
    public static void jumpToActivity(Activity context, String action, String data) {
        // getAction resolves the raw string before the switch, so a string holding several ids
        // lands on whichever constant is declared first; for example "activity_ent_index" becomes
        // ACTIVITY, not ENTDETAIL.
        switch (Action.getAction(action)) {
            case RENT_HOUSE:
                //租房
                jumpRentHouse(context, action);
                break;
            case SALARY_CALCULATOR:
                //薪酬计算器
                jumpSalaryCalculator(context, action);
                break;
            // Both resume-top ids share one branch, and neither id contains the other, so their
            // relative order in the enum does not change which string reaches this case.
            case RESUMEPLACETOP:
            case RESUMETOP:
                //简历刷新置顶
                if (AppAccountHelper.triggerlogin(context, true)) {
                    jumpResumeToTop(context, action);
                }
                break;
            case WORK_PLACE_EXPONENT:
                //地方风向标
                jumpWorkPlaceExponent(context, action);
                break;
            case CIRCLE:
                //跳转圈子
                if (AppAccountHelper.triggerlogin(context, true)) {
                    jumpCircle(context, action);
                }
                break;
            case VIP_SERVER:
                //跳转会员中心
                if (AppAccountHelper.triggerlogin(context, true)) {
                    jumpVipServer(context);
                }
                break;
            // The month, quarter and year branches differ only in the payType passed ("1", "2" or
            // "3"), which becomes the paytype query value, with data appended after it.
            case VIP_MONTH:
                //跳转月会员
                if (AppAccountHelper.triggerlogin(context, true)) {
                    jumpVipServerType(context, "1", data);
                }
                break;
            case VIP_QUARTER:
                //季会员
                if (AppAccountHelper.triggerlogin(context, true)) {
                    jumpVipServerType(context, "2", data);
                }
                break;
            case VIP_YEAR:
                //跳转年会员
                if (AppAccountHelper.triggerlogin(context, true)) {
                    jumpVipServerType(context, "3", data);
                }
                break;
            case ACTIVITY:
                //活动
                jumpH5(context, action);
                break;
            case TASK_VIP_CARD:
                //任务会员卡
                if (AppAccountHelper.triggerlogin(context, true)) {
                    jumpTaskVipCard(context, action);
                }
                break;
            case RESUME_MASTER:
                // 简历大师
                jumpResumeMaterIndex(context, action);
                break;
            case RESUME_MASTER_RESUME:
                // 简历大师
                jumpResumeMasterResume(context, action);
                break;
            case ENTDETAIL:
                //企业主页
                jumpEntDetail(context, action, data);
                break;
            case VIDEOTHEME:
                //视频详情
                jumpVideoTheme(context, action);
                break;
            case TACTICS_THEME:
                //职场策略推荐语
                jumpTacicsTheme(context, action);
                break;
            case EDU_AUTH:
                //学历认证
                if (AppAccountHelper.triggerlogin(context, true))
                    EduVerifyListActivity.show(context);
                break;
            case MSM_NOTICE:
                //短信通知
                if (AppAccountHelper.triggerlogin(context, true))
                    SMSNotifyActivity.show(context);
                break;
            case JOB_SEARCH_ACCELERATOR:
                //求职加速器
                if (AppAccountHelper.triggerlogin(context, true))
                    JobUtilsActivity.show(context);
                break;
            // Two ids, "ResumeManagement" and "myresume", open the same resume manager screen.
            case RESUME_MANAGEMENT:
            case RESUME_MANAGEMENT1:
                //简历大管家
                if (AppAccountHelper.triggerlogin(context, true))
                    ResumeManageActivity1.show(context);
                break;
            case PERSONAL_HIGHLIGHT:
                //个人亮点标签
                if (AppAccountHelper.triggerlogin(context, true))
                    ResumeInfoGoldTagActivity.show(context);
                break;
            case SHIELD_ENT:
                //屏蔽公司
                if (AppAccountHelper.triggerlogin(context, true))
                    BlockCompanyActivity.show(context);
                break;
            case REFRESH_RES:
                //简历定时刷新
                if (AppAccountHelper.triggerlogin(context, true))
                    ResumeAutoRefreshActivity.show(context);
                break;
            case WORK_NEARBY:
                //附近的工作
                MapWorkActivity.show(context, "");
                break;
            case PART_TIME_JOB:
                //兼职
                EmpRequestParams ptEmpParams = new EmpRequestParams();
                ptEmpParams.setKeyWord("");
                ptEmpParams.setJobKind("兼职");
                ptEmpParams.setWorkCity(AppConfig.getSelectCityCode());
                ptEmpParams.setWorkCityName(AppConfig.getSelectCityName());
                ptEmpParams.setWorkCityAreaCode(AppConfig.getSelectCityCode());
                ptEmpParams.setWorkCityAreaName(AppConfig.getSelectCityName());
                SearchPTJobTabActivity.show(context, ptEmpParams);
                break;
            case AI_JOB:
                // The AI search combines the part-time branch's job kind setting with the
                // full-time branch's search mode, workExpr "-1" and hideBidding "0". It is the
                // only one of the three searches that leaves the area code and name unset.
                EmpRequestParams aiEmpParams = new EmpRequestParams();
                //AI工作
                aiEmpParams.setKeyWord("");
                aiEmpParams.setJobKind("智能");
                aiEmpParams.setWorkCity(AppConfig.getSelectCityCode());
                aiEmpParams.setWorkCityName(AppConfig.getSelectCityName());
                aiEmpParams.setSearchMode(EmpRequestParams.SearchMode.FULL);
                aiEmpParams.setWorkExpr("-1");
                aiEmpParams.setHideBidding("0");
                AIResultListActivity.show(context, aiEmpParams);
                break;
            case FULL_TIME_JOB:
                // The full-time search sets no job kind, and its city and area fields both take
                // the currently selected city values from AppConfig.
                EmpRequestParams empParams = new EmpRequestParams();
                //全职
                empParams.setKeyWord("");
                empParams.setWorkCity(AppConfig.getSelectCityCode());
                empParams.setWorkCityName(AppConfig.getSelectCityName());
                empParams.setWorkCityAreaCode(AppConfig.getSelectCityCode());
                empParams.setWorkCityAreaName(AppConfig.getSelectCityName());
                empParams.setSearchMode(EmpRequestParams.SearchMode.FULL);
                empParams.setWorkExpr("-1");
                empParams.setHideBidding("0");
                SearchJobTabActivity.show(context, empParams);
                break;
            case WEB_URL:
                // data is used unchanged as the address, so with the two-argument overload the web
                // view is given an empty URL.
                AppWebViewParams webViewParams = new AppWebViewParams();
                webViewParams.setJumpUrl(data);
                AppShareWebViewActivity.show(context, webViewParams);
                break;
            case LISTED_COMPANY:
                //名企面对面
                ListedCompaniesActivity.show(context);
                break;
            case LIVE_ROOM:
                //直播
                TIMLiveListActivity.show(context);
                break;
            case EDIT_MOBILE:
                //修改手机号
                ResumeInfoContactMobilePhoneModifyActivity.show(context, AppAccountHelper.getAccount().getAccouontInfo().getMobile());
                break;
            case EXPLORE_SHOP:
                //实地探店
                ExploreShopPlayListActivity.show(context);
                break;
            case ENT_RANK:
                //用工排行榜、行业榜单
                jumpEntRank(context, action);
                break;
            // NO_JUMP, and any constant without its own case (such as IDENTITY_AUTH, BLUE_COLLAR
            // or SOCIETY_CARD), ends here and opens nothing.
            case NO_JUMP:
            default:
                break;

            }
    }

    /**
     * Opens the rank screen with fixed arguments 0 and "0"; the action string is not consulted.
     */
    public static void jumpEntRank(Context context, String action) {
        RankActivity.show(context, 0, "0");
    }

    /**
     * Launches a WeChat mini program through the Open SDK. A new IWXAPI is created with the app's
     * WeChat app id on each call, the request targets the release build at the home page path, and
     * the result of sendReq is not checked.
     */
    public static void jumpResumeMaterIndex(Context context, String action) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.getWXAppId());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "gh_placeholder"; // 填小程序原始 id
        req.path = "Pages/Home/index"; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; //可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Works like jumpResumeMaterIndex but opens the resume list page, appending the account's
     * getJwSn value as the bczpsn query parameter; for an sn of abc the path becomes
     * "Pages/Resume/ResumeList?bczpsn=abc".
     */
    public static void jumpResumeMasterResume(Context context, String action) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.getWXAppId());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "gh_placeholder"; // 填小程序原始 id
        req.path = "Pages/Resume/ResumeList?bczpsn=" + AppAccountHelper.getAccount().getJwSn(); // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; //可选打开 开发版，体验版和正式版
        api.sendReq(req);

    }

    /**
     * 租房公寓
     */
    public static void jumpRentHouse(Context context, String action) {
        //租房公寓
        AppWebViewParams params = new AppWebViewParams();
        // The rent page address comes from AppConfig, and sharing is switched off for this web
        // view.
        params.setJumpUrl(AppConfig.getRentHouseUrl());
        params.setNeedShare(false);
        AppShareWebViewActivity.show(context, params);
    }

    /**
     * 薪酬计算器
     */
    public static void jumpSalaryCalculator(Context context, String action) {
        //薪酬计算器
        WorkPlaceExponentActivity.show(context);
    }

    /**
     * 简历刷新置顶
     */
    public static void jumpResumeToTop(Context context, String action) {
        //简历刷新置顶
        ResumeSearchToTopActivity.show(context);
    }

    /**
     * 地方风向标
     */
    private static void jumpWorkPlaceExponent(Context context, String action) {
        //地方风向标
        WorkPlaceExponentActivity.show(context);
    }

    /**
     * 圈子
     */
    private static void jumpCircle(Context context, String action) {
        //跳转到圈子
        Intent intent = new Intent(context, MainActivity.class);
        // The circle destination is expressed only as the integer 2 under the "jump_action" extra
        // of a new MainActivity intent, so that value must match what MainActivity reads.
        intent.putExtra("jump_action", 2);
        context.startActivity(intent);
    }

    /**
     * 活动
     */
    private static void jumpH5(Context context, String url) {
        //活动
        AppWebViewParams params = new AppWebViewParams();
        params.setJumpUrl(url);
        params.setNeedShare(false);
        AppShareWebViewActivity.show(context, params);
    }

    /**
     * 跳转会员中心
     */
    public static void jumpVipServer(Context context) {
        //跳转会员中心
        AppWebViewParams params = new AppWebViewParams();
        // Opens the base membership URL with no query parameters, a fixed title and a title colour
        // parsed from the hex string #343554.
        params.setNeedShare(false);
        params.setJumpUrl(UrlHelper.VIP);
        params.setTitle("会员中心");
        params.setTitleColor(Color.parseColor("#343554"));
        AppShareWebViewActivity.show(context, params);
    }

    /**
     * 按支付类型跳转会员中心
     *
     * @param payType ：支付类型
     * @param sn      ： 附加的请求参数
     */
    private static void jumpVipServerType(Context context, String payType, String sn) {
        AppWebViewParams params = new AppWebViewParams();
        params.setNeedShare(false);
        // The URL is built by plain concatenation: payType "2" and sn "sn=abc" give UrlHelper.VIP
        // + "?paytype=2&sn=abc", while an empty sn leaves a trailing "&". sn is appended as is, so
        // it must already be in key=value form.
        params.setJumpUrl(UrlHelper.VIP + "?paytype=" + payType + "&" + sn);
        params.setTitle("会员中心");
        params.setTitleColor(Color.parseColor("#343554"));
        AppShareWebViewActivity.show(context, params);
    }

    /**
     * 每日一任务
     */
    private static void jumpTaskVipCard(Context context, String action) {
        //每日一任务
        MissionActivity.show(context);
    }

    /**
     * 企业主页跳转
     */
    private static void jumpEntDetail(Context context, String action, String entId) {
        // Any exception thrown while opening the company page is printed and swallowed, so the
        // caller never sees it and the current screen stays in front.
        try {
            EntDetailActivity.show(context, entId);
        } catch (Exception exePage) {
            exePage.printStackTrace();
        }
    }

    /**
     * 视频详情
     */
    private static void jumpVideoTheme(Context context, String action) {
        //视频详情
        EntVideoThemeActivity.show(context);
    }

    /**
     * 职场策略推荐语
     */
    private static void jumpTacicsTheme(Context context, String action) {
        //职场策略推荐语
        TacticsThemeActivity.show(context);
    }

    /**
     * 跳转到系统通知设置页面
     */
    public static void jumpSystemNotification(Context context) {
        Intent intent = new Intent();
        // From Android 8.0 (API 26) the package name goes under the platform's app-package extra
        // key. On earlier releases the same action is sent with the package under "app_package"
        // and the uid under "app_uid".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // The intent has no explicit component, so the system picks the settings screen from the
        // action string alone.
        context.startActivity(intent);
    }

    /**
     * 跳转类型
     */
    public enum Action {
        /**
         * NO_JUMP is skipped by the substring test and serves only as the fallback. Reordering or
         * adding other constants changes which one a containing string
         * resolves to, because getAction returns the first substring hit. No id may be empty,
         * since an empty id is contained in every string.
         */
        NO_JUMP("0"),
        /**
         * As the first constant tried, this id wins over every later one in a string that contains
         * more than one id.
         */
        SALARY_CALCULATOR("SalaryCalculator"),
        BLUE_COLLAR("bluecollar"),
        RENT_HOUSE("renthouse"),
        RESUMEPLACETOP("resumeplacetop"),
        RESUMETOP("resume_top"),
        WORK_PLACE_EXPONENT("vane"),
        CIRCLE("circle"),
        ACTIVITY("activity"),
        VIP_SERVER("jwvip"),
        /**
         * The month, quarter and year ids do not contain "jwvip", so plain "VipMonth" strings
         * reach their own constants. A string holding both "jwvip" and "VipMonth" resolves to
         * VIP_SERVER, because VIP_SERVER is declared first.
         */
        VIP_MONTH("VipMonth"),
        VIP_QUARTER("VipQuarter"),
        VIP_YEAR("VipYear"),

        /**
         * "vip_card" does not contain "jwvip", so task card strings are not captured by VIP_SERVER
         * above.
         */
        TASK_VIP_CARD("vip_card"),
        RESUME_MASTER("jldsbyindex"),
        RESUME_MASTER_RESUME("jldsbyresume"),
        VIDEOTHEME("video_show"),
        ENTDETAIL("ent_index"),

        IDENTITY_AUTH("IdentityAuth"),  // 身份认证
        EDU_AUTH("EduAuth"),  // 学历认证
        MSM_NOTICE("MsmNotice"),  // 短信通知
        JOB_SEARCH_ACCELERATOR("JobSearchAccelerator"),  // 求职加速器
        RESUME_MANAGEMENT("ResumeManagement"),  // 简历大管家
        RESUME_MANAGEMENT1("myresume"),  // 简历大管家
        PERSONAL_HIGHLIGHT("PersonalHighlight"),  // 个人亮点标签
        SHIELD_ENT("ShieldEnt"),  // 屏蔽公司
        REFRESH_RES("RefreshRes"),  // 简历定时刷新
        WORK_NEARBY("WorkNearby"),  // 附近的工作
        PART_TIME_JOB("PartTimeJob"),  // 兼职
        FULL_TIME_JOB("FullTimeJob"),  // 全职工作
        AI_JOB("AIJOB"),  //AI工作
        SOCIETY_CARD("SocietyCard"),  //社保卡
        WEB_URL("webUrl"),  //web链接
        LISTED_COMPANY("ListedCompany"),  //名企面对面
        LIVE_ROOM("LiveRoom"),  //直播
        EDIT_MOBILE("editmobile"), //修改手机号
        TACTICS_THEME("jw_course"), //职场策略推荐专题
        ENT_RANK("ent_rank"), //用工排行榜、行业榜单
        EXPLORE_SHOP("visit_shop"),  //实地探店

        ;

        /**
         * Id can be changed through setId, and each enum constant is a single shared instance, so
         * changing it alters getAction matching for the whole process.
         */
        private String Id;

        Action(String id) {
            Id = id;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public static Action getAction(String id) {
            for (Action action : Action.values()) {
                // Matching is a case-insensitive substring test, not equality, so the first
                // constant whose id occurs anywhere in the action wins. Declaration order is
                // therefore part of the contract. NO_JUMP is skipped here and returned only when
                // no other id matches. A URL containing "activity"
                // resolves to ACTIVITY. A null id throws here.
                if (action != NO_JUMP && id.toLowerCase().contains(action.getId().toLowerCase())) {
                    return action;
                }
            }
            // Returning NO_JUMP instead of null lets jumpToActivity switch on the result without a
            // null check.
            return Action.NO_JUMP;
        }
    }


}
