/*
 * A bottom sheet for sharing a web page: the constructor inflates the layout and makes this class
 * the click listener of five views, the fluent setters store the URL, title and description or
 * toggle the copy and Moments views, and onClick dismisses the sheet before acting. The three
 * share views go through shareWeb with Umeng's ShareAction; copy puts the URL on the clipboard
 * with the title as its label; cancel only dismisses. The stored values are read at click time, so
 * set them before showing.
 */
package bczp.activity.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.core.util.Consumer;

import bczp.activity.R;

import cn.cytaria.framework.utils.AppToastHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享网页的底部弹窗：微信、朋友圈、QQ（友盟分享），或复制链接。
 */
public class AppShareBottomDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Kept as an Activity because ShareAction is built from one and the clipboard service is
     * fetched through it.
     */
    private final Activity mActivity;
    private String mJumpUrl;
    private String mTitle;
    private String mDescription;

    public AppShareBottomDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        setContentView(R.layout.web_share_dialog);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_copy).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    public AppShareBottomDialog jumpUrl(String jumpUrl) {
        mJumpUrl = jumpUrl;
        return this;
    }

    public AppShareBottomDialog title(String title) {
        mTitle = title;
        return this;
    }

    public AppShareBottomDialog description(String description) {
        mDescription = description;
        return this;
    }

    /** Shows or hides the copy-link action. */
    public AppShareBottomDialog copyAction(boolean show) {
        // Only the visibility changes; the hidden view keeps its click listener.
        findViewById(R.id.tv_share_copy).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Shows or hides sharing to WeChat Moments. */
    public AppShareBottomDialog shareWXCircle(boolean show) {
        findViewById(R.id.tv_share_circle).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses first, so cancel needs no branch of its own and an unknown id just
        // closes the sheet.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_share_wechat) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.tv_share_circle) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.tv_share_qq) {
            share(SHARE_MEDIA.QQ);
        } else if (id == R.id.tv_share_copy) {
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(mTitle, mJumpUrl));
            AppToastHelper.success("链接已复制");
        }
    }

    private void share(SHARE_MEDIA platform) {
        // Success shows through AppToastHelper.success here, while failure always uses
        // AppToastHelper.error inside shareWeb.
        shareWeb(mActivity, platform, mJumpUrl, mTitle, mDescription, AppToastHelper::success);
    }

    /** 经友盟把网页分享到 platform；成功时以 toast 提示"分享成功"，失败时提示"分享失败"（{@link AppShareJobBottomDialog} 也用它）。 */
    static void shareWeb(Activity activity, SHARE_MEDIA platform, String url, String title, String description, Consumer<String> toast) {
        // onStart and onCancel stay empty, so a cancelled share gives no toast; only the success
        // message goes through the passed toast, letting each caller choose its toast style.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                toast.accept("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                AppToastHelper.error("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }).share();
    }
}
