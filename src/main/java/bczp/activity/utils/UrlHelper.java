/*
 * Holds the backend addresses as string constants grouped by feature; callers hand these strings
 * to their request code, and nothing here builds parameters or sends requests. Every constant
 * except VIP is HOST plus a path ending in .ashx, and the first folder of the path splits them
 * further: /Jw/ and /Api/ for most, /BChatApi/ for IM and /Circle/ for the circle calls. Query
 * values, such as the Action noted on GET_APP_AD, are added by the callers.
 */
package bczp.activity.utils;

import bczp.activity.AppConfig;

/**
 * The backend endpoints of the app. Each is AppConfig.BASE_URL (or, for web pages,
 * AppConfig.BASE_URL_WEB_URL) followed by its path.
 */
public class UrlHelper {

    /**
     * Read from AppConfig.BASE_URL when this class initializes, and each constant below is
     * concatenated once at that moment, so none of them follows a later change of the base
     * address. VIP alone is built from AppConfig.BASE_URL_WEB_URL instead.
     */
    private static final String HOST = AppConfig.BASE_URL;

    // Login and account.
    public static final String GET_VERIFY_CODE = HOST + "/Jw/v2/VerifyCode.ashx";
    /**
     * LOGIN, LOGIN_V2 and LOGIN_V3 are three different handlers in /Jw/, /Jw/v2/ and /Jw/v3/;
     * editing one leaves the others unchanged, and the constant a caller picks decides which of
     * them it reaches.
     */
    public static final String LOGIN = HOST + "/Jw/Login.ashx";
    public static final String LOGIN_V2 = HOST + "/Jw/v2/Login.ashx";
    /**
     * Despite the name, this path ends in Register.ashx, in the same v3 folder as PASS_REGISTER.
     */
    public static final String LOGIN_V3 = HOST + "/Jw/v3/Register.ashx";
    public static final String PASS_REGISTER = HOST + "/Jw/v3/PassRegister.ashx";
    public static final String GETACCOUNTBYMOBILE = HOST + "/Jw/v2/GetAccountByMobile.ashx";
    public static final String ACCOUNT_SETTING = HOST + "/Jw/AccountSetting.ashx";
    public static final String THIRDPARTY_BIND = HOST + "/Jw/ThirdPartyBind.ashx";
    public static final String GET_USER_EXTRA_INFO = HOST + "/Jw/GetUserExtraInfo.ashx";
    public static final String CHECK_RELATE = HOST + "/Jw/CheckRelate.ashx";

    // Home and search.
    public static final String GET_HOME_BANNER_DATA = HOST + "/Api/Banner.ashx";
    /** Pop-up ads of the main tabs (Action=pop) and the launch ad (Action=open). */
    public static final String GET_APP_AD = HOST + "/Api/AppAd.ashx";
    public static final String GET_HOME_INTEREST_DATA = HOST + "/Api/GuessLike.ashx";
    /**
     * Recommend.ashx and RecommendMore.ashx are separate handlers, and the statistics post two
     * lines down goes to a third.
     */
    public static final String GET_HOME_RECOMMEND = HOST + "/Api/Recommend.ashx";
    public static final String GET_MORE_HOME_RECOMMEND = HOST + "/Api/RecommendMore.ashx";
    public static final String POST_INTELLIGENTAD_RECOMMEND_STATISTICAL = HOST + "/Api/RecommendStatistical.ashx";
    public static final String GET_INTELLIGENT_GATEGORY = HOST + "/Api/IntelligentCategory.ashx";
    public static final String SEARCH_JOB = HOST + "/Api/SearchJob.ashx";
    public static final String SEARCH_ENT = HOST + "/Api/SearchEnt.ashx";
    /**
     * Unlike the other search constants, this one is under /Jw/, not /Api/.
     */
    public static final String SEARCH_HOPE_JOBS = HOST + "/Jw/HopeJobs.ashx";
    public static final String SERACH_KEYWORD_LIST = HOST + "/Api/KeyWordList.ashx";
    public static final String GET_JOB_SECTION_CATEGORY_DATA = HOST + "/Api/JobSectionCategory.ashx";
    public static final String ADMIN_HOTSPOT = HOST + "/Api/HotSpot.ashx";
    public static final String GET_RESUME_TAG = HOST + "/Api/ResumeTag.ashx";
    public static final String GET_NEW_JOB_LIST = HOST + "/Api/NewJobList.ashx";

