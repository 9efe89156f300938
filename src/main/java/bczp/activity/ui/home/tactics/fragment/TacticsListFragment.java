/*
 * Shows a paged list of courses through TacticsViewModel, either for one category or, when
 * searchable, for a typed keyword. initView reads the arguments, passes the category to the view
 * model and wires up the keyword box and the item click. initLifeCycles replaces the list when a
 * fresh first page arrives and appends each further page. Both loading paths send the current
 * mKeyword, so a search restarts at page 1 and later pages keep that keyword.
 */
package bczp.activity.ui.home.tactics.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.home.tactics.adapter.TacticsThemeItemAdapter;
import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.ui.home.tactics.bean.TacticsRequest;
import bczp.activity.ui.home.tactics.viewmodel.TacticsViewModel;
import bczp.activity.ui.lesson.activity.LessonVideoDetailActivity;

import cn.cytaria.framework.base.BaseRvListFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * A list of courses: one category (LessonCategoryActivity) or a keyword search
 * (TacticsSearchActivity); a course opens the video pager, which pages on through the same list.
 */
public class TacticsListFragment extends BaseRvListFragment<TacticsViewModel> {

    public static final String ARGUMENT_CATE_ID = "cate_id";
    public static final String ARGUMENT_SEARCHABLE = "searchable";

    private EditText mEtKeyword;
    /**
     * Holds the keyword last submitted with the search key, not the box's live text. It starts
     * empty.
     */
    private String mKeyword = "";

    public static TacticsListFragment newInstance(Bundle args) {
        TacticsListFragment fragment = new TacticsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tactics_list_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // Falls back to an empty Bundle, so a fragment created without arguments gets category ""
        // and a hidden keyword box instead of failing on null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Every list request in the view model reads this category, so it has to be set before the
        // first load.
        mViewModel.setCateId(args.getString(ARGUMENT_CATE_ID, ""));
        mEtKeyword = mRoot.findViewById(R.id.et_tactics_keyword);
        // This only changes visibility. While the box is hidden mKeyword stays "", and every load
        // sends an empty keyword.
        mEtKeyword.setVisibility(args.getBoolean(ARGUMENT_SEARCHABLE) ? View.VISIBLE : View.GONE);
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads the list. For example, typing " resume
                // " and pressing search stores "resume" and loads page 1 again. Any other action
                // returns false, so the box handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyword = v.getText().toString().trim();
                    getContentData();
                    return true;
                }
                return false;
            }
        });
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Describes the query behind the current list so the detail screen can continue
                // it. PageIndex is the last page loaded; after two pages of 15 it is "2". The sort
                // "1" and the page size match the view model's requests.
                TacticsRequest request = new TacticsRequest();
                request.setPageIndex(String.valueOf(mViewModel.getPageMutableLiveData().getValue()));
                request.setPageSize(String.valueOf(TacticsViewModel.PAGE_SIZE));
                request.setKeyword(mKeyword);
                request.setSort("1");
                request.setCateId(args.getString(ARGUMENT_CATE_ID, ""));
                LessonVideoDetailActivity.show(TacticsListFragment.this, (ArrayList<TacticsItem>) adapter.getData(), request, position, 1);
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // A fresh first page replaces everything shown.
        mViewModel.getTacticsItemLiveData().observe(this, new Observer<ArrayList<TacticsItem>>() {
            @Override
            public void onChanged(ArrayList<TacticsItem> items) {
                mBaseAdapter.setNewData(items);
            }
        });
        // Each further page is appended after the items already shown.
        mViewModel.getMoreTacticsItemLiveData().observe(this, new Observer<ArrayList<TacticsItem>>() {
            @Override
            public void onChanged(ArrayList<TacticsItem> items) {
                mBaseAdapter.addData(items);
            }
        });
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        // Asks the view model for page 1 with the current keyword.
        mViewModel.getNewTactis(mKeyword);
    }

    @Override
    protected void getMoreContentData() {
        super.getMoreContentData();
        // Asks for the page after the last one loaded, with the same keyword.
        mViewModel.getMoreNewTactis(mKeyword);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Each fragment creates its own adapter.
        return new TacticsThemeItemAdapter();
    }
}
