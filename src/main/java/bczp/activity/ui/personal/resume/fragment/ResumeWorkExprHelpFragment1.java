package bczp.activity.ui.personal.resume.fragment;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.activity.ResumeInfoWorkContentModifyActivity;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.bean.ResumeInfoWorkTempleteTag;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import cn.cytaria.framework.base.BaseViewModelFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 工作内容帮助页"优质范例"：按职位取得的范例，点一条把它的内容插入编辑框
 * （{@link ResumeInfoWorkContentModifyFragment#setText}）。
 */
public class ResumeWorkExprHelpFragment1 extends BaseViewModelFragment<ResumeManageViewModel> {

    private Resume.ExperienceListBean mExperienceListBean;
    private BaseQuickAdapter<ResumeInfoWorkTempleteTag, BaseViewHolder> mAdapter;

    public static ResumeWorkExprHelpFragment1 newInstance(Bundle bundle) {
        ResumeWorkExprHelpFragment1 fragment = new ResumeWorkExprHelpFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.extras_help_list_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView list = mRoot.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<ResumeInfoWorkTempleteTag, BaseViewHolder>(R.layout.extras_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, ResumeInfoWorkTempleteTag item) {
                helper.setText(R.id.tv_extras_item_title, item.getTitle())
                        .setText(R.id.tv_extras_item_content, item.getContent())
                        .setText(R.id.tv_extras_item_action, "使用");
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ((ResumeInfoWorkContentModifyFragment) getParentFragment()).setText(mAdapter.getItem(position).getContent()));
        list.setAdapter(mAdapter);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        mExperienceListBean = (Resume.ExperienceListBean) bundle.getSerializable(ResumeInfoWorkContentModifyActivity.ARGUMENT_CLASS_EXPERIENCELISTBEAN);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getResumeInfoWorkTempleteTagsLiveData().observe(this, list -> mAdapter.setNewData(list));
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getResumeInfoWorkTempleteTags(mExperienceListBean.getJob());
    }
}
