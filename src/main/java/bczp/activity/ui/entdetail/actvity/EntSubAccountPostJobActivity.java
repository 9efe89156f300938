/*
 * Reuses the parent's job list but also passes an enterprise account id, so the parent's initData
 * sends that id instead of an empty string.
 */
package bczp.activity.ui.entdetail.actvity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 企业子账号发布的在招职位
 */
public class EntSubAccountPostJobActivity extends EntAccountPostJobActivity {

    public static void show(Context context, String entSn, String entAccountId) {
        Intent intent = new Intent(context, EntSubAccountPostJobActivity.class);
        intent.putExtra(ARGUMENT_STRING_ENT_SN, entSn);
        intent.putExtra(ARGUMENT_STRING_ENT_ACCOUNT_ID, entAccountId);
        // Non-Activity contexts need the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
