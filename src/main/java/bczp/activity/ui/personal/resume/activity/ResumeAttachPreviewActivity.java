/*
 * Starts the attachment preview page with its web parameters, analyse flag and attachment id, and
 * hosts ResumeAttachPreviewFragment built from the page's bundle.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.personal.resume.fragment.ResumeAttachPreviewFragment;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseWebViewFragment2;

/**
 * 附件简历预览（ResumeAttachPreviewFragment 的宿主）：网页参数、能否解析（"is_analyse"）和附件 id（"attach_id"）。
 */
public class ResumeAttachPreviewActivity extends BaseDetailActivity {

    public static void show(Context context, AppWebViewParams params, boolean isAnalyse, String attachId) {
        Intent intent = new Intent(context, ResumeAttachPreviewActivity.class);
        intent.putExtra(BaseWebViewFragment2.ARGUMENT_CLASS_WEBVIEW_PARAMS, params);
        intent.putExtra("is_analyse", isAnalyse);
        // The id is stored as an int, so attachId must be a decimal integer string; otherwise, or
        // on null, parseInt throws NumberFormatException before the page starts.
        intent.putExtra("attach_id", Integer.parseInt(attachId));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // A null mBundle is replaced by a new empty Bundle, so the fragment factory never receives
        // null.
        return ResumeAttachPreviewFragment.newInstance(mBundle == null ? new Bundle() : mBundle);
    }
}
