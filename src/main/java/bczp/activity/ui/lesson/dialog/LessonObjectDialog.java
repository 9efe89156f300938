/*
 * Lists a lesson video's products as tappable rows in a vertical layout and opens the tapped one.
 * setData rebuilds the rows and clears mIsRedirecting. A tap runs open, which raises the flag,
 * starts the app or web page and closes the dialog.
 */
package bczp.activity.ui.lesson.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.utils.AppJumpHelper;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.utils.AppTextHelper;

import java.util.List;

/**
 * The products shown with a lesson video; one opens its app page, or else its web page. While it
 * opens, mIsRedirecting is set, so the video stays paused when the dialog closes.
 */
public class LessonObjectDialog extends Dialog {

    /**
     * Public so the host can read it after the dialog closes. Only setData clears it and only open
     * sets it.
     */
    public boolean mIsRedirecting;
    private final Activity mActivity;
    private final LinearLayout mList;

    public LessonObjectDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        mList = new LinearLayout(activity);
        mList.setOrientation(LinearLayout.VERTICAL);
        setContentView(mList);
    }

    /**
     * Rows are rebuilt from scratch, so a second call never stacks rows. A null list leaves the
     * dialog empty, with the flag already cleared.
     */
    public void setData(List<TacticsItem.ItemsObjBean> items) {
        mIsRedirecting = false;
        mList.removeAllViews();
        if (items == null) {
            return;
        }
        // Each item gets one row, and the row's click captures that item.
        for (TacticsItem.ItemsObjBean item : items) {
            TextView textView = new TextView(mActivity);
            textView.setText(item.getName());
            textView.setPadding(48, 32, 48, 32);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(item);
                }
            });
            mList.addView(textView);
        }
    }

    /**
     * A non-empty app address, as judged by AppTextHelper, wins over the mobile web address. The
     * "source=lesson" argument is passed on to AppJumpHelper.
     */
    private void open(TacticsItem.ItemsObjBean item) {
        // Set before the jump and before dismiss(), so anything reacting to the close already sees
        // it as true.
        mIsRedirecting = true;
        if (AppTextHelper.isNoEmpty(item.getAppUrl())) {
            AppJumpHelper.jumpToActivity(mActivity, item.getAppUrl(), "source=lesson");
        } else {
            AppWebViewParams params = new AppWebViewParams();
            params.setJumpUrl(item.getMobileUrl());
            AppShareWebViewActivity.show(mActivity, params);
        }
        dismiss();
    }
}
