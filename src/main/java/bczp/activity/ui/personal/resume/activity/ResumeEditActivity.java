/*
 * Shows one online resume's contact details, self-introduction and hidden state, with rows that
 * open the contact and self-assessment editors and toggle visibility. The resume list is reloaded
 * in every onResume, so returning from either editor refreshes the text. Each list delivery picks
 * the resume whose sn matches the one passed in, or else the first one, and binds it. A change of
 * open state triggers another list load, which rebinds with the new state.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import java.util.List;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.bean.ResumeOpenState;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;

/**
 * 我的简历：显示一份在线简历（默认第一份）的联系方式、自我评价和隐藏状态，进入联系方式、自我评价的编辑页。
 */
public class ResumeEditActivity extends BaseViewModelActivity<ResumeManageViewModel> {

    /**
     * Optional; without it the first resume in the list is shown.
     */
    public static final String ARGUMENT_STRING_RES_SN = "res_sn";
    /**
     * Request codes for the contact and self-assessment editors started from the rows.
     */
    private static final int REQUEST_CODE_CONTACT = 0x01;
    private static final int REQUEST_CODE_SELF_ASSESSMENT = 0x02;

    /**
     * The resume on screen; null until a non-empty list arrives, and every row click does nothing
     * while it is null.
     */
    private Resume mResume;
    private String mResSn;
    private TextView mTvContent;
    private LinearLayout mLlList;

    /**
     * Three ways in: from a fragment without a sn (first resume shown), from a fragment for result
     * with a sn, or from any context with a sn.
     */
    public static void show(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), ResumeEditActivity.class));
    }

    public static void show(Fragment fragment, String resSn, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ResumeEditActivity.class);
        intent.putExtra(ARGUMENT_STRING_RES_SN, resSn);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void show(Context context, String resSn) {
        Intent intent = new Intent(context, ResumeEditActivity.class);
        intent.putExtra(ARGUMENT_STRING_RES_SN, resSn);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resume_simple_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mResSn = getIntent().getStringExtra(ARGUMENT_STRING_RES_SN);
        mTvContent = findViewById(R.id.tv_resume_simple_content);
        mLlList = findViewById(R.id.ll_resume_simple_list);
        // Rows are appended in this order: contact, hide/show, self-assessment.
        addItem("联系方式", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResume == null) return;
                Intent intent = new Intent(mActivity, ResumeInfoContactModifyActivity.class);
                intent.putExtra(ResumeInfoContactModifyActivity.ARGUMENT_CLASS_RESUME, mResume);
                startActivityForResult(intent, REQUEST_CODE_CONTACT);
            }
        });
        addItem("隐藏/公开简历", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResume == null) return;
                // Only the sn is sent; the view model decides the new state, and its reply
                // triggers the reload in initLifeCycles.
                mViewModel.modifyResumeOpenState(mResume.getResSn());
            }
        });
        addItem("自我评价", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResume == null) return;
                Intent intent = new Intent(mActivity, ResumeInfoSelfAssessmenModifyActivity.class);
                intent.putExtra(ResumeInfoSelfAssessmenModifyActivity.ARGUMENT_CLASS_RESUME, mResume);
                startActivityForResult(intent, REQUEST_CODE_SELF_ASSESSMENT);
            }
        });
    }

    private void addItem(String text, View.OnClickListener listener) {
        TextView item = new TextView(mActivity);
        // Padding values are raw pixels, not dp.
        item.setPadding(36, 36, 36, 36);
        item.setText(text);
        item.setOnClickListener(listener);
        mLlList.addView(item);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getResumeListLiveData().observe(this, new Observer<List<Resume>>() {
            @Override
            public void onChanged(List<Resume> resumes) {
                // Resets, then scans: the first resume is taken, and any later one whose sn equals
                // mResSn replaces it. Example: [A, B, C] with mResSn "B" gives A, then B, and C
                // doesn't match, so B is shown. With no match or no sn, A is shown. An empty list
                // leaves mResume null and the views keep their previous text.
                mResume = null;
                for (Resume resume : resumes) {
                    if (mResume == null || (mResSn != null && mResSn.equals(resume.getResSn()))) {
                        mResume = resume;
                    }
                }
                if (mResume != null) {
                    bind(mResume);
                }
            }
        });
        mViewModel.getResumeModifyOpenStateLiveData().observe(this, new Observer<ResumeOpenState>() {
            @Override
            public void onChanged(ResumeOpenState resumeOpenState) {
                // The returned state isn't read; the list is fetched again so bind shows the
                // hidden flag as the server now has it.
                mViewModel.getResumeList();
            }
        });
    }

    private void bind(Resume resume) {
        ((TextView) findViewById(R.id.tv_resume_simple_title)).setText(resume.getTitle());
        // nonNull keeps String.format from printing the word null for missing fields.
        mTvContent.setText(String.format("手机：%s\n邮箱：%s\n地址：%s\n自我评价：%s\n%s",
                nonNull(resume.getMobile()), nonNull(resume.getEmail()), nonNull(resume.getAddress()),
                nonNull(resume.getSelfIntro()), resume.isHidden() ? "简历已隐藏" : "简历公开中"));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once at start fetches the list on first show and again after
        // every return from an editor.
        mViewModel.getResumeList();
    }
}
