/*
 * Loads the resume's basic info and fills name and sex into two edit fields. On save it writes
 * them back into the loaded object and submits the whole object. That object is kept in
 * mResumeInfoBasic and shared by the load observer, the save click and the save-result observer.
 * When the view model reports success, the stored account's name is updated, ResumeChangeEvent is
 * posted and the page closes with RESULT_OK; a false result leaves the page open.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.data.bean.AccountInfo;
import bczp.activity.data.bean.ResumeInfoBasic;
import bczp.activity.ui.personal.resume.event.ResumeChangeEvent;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;
import bczp.activity.utils.AppAccountHelper;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 基本信息：读取简历的基本信息，修改姓名和性别后保存（其余各项原样提交）。
 */
public class ResumeInfoBasicModifyActivity extends BaseViewModelActivity<ResumeManageViewModel> {

    private EditText mEtName;
    private EditText mEtSex;
    /**
     * Set by the load observer; null until then, so pressing save before the load does nothing.
     */
    private ResumeInfoBasic mResumeInfoBasic;

    public static void show(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), ResumeInfoBasicModifyActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resume_basic_modify_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mEtName = findViewById(R.id.et_resume_name);
        mEtSex = findViewById(R.id.et_resume_sex);
        findViewById(R.id.btn_resume_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResumeInfoBasic == null) return;
                // The name is required after trimming; sex may be left empty.
                if (AppTextHelper.isEmpty(mEtName.getText().toString().trim())) {
                    AppToastHelper.error("请输入姓名");
                    return;
                }
                // The loaded object is changed in place, so the account update after a successful
                // save reads the name that was just sent.
                mResumeInfoBasic.setJwName(mEtName.getText().toString().trim());
                mResumeInfoBasic.setSex(mEtSex.getText().toString().trim());
                mViewModel.modifyResumeInfoBasic(mResumeInfoBasic);
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getResumeInfoBasicLiveData().observe(this, new Observer<ResumeInfoBasic>() {
            @Override
            public void onChanged(ResumeInfoBasic resumeInfoBasic) {
                // Each delivery replaces the kept object and overwrites anything already typed
                // into the fields.
                mResumeInfoBasic = resumeInfoBasic;
                mEtName.setText(resumeInfoBasic.getJwName());
                mEtSex.setText(resumeInfoBasic.getSex());
            }
        });
        mViewModel.getResumeInfoModifyStateLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean saved) {
                if (saved) {
                    // the stored account takes the new name, which 我的 shows on the event
                    AccountInfo info = AppAccountHelper.getAccountInfo();
                    info.setJwName(mResumeInfoBasic.getJwName());
                    AppAccountHelper.setAccountInfo(info);
                    EventBus.getDefault().post(new ResumeChangeEvent());
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The reply arrives through the basic-info observer registered in initLifeCycles, which
        // fills the fields.
        mViewModel.getResumeInfoBasic();
    }
}