    // Job and company.
    public static final String APPLY_JOB = HOST + "/Jw/ApplyJob.ashx";
    /**
     * This and the next three competition constants share the /Jw/Competition/ folder and differ
     * only in the file name.
     */
    public static final String GET_JOB_COMPETITION_STATUS = HOST + "/Jw/Competition/Status.ashx";
    public static final String GET_JOB_COMPETITION = HOST + "/Jw/Competition/Info.ashx";
    public static final String GET_JOB_COMPETITION_LEFT = HOST + "/Jw/Competition/Left.ashx";
    public static final String GET_JOB_COMPETITION_LIST = HOST + "/Jw/Competition/List.ashx";
    /**
     * The job and company calls mix folders: this one and the two detail calls below go to /Api/,
     * the rest of the group to /Jw/.
     */
    public static final String POST_CALL_STATISTICAL = HOST + "/Api/CallStatistical.ashx";
    public static final String GET_JOB_DETAIL = HOST + "/Api/JobDetail.ashx";
    public static final String GET_ENT_DETAIL = HOST + "/Api/EntDetail.ashx";
    /**
     * Written with a lower-case /jw/ folder, unlike its neighbours; keep the casing as is unless
     * the server is known to ignore it.
     */
    public static final String GET_ENT_MOBILE = HOST + "/jw/GetEntMobile.ashx";
    public static final String JOB_COLLECT = HOST + "/Jw/JobCollect.ashx";
    public static final String JOB_IS_DELIVER = HOST + "/Jw/IsDeliver.ashx";
    public static final String APPLY_TOP_COUNT = HOST + "/Jw/ApplyTopCount.ashx";
    public static final String RESUME_PERFECT_STATE = HOST + "/Jw/ResumePerfectState.ashx";
    public static final String JOB_REPORT = HOST + "/Jw/Report.ashx";

    // IM.
    public static final String IM_QUICK_MESSAGE = HOST + "/BChatApi/QuickMessage.ashx";
    /**
     * Like the other IM constants, it uses /BChatApi/ rather than /Jw/ or /Api/.
     */
    public static final String IM_JOBS = HOST + "/BChatApi/Jobs.ashx";
    public static final String IM_RESUME = HOST + "/BChatApi/Resume.ashx";
    public static final String IM_SETTING_INFO = HOST + "/BChatApi/Setting.ashx";

    // Resume.
    public static final String RESUME_MANAGE = HOST + "/Jw/ResumeManage.ashx";
    public static final String RESUME_EDIT = HOST + "/Jw/ResumeEdit.ashx";
    public static final String RESUME_SETHIDE = HOST + "/Jw/ResumeSetHide.ashx";
    public static final String RESUMEINFO_EXAMPLE = HOST + "/Jw/ResumeExample.ashx";
    public static final String RESUMEGOTOP = HOST + "/Jw/ResumeGoTop.ashx";
    public static final String SHIELDCOMPANY = HOST + "/Jw/ShieldCompany.ashx";
    public static final String GETGOLDKEY = HOST + "/Jw/GoldKey.ashx";
    public static final String OPJWTAG = HOST + "/Jw/OpJwTag.ashx";
    public static final String GET_COMPANY_FIELD = HOST + "/Api/CompanyField.ashx";
    public static final String GET_RESUME_INFO_WORK_TEMPLETE_TAGS = HOST + "/Jw/WorkTemplateTags.ashx";
    /**
     * Named CHECK_PICTURE, but its path is UploadPicture.ashx.
     */
    public static final String CHECK_PICTURE = HOST + "/Jw/UploadPicture.ashx";
    /**
     * The six attachment constants from here down share /Jw/Attach/; list, upload, import, step,
     * modify and delete each have their own handler.
     */
    public static final String GET_JW_RESUME_ATTACH_LIST = HOST + "/Jw/Attach/List.ashx";
    public static final String GET_JW_RESUME_UPLOAD_ATTACH = HOST + "/Jw/Attach/Upload.ashx";
    public static final String GET_JW_RESUME_UPLOAD_ANALYZE_IMPORT = HOST + "/Jw/Attach/AnalyzeImport.ashx";
    public static final String GET_JW_ATTACH_RESUME_RECORD_STEP = HOST + "/Jw/Attach/RecordStep.ashx";
    public static final String ATTACH_RESUME_MODIFY = HOST + "/Jw/Attach/Modify.ashx";
    public static final String ATTACH_RESUME_DELETE = HOST + "/Jw/Attach/Delete.ashx";

