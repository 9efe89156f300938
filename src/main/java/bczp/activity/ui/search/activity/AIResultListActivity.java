/*
 * Opens the hope-job result list with the given search conditions. All display and loading come
 * from the inherited hope-job tabs page, which reads the conditions back from the same intent
 * extra.
 */
package bczp.activity.ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.cytaria.framework.base.EmpRequestParams;

/**
 * 智能推荐职位：按给定条件列出的职位结果（同期望职位结果页）
 */
public class AIResultListActivity extends SearchHopeJobTabsActivity {

    public static void show(Context context, EmpRequestParams empRequestParams) {
        Intent intent = new Intent(context, AIResultListActivity.class);
        intent.putExtra(ARGUMENT_CLASS_EMPREQUESTPARAMS, empRequestParams);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
