/*
 * Lists the account's education records as plain text rows built in code. Tapping a row opens the
 * edit screen for that record, and the add button opens it for a new, empty record. The list is
 * refetched in every onResume, so it is reloaded on return from the edit screen.
 */
package bczp.activity.ui.verify.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.ui.verify.VerifyProductViewModel;
import bczp.activity.ui.verify.bean.EduVerificationInfo;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.base.ResumeInfoDataProvider;

/** 学历认证: the account's education records (tap to view or edit) and 添加学历. */
public class EduVerifyListActivity extends BaseViewModelActivity<VerifyProductViewModel> {

    public static void show(Context context) {
        Intent intent = new Intent(context, EduVerifyListActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_edu_verify_list_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText(getTitle());
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        // A fresh EduVerify has every field null, including Id.
        findViewById(R.id.tv_edu_add).setOnClickListener(v -> EduVerifyEditActivity.show(this, new EduVerificationInfo.EduVerify()));
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getEduListLiveData().observe(this, list -> {
            LinearLayout layout = findViewById(R.id.ll_edu_list);
            // The list is rebuilt from scratch on each delivery, so repeated loads don't stack
            // duplicate rows.
            layout.removeAllViews();
            for (EduVerificationInfo.EduVerify verify : list) {
                TextView item = new TextView(this);
                item.setPadding(32, 32, 32, 32);
                // Learn holds an education id that is turned into its name here; a row reads
                // school · education name · ShowState.
                item.setText(verify.getSchool() + " · " + ResumeInfoDataProvider.getEducationById(verify.getLearn())
                        + " · " + verify.getShowState());
                item.setOnClickListener(v -> EduVerifyEditActivity.show(this, verify));
                layout.addView(item);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewModel.loadEduList();
    }
}
