/*
 * A bottom sheet with WeChat, QQ and cancel: each share button hands the stored URL, title and
 * description to AppShareBottomDialog.shareWeb and then dismisses, with success reported through
 * AppToastHelper.show instead of success. The fluent setters only store values and return the
 * dialog for chaining.
 */
package bczp.activity.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import bczp.activity.R;

import cn.cytaria.framework.utils.AppToastHelper;

/**
 * Shares a job's page to WeChat or QQ: the page URL with the job's title and description.
 */
public class AppShareJobBottomDialog extends BottomSheetDialog {
    private final Activity mActivity;
    private String mJumpUrl;
    private String mTitle;
    private String mDescription;
    /**
     * Not sent with the share; it is only stored and read back through getJobSn.
     */
    private String mJobSn;

    public AppShareJobBottomDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        setContentView(R.layout.app_share_job_bottom_dialog);
        findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        findViewById(R.id.tv_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ);
            }
        });
        findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public AppShareJobBottomDialog jumpUrl(String jumpUrl) {
        mJumpUrl = jumpUrl;
        return this;
    }

    public AppShareJobBottomDialog title(String title) {
        mTitle = title;
        return this;
    }

    public AppShareJobBottomDialog description(String description) {
        mDescription = description;
        return this;
    }

    /** The job shared; kept with the share for the job's page. */
    public AppShareJobBottomDialog jobSn(String jobSn) {
        mJobSn = jobSn;
        return this;
    }

    public String getJobSn() {
        return mJobSn;
    }

    private void share(SHARE_MEDIA platform) {
        AppShareBottomDialog.shareWeb(mActivity, platform, mJumpUrl, mTitle, mDescription, AppToastHelper::show);
        // Dismissed after the share is started, the reverse of AppShareBottomDialog's order; the
        // result toast comes from the callback set in shareWeb either way.
        dismiss();
    }
}
