/*
 * Static helpers for pages built on the extras_activity layout: start launches an intent from any
 * context, initTitle fills the title bar and wires its back icon, and initList sets up rv_list.
 * Both init methods look views up by id, so they must run after the activity's content view is
 * set.
 */
package bczp.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;

/**
 * 使用 extras_activity 布局的页面共用的部分：从任意 context 打开、标题栏（返回键关闭页面）和 rv_list 列表。
 */
public class ExtrasPageHelper {
    private ExtrasPageHelper() {
    }

    /** 打开页面；context 不是 Activity 时在新任务中打开。 */
    public static void start(Context context, Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK when a context that is not an Activity, such as the
        // application, starts an activity, because that context has no task to start it in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void initTitle(Activity activity, CharSequence title) {
        ((TextView) activity.findViewById(R.id.tv_activity_title)).setText(title);
        activity.findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> activity.finish());
    }

    /** 竖向排列的 rv_list。 */
    public static RecyclerView initList(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        return list;
    }
}
