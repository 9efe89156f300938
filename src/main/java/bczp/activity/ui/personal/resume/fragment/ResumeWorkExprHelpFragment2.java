/*
 * Shows a list of title and content entries, each with a "使用" action label. initView builds the
 * adapter, initLifeCycles subscribes it to getListLiveData, and initData calls loadList, whose
 * result reaches the adapter through that LiveData. Subclasses override only those two hooks to
 * show other data.
 */
package bczp.activity.ui.personal.resume.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.bean.ResumeWorkExprhelp2;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import cn.cytaria.framework.base.BaseViewModelFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 工作内容帮助页"内容模板"：通用的填写模板，点一条把它插入编辑框
 * （{@link ResumeInfoWorkContentModifyFragment#setText}）。
 */
public class ResumeWorkExprHelpFragment2 extends BaseViewModelFragment<ResumeManageViewModel> {

    /**
     * Created in initView. The observer set up in initLifeCycles uses it, so initView must run
     * before any data arrives.
     */
    private BaseQuickAdapter<ResumeWorkExprhelp2, BaseViewHolder> mAdapter;

    public static ResumeWorkExprHelpFragment2 newInstance() {
        return new ResumeWorkExprHelpFragment2();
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
        // Each row gets the entry's title and content, plus a fixed "使用" label on the action view.
        mAdapter = new BaseQuickAdapter<ResumeWorkExprhelp2, BaseViewHolder>(R.layout.extras_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, ResumeWorkExprhelp2 item) {
                helper.setText(R.id.tv_extras_item_title, item.getTitle())
                        .setText(R.id.tv_extras_item_content, item.getContent())
                        .setText(R.id.tv_extras_item_action, "使用");
            }
        };
        // The cast requires this fragment to be a child of ResumeInfoWorkContentModifyFragment.
        // With any other parent it throws ClassCastException, and with no parent it throws
        // NullPointerException.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ((ResumeInfoWorkContentModifyFragment) getParentFragment()).setText(mAdapter.getItem(position).getContent()));
        list.setAdapter(mAdapter);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The unchecked cast is needed because getListLiveData returns a wildcard list type. Each
        // new value replaces the adapter's whole list, and observing with this as owner ties the
        // subscription to the fragment's lifecycle.
        getListLiveData().observe(this, list -> mAdapter.setNewData((List<ResumeWorkExprhelp2>) list));
    }

    /** The list shown; {@link ResumeWorkExprHelpFragment1} shows its own. */
    protected LiveData<? extends List<? extends ResumeWorkExprhelp2>> getListLiveData() {
        return mViewModel.getResumeWorkExprHelp2LiveData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the request once the data phase begins; the result comes back through the
        // LiveData observed above, not through a return value.
        loadList();
    }

    protected void loadList() {
        // Loads the general templates that feed getResumeWorkExprHelp2LiveData.
        mViewModel.getResumeWorkExprHelp2();
    }
}