    // Pay, VIP, products.
    public static final String PAY_RELATE = HOST + "/Jw/Pay.ashx";
    public static final String WEIXINPAY = HOST + "/Jw/WeiXinPay.ashx";
    public static final String GET_JW_COUPON = HOST + "/Jw/Coupon.ashx";
    public static final String VIP_PRODUCT = HOST + "/Jw/VipProduct.ashx";
    public static final String VIP_RELATE = HOST + "/Jw/VipRelate.ashx";
    public static final String GET_PRODUCT_PRICE_LIST = HOST + "/Jw/ProductPrice.ashx";
    public static final String GET_JOB_DETAIL_PRODUCT = HOST + "/Jw/Product.ashx";
    /** The VIP centre web page. */
    public static final String VIP = AppConfig.BASE_URL_WEB_URL + "/JwVip/Index3.aspx";

    // Inner referral.
    public static final String GET_INNER_REFER_INFO = HOST + "/Jw/InnerRefer/Info.ashx";
    /**
     * This and the other two inner-referral constants share /Jw/InnerRefer/.
     */
    public static final String GET_INNER_REFER_PRODUCT_INFO = HOST + "/Jw/InnerRefer/Product.ashx";
    public static final String GET_INNER_REFER_DRAWBACK_INFO = HOST + "/Jw/InnerRefer/Drawback.ashx";

    // Missions.
    public static final String GET_JW_MISSION_LIST = HOST + "/Jw/Mission/List.ashx";
    /**
     * This and the other mission constants share /Jw/Mission/, six handlers in all.
     */
    public static final String GET_JW_MISSION_SIGN_IN_LIST = HOST + "/Jw/Mission/SignIn.ashx";
    public static final String GET_JW_MISSION_REWARD = HOST + "/Jw/Mission/Reward.ashx";
    public static final String GET_JW_MISSION_PRODUCT_LIST = HOST + "/Jw/Mission/ProductList.ashx";
    public static final String GET_JW_MISSION_EXCHANGE_PRODUCT = HOST + "/Jw/Mission/Exchange.ashx";
    public static final String GET_JW_MISSION_EXCHANGE_PRODUCT_HISTORY = HOST + "/Jw/Mission/ExchangeHistory.ashx";

    // App.
    /** Start-up info: server time, launch ad picture and link. */
    public static final String GET_APP_START_INFO = HOST + "/Api/AppStart.ashx";
    public static final String CHECKUPDATE = HOST + "/Api/CheckUpdate.ashx";
    /** The tab icons of the chosen site (AppThemeInfo). */
    public static final String GET_APP_THEME = HOST + "/Api/AppTheme.ashx";
    /** App-integrity check (Boolean). */
    public static final String CHECK_APK = HOST + "/Api/CheckApk.ashx";
    /** The registration step a logged-in account left unfinished (Integer, none when complete). */
    public static final String GET_UNREG_UNCOMPLETE_STEP = HOST + "/Jw/v3/UnCompleteStep.ashx";
    /** The recruiting site of a located city (SiteInfo). */
    public static final String GET_SITE_CODE = HOST + "/Api/GetSiteCode.ashx";

    // Courses (lessons).
    public static final String GET_TACTICS_AD = HOST + "/Api/Lesson/Ad.ashx";
    /**
     * This and the other three lesson constants share /Api/Lesson/.
     */
    public static final String GET_TACTICS_HOT = HOST + "/Api/Lesson/Hot.ashx";
    public static final String GET_TACTICS_LIST = HOST + "/Api/Lesson/List.ashx";
    public static final String ADD_LESSON_PLAY_LOG = HOST + "/Api/Lesson/PlayLog.ashx";
    /**
     * Listed among the lessons, but its path is /Api/EntPostJobs.ashx, outside the Lesson folder.
     */
    public static final String GET_ENT_POST_JOBS = HOST + "/Api/EntPostJobs.ashx";

    // Circle.
    public static final String CIRCLE_LIST = HOST + "/Circle/List.ashx";
    /**
     * The circle constants sit straight under /Circle/, with no /Jw/ or /Api/ folder in front.
     */
    public static final String CIRCLE_DETAIL = HOST + "/Circle/Detail.ashx";
    public static final String CIRCLE_POST = HOST + "/Circle/Post.ashx";
    public static final String CIRCLE_REPORT = HOST + "/Circle/Report.ashx";
}
