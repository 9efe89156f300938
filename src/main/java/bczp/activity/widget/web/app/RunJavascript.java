/*
 * Bridges calls from a web page's JavaScript to native screens, payments, image saving, sharing
 * and a phone/SMS dialog. runOnAndroidJavaScript takes a command string of the form
 * "name:payload", splits it at the first colon and runs every branch whose test matches. The
 * branches are separate if statements rather than an else chain, and the trailing GoJwPay checks
 * run after all the others. Dialog creation and pay-manager setup are posted to the UI thread,
 * because JavaScript interface methods are invoked off it. getResultJavaScript opens a share
 * sheet, and popupChoice shows the dialog used by the Tel command.
 */
package bczp.activity.widget.web.app;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.activity.PayNewActivity;
import bczp.activity.data.bean.ConfirmData;
import bczp.activity.ui.entdetail.actvity.EntDetailActivity;
import bczp.activity.ui.im.activity.IMJumpHelper;
import bczp.activity.ui.im.bean.IMXgParams;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.mission.activity.MissionActivity;
import bczp.activity.ui.personal.diagnosis.ResumeDiagnosisActivity;
import bczp.activity.ui.personal.internalrefer.activity.InnerReferListActivity;
import bczp.activity.ui.personal.internalrefer.activity.InnerReferPayActivity;
import bczp.activity.ui.personal.order.activity.OrderActivity;
import bczp.activity.ui.personal.order.activity.OrderDetailActivity;
import bczp.activity.ui.search.activity.SearchJobTabActivity;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.AppExecutor;
import bczp.activity.utils.AppJumpHelper;
import bczp.activity.utils.AppPayManager;
import bczp.activity.view.AppShareBottomDialog;

import cn.cytaria.framework.base.EmpRequestParams;
import cn.cytaria.framework.utils.AppFileOperateHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.view.AppWebView;
import cn.cytaria.framework.widget.gson.GsonConvert;
import cn.cytaria.framework.widget.permission2.PermissionInterceptor;

import com.elvishew.xlog.XLog;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class RunJavascript {

    public static final String KEY = "myjs";
    /**
     * Host activity. It is used for navigation, permission requests and dialogs, and as the
     * lifecycle owner for the pay manager.
     */
    FragmentActivity mActivity;
    AppWebView mWebView;
    /**
     * Null until the first AliPay or WxPay command. It is then created once on the UI thread and
     * reused by both payment kinds, so the success callback and lifecycle observer are registered
     * only once.
     */
    AppPayManager appPayManager;

    public RunJavascript(FragmentActivity activity, AppWebView appWebView) {
        mActivity = activity;
        mWebView = appWebView;
    }

    /**
     * Receives every page command. Logged-out users never reach the dispatch: "nologin" explicitly
     * starts login, and any other command also triggers login and then returns.
     */
    @JavascriptInterface
    public void runOnAndroidJavaScript(final String data) {
        XLog.e("1111111111;" + data);

        if ("nologin".equals(data)) {
            AppAccountHelper.triggerlogin(mActivity);
            return;
        }
        if (!AppAccountHelper.isLogin()) {
            AppAccountHelper.triggerlogin(mActivity, false);
            return;
        }

        // The limit of 2 keeps colons inside the payload. For example "EntSn:a:b" gives
        // names[0]="EntSn" and names[1]="a:b". Branches that read names[1] expect a payload to be
        // present.
        String[] names = data.split(":", 2);
        if (AppTextHelper.isEmpty(names[0])) return;

        if ("vip".equalsIgnoreCase(names[0])) {
            AppJumpHelper.jumpVipServer(mActivity);
        }
        if ("OrderList".equalsIgnoreCase(names[0])) {
            OrderActivity.show(mActivity);
        }
        if ("resumediagnosis".equalsIgnoreCase(names[0])) {
            ResumeDiagnosisActivity.show(mActivity);
        }

        // Closes the hosting activity, which also ends the web page.
        if ("PageClose".equalsIgnoreCase(names[0])) {
            XLog.e("触发下载");
            mActivity.finish();
        }


        if ("share_file".equals(names[0])) {
            // The payload is expected to be a data URI. Splitting on commas and taking index 1
            // keeps only the Base64 text after the first comma. For "data:image/png;base64,QUJD"
            // that is "QUJD".
            byte[] decodedString = Base64.decode(names[1].split(",")[1], Base64.DEFAULT);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            // The bitmap is decoded before permission is asked, so the callback only saves it. The
            // file is named with the current time string.
            XXPermissions.with(mActivity).permission(Permission.Group.STORAGE).interceptor(new PermissionInterceptor())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Nothing is saved when only some storage permissions were granted.
                            if (all) {
                                AppFileOperateHelper.saveBitmapToGallery(mActivity, bitmap, AppTimeHelper.getNowString());
                                AppToastHelper.show("保存报告成功");
                            }
                        }
                    });
        }


        if (data.startsWith("AliPay")) {
            // The limit of 2 passes everything after "AliPay:" to the SDK unchanged, colons
            // included. The branch matches by prefix, so any command beginning with "AliPay"
            // reaches it.
            String[] datas = data.split(":", 2);
            if (datas.length > 1) {
                final String finalAliPayInfo = datas[1];
                AppExecutor.getInstance().runUI(new Runnable() {
                    @Override
                    public void run() {
                        // Creating the manager and calling addObserver both happen inside runUI,
                        // because lifecycle registration must occur on the main thread.
                        if (appPayManager == null) {
                            appPayManager = new AppPayManager(new AppPayManager.PayCallback() {
                                @Override
                                public void payResult(boolean paySuccess) {
                                    // On success the account data is refreshed through the event
                                    // bus and the page's onPaySuccess function is called. A
                                    // failure or cancel opens the order list instead.
                                    if (paySuccess && mWebView != null) {
                                        LiveEventBus.get("REFRESH_ACCOUNT").post(new Object());
                                        mWebView.loadUrl("javascript:onPaySuccess();");
                                    } else {
                                        OrderActivity.show(mActivity);
                                    }
                                }
                            });
                            mActivity.getLifecycle().addObserver(appPayManager);
                        }
                        appPayManager.aliPay(mActivity, finalAliPayInfo);
                    }
                });
            }
        }


        if (data.startsWith("WxPay")) {
            // There is no split limit, so each field must be free of colons. The fields are read
            // by position: appid, noncestr, partnerid, prepayid, timestamp, sign, package. For
            // example "WxPay:a:n:p:pp:t:s:pkg" gives 8 parts, which passes the greater-than-7
            // test.
            String[] datas = data.split(":");
            if (datas.length > 7) {
                final ConfirmData confirmData = new ConfirmData();
                confirmData.appid = datas[1];
                confirmData.noncestr = datas[2];
                confirmData.partnerid = datas[3];
                confirmData.prepayid = datas[4];
                confirmData.timestamp = datas[5];
                confirmData.sign = datas[6];
                confirmData.packagevalue = datas[7];
                AppExecutor.getInstance().runUI(new Runnable() {
                    @Override
                    public void run() {
                        if (appPayManager == null) {
                            appPayManager = new AppPayManager(new AppPayManager.PayCallback() {
                                @Override
                                public void payResult(boolean paySuccess) {
                                    if (paySuccess && mWebView != null) {
                                        LiveEventBus.get("REFRESH_ACCOUNT").post(new Object());
                                        mWebView.loadUrl("javascript:onPaySuccess();");
                                    } else {
                                        OrderActivity.show(mActivity);
                                    }
                                }
                            });
                            mActivity.getLifecycle().addObserver(appPayManager);
                        }
                        appPayManager.wxPay(confirmData);
                    }
                });
            }
        }

        if ("TitleColor".equals(names[0])) {
        }

        if ("im".equals(names[0])) {
            try {
                if (!AppTextHelper.isEmpty(names[1])) {
                    // The payload is JSON for IMXgParams, whose target user id and name open a
                    // chat. Any parse or navigation exception ends this branch without action.
                    IMXgParams xgParams = GsonConvert.fromJson(names[1], new TypeToken<IMXgParams>() {
                    }.getType());
                    TIMChatInfo chatInfo = new TIMChatInfo();
                    chatInfo.setId(xgParams.getToUserid());
                    chatInfo.setChatName(xgParams.getToUsername());
                    IMJumpHelper.jumpTIMChatActivity2(mActivity, chatInfo);
                }
            } catch (Exception ignored) {
            }
        }


        if ("VipOrder".equals(names[0])) {
            OrderDetailActivity.show(mActivity, names[1]);
        }


        if ("EntSn".equalsIgnoreCase(names[0])) {
            EntDetailActivity.show(mActivity, names[1]);
        }
        if ("entsn_jobs".equalsIgnoreCase(names[0])) {
            EntDetailActivity.show(mActivity, names[1], true);
        }
        if ("JobSn".equalsIgnoreCase(names[0])) {
            JobDetailActivity.show(mActivity, names[1]);
        }
        if ("Task".equalsIgnoreCase(names[0])) {
            MissionActivity.show(mActivity);
        }
        if ("InnerRefer".equalsIgnoreCase(names[0])) {
            InnerReferPayActivity.show(mActivity);
        }
        if ("InnerReferList".equalsIgnoreCase(names[0])) {
            InnerReferListActivity.show(mActivity);
        }

        // Opens job search filtered by the category code from the payload, within the city
        // currently selected in AppConfig.
        if ("JobType".equalsIgnoreCase(names[0])) {
            Intent intent = new Intent(mActivity, SearchJobTabActivity.class);
            Bundle bundle = new Bundle();
            EmpRequestParams params = new EmpRequestParams();
            params.setJobCategorys(names[1]);
            params.setWorkCity(AppConfig.getSelectCityCode());
            params.setWorkCityName(AppConfig.getSelectCityName());
            bundle.putSerializable(SearchJobTabActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS, params);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        }


        //跳转到付费页面（有付费）
        if ("Pay".equalsIgnoreCase(names[0])) {
            // The pay screen opens only when triggerlogin returns true. The payload is passed
            // through as the PAYTYPE extra.
            if (AppAccountHelper.triggerlogin(mActivity, false)) {
                Intent intent1 = new Intent(mActivity, PayNewActivity.class);
                intent1.putExtra("PAYTYPE", names[1]);
                mActivity.startActivity(intent1);
            }
        }

        if ("Tel".equalsIgnoreCase(names[0])) {
            // A missing or empty number shows an error toast instead of the dialog. The dialog is
            // posted to the UI thread because it creates views.
            if (names.length >= 2 && !AppTextHelper.isEmpty(names[1])) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popupChoice(names[1]);
                    }
                });
            } else {
                AppToastHelper.error("该公司暂未提供电话号码");
            }
        }

        // The landscape and portrait commands force the host activity's orientation until another
        // request changes it.
        if ("landscape".equalsIgnoreCase(names[0])) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if ("portrait".equalsIgnoreCase(names[0])) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        String substring = null;
        if (data.contains("GoJwPay")) {
            // Index 8 skips the text "GoJwPay:" (7 letters plus the colon), and the end is the
            // last comma. For "GoJwPay:E123 ,EntJudge" this yields "E123 ", which is trimmed to
            // "E123".
            substring = data.substring(8, data.lastIndexOf(","));
        }

        // Commands without GoJwPay leave substring null and end here, after every earlier branch
        // has already been tried.
        if (AppTextHelper.isEmpty(substring)) return;
        substring = substring.trim();

        // The pay type is chosen by which keyword appears anywhere in data. The extracted id goes
        // into the EntSN extra, and the web activity finishes once the pay screen is started.
        if (data.contains("GoJwPay") && data.contains("EntJudge")) {
            //评价付费
            Intent intent = new Intent(mActivity, PayNewActivity.class);
            intent.putExtra("PAYTYPE", "EntJudge");
            intent.putExtra("EntSN", substring);
            mActivity.startActivity(intent);
            mActivity.finish();
        }
        if (data.contains("GoJwPay") && data.contains("EntAbnormal")) {
            //经营异常付费
            Intent intent = new Intent(mActivity, PayNewActivity.class);
            intent.putExtra("PAYTYPE", "EntAbnormal");
            intent.putExtra("EntSN", substring);
            mActivity.startActivity(intent);
            mActivity.finish();
        }
        if (data.contains("GoJwPay") && data.contains("EntDiscredit")) {
            //失信被执行付费
            Intent intent = new Intent(mActivity, PayNewActivity.class);
            intent.putExtra("PAYTYPE", "EntDiscredit");
            intent.putExtra("EntSN", substring);
            mActivity.startActivity(intent);
            mActivity.finish();
        }
        if (data.contains("GoJwPay") && data.contains("EntAllCredit")) {
            //信用信息付费
            Intent intent = new Intent(mActivity, PayNewActivity.class);
            intent.putExtra("PAYTYPE", "EntAllCredit");
            intent.putExtra("PAYTYPE", "EntAllCredit");
            intent.putExtra("EntSN", substring);
            mActivity.startActivity(intent);
            mActivity.finish();
        }

    }


    /**
     * Opens the share sheet for a command shaped like "tag:scheme:rest#Title". The whole string is
     * also used as the description.
     */
    @JavascriptInterface
    public void getResultJavaScript(String data) {
        XLog.e("1111111111111111");
        // The text after the first "#" becomes the title. For "k:scheme:path#T" this gives
        // split[1]="T".
        String[] split = data.split("#");
        String[] urlParts = data.split(":");
        // Rejoins the second and third colon-separated parts. For "k:scheme:path#T" the parts are
        // ["k","scheme","path#T"], so jumpUrl is "scheme:path#T" and keeps the "#T" suffix.
        String jumpUrl = urlParts[1] + ":" + urlParts[2];
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppShareBottomDialog appShareBottomDialog = new AppShareBottomDialog(mActivity);
                appShareBottomDialog.jumpUrl(jumpUrl).title(split[1]).description(data).show();
            }
        });
    }

    /**
     * Shows a dialog with the given number and buttons to dial it, text it or cancel. Any
     * exception while building the dialog is caught, so nothing appears in that case.
     */
    public void popupChoice(String code) {
        try {
            // The dialog is shown before its window content is set. The views are then looked up
            // on that window.
            final Dialog dialog = new Dialog(mActivity, R.style.dialog);
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.promp_telephone_dialog);
            window.setWindowAnimations(R.style.telephonepromp);
            final TextView textView = (TextView) window.findViewById(R.id.tv_dialog_number);
            textView.setText(code);
            Button btn_call = (Button) window.findViewById(R.id.btn_call);
            btn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call. The number is read back from the TextView, so it matches what the
                    // dialog shows.
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + textView.getText().toString()));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(phoneIntent);
                }
            });

            Button btn_sendmsg = (Button) window.findViewById(R.id.btn_sendmsg);
            btn_sendmsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // "smsto:" with ACTION_SENDTO opens a messaging app addressed to the number.
                    // The dialog is dismissed first.
                    Uri smsToUri = Uri.parse("smsto:" + textView.getText().toString());
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    mActivity.startActivity(sendIntent);
                }
            });

            Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

}
