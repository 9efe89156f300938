/*
 * Keyword picker driven by the view model. Typing sends the trimmed text for suggestions, and
 * three LiveData streams (suggestions, history and job sections) are observed in initLifeCycles;
 * each emission rebuilds its container from scratch. History and sections are requested once in
 * initData, and the add, remove and clear calls made here do not request history again, so the
 * shown tags change only through the history LiveData. Every word view, the search button and the
 * IME search action end in onKeyWordPicked, which subclasses override to change what a pick does.
 */
package bczp.activity.ui.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.dao.SearchHistoryKeyWordEntity;
import bczp.activity.ui.search.bean.JobSection;
import bczp.activity.ui.search.viewmodel.ResumeSearcherKeyWordViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppTextHelper;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

/**
 * 关键词页：输入时给出联想词，下方是搜索历史（最多 7 条，可逐条删除或清空）和职位分类词。
 * 选定关键词后以 "search_keyword" 返回给打开它的搜索页。
 */
public class SearchReKeyWordListActivity extends BaseViewModelActivity<ResumeSearcherKeyWordViewModel> {

    /**
     * The same key carries both the incoming keyword used to prefill the box and the picked
     * keyword in the result intent.
     */
    public static final String ARGUMENT_SEARCH_KEYWORD = "search_keyword";

    public static void show(Activity activity, int requestCode, String keyWord) {
        activity.startActivityForResult(intent(activity, keyWord), requestCode);
    }

    public static void show(Fragment fragment, int requestCode, String keyWord) {
        fragment.startActivityForResult(intent(fragment.getContext(), keyWord), requestCode);
    }

    private static Intent intent(android.content.Context context, String keyWord) {
        Intent intent = new Intent(context, SearchReKeyWordListActivity.class);
        intent.putExtra(ARGUMENT_SEARCH_KEYWORD, keyWord);
        return intent;
    }

    /**
     * Protected so subclasses can read the query; the other views stay private to this screen.
     */
    protected EditText mEtSearch;
    private LinearLayout mLLSuggest;
    /**
     * Wrapper around the history tags, hidden whenever there is no history to show.
     */
    private View mLLHistory;
    private FlowLayout mFlHistory;
    private LinearLayout mLLSections;

    @Override
    protected int getLayoutId() {
        return R.layout.search_keyword_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mEtSearch = findViewById(R.id.et_search);
        mLLSuggest = findViewById(R.id.ll_suggest);
        mLLHistory = findViewById(R.id.ll_history);
        mFlHistory = findViewById(R.id.fl_history);
        mLLSections = findViewById(R.id.ll_sections);
        // The box is prefilled before the TextWatcher is attached, so the prefilled text does not
        // send a suggestion request.
        String keyWord = getIntent().getStringExtra(ARGUMENT_SEARCH_KEYWORD);
        if (AppTextHelper.isNoEmpty(keyWord)) {
            mEtSearch.setText(keyWord);
        }
        mEtSearch.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Blank input clears the suggestions locally without a query; otherwise the
                // trimmed text is sent, so "  java " asks for "java".
                if (s.toString().trim().isEmpty()) {
                    mLLSuggest.removeAllViews();
                } else {
                    mViewModel.getResumeSeacherKeyWordList(s.toString().trim());
                }
            }
        });
        // Only the IME search action is consumed; returning false for any other action lets the
        // default handling run.
        mEtSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onKeyWordPicked(mEtSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> onKeyWordPicked(mEtSearch.getText().toString().trim()));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.iv_clear_history).setOnClickListener(v -> mViewModel.removeAllResumeSearcherHistoryKeyWords());
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The box is checked again when results arrive, so a response that lands after the user
        // has cleared the text does not fill the list again. A null list only clears it.
        mViewModel.getResumeSeacherKeyWordListLiveData().observe(this, keys -> {
            mLLSuggest.removeAllViews();
            if (keys != null && !mEtSearch.getText().toString().trim().isEmpty()) {
                for (String key : keys) {
                    mLLSuggest.addView(wordView(key, R.layout.search_keyword_suggest_item));
                }
            }
        });
        mViewModel.getResumeSearchHistoryKeyWordEntityLiveData().observe(this, this::showHistory);
        mViewModel.getJobSectionCategoryLiveData().observe(this, this::showSections);
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getResumeSearcherHistoryKeyWordList();
        mViewModel.getJobSectionCategoryData();
    }

    /**
     * Null or empty input hides the whole history block; a null list returns right after hiding,
     * with the old tags already removed.
     */
    private void showHistory(List<SearchHistoryKeyWordEntity> history) {
        mFlHistory.removeAllViews();
        mLLHistory.setVisibility(history == null || history.isEmpty() ? View.GONE : View.VISIBLE);
        if (history == null) {
            return;
        }
        // A plain tap on a tag picks its word through wordView. The long press deletes the entry
        // instead, and returning true stops the tap from also firing.
        for (SearchHistoryKeyWordEntity entity : history) {
            TextView view = wordView(entity.getKeyWord(), R.layout.search_keyword_tag_item);
            // 长按删除这一条
            view.setOnLongClickListener(v -> {
                mViewModel.removeOneResumeSearcherHistoryKeyWord(entity.getKeyWord());
                return true;
            });
            mFlHistory.addView(view);
        }
    }

    /**
     * For each section it adds a title and then a FlowLayout of its keys, all stacked in
     * mLLSections. A section with a null key list still gets its title and an empty FlowLayout.
     */
    private void showSections(JobSection jobSection) {
        mLLSections.removeAllViews();
        if (jobSection == null || jobSection.getSections() == null) {
            return;
        }
        for (JobSection.Section section : jobSection.getSections()) {
            TextView title = (TextView) getLayoutInflater().inflate(R.layout.search_keyword_section_title, mLLSections, false);
            title.setText(section.getName());
            mLLSections.addView(title);
            // Created in code rather than inflated, so it uses FlowLayout's constructor defaults
            // for spacing.
            FlowLayout flowLayout = new FlowLayout(this);
            if (section.getKeys() != null) {
                for (String key : section.getKeys()) {
                    flowLayout.addView(wordView(key, R.layout.search_keyword_tag_item));
                }
            }
            mLLSections.addView(flowLayout);
        }
    }

    /**
     * Inflated without a parent, so the layout root's layout_ attributes are ignored and the
     * container's default params apply when the view is added. A tap on the view picks its word.
     */
    private TextView wordView(String word, int layoutId) {
        TextView view = (TextView) getLayoutInflater().inflate(layoutId, null, false);
        view.setText(word);
        view.setOnClickListener(v -> onKeyWordPicked(word));
        return view;
    }

    /**
     * 记入历史后交给搜索页；空关键词不记历史
     */
    protected void onKeyWordPicked(String keyWord) {
        // Words failing isNoEmpty skip history but still finish with RESULT_OK, so the caller also
        // receives an empty keyword.
        if (AppTextHelper.isNoEmpty(keyWord)) {
            mViewModel.addResumeSearcherHistoryKeyWord(keyWord);
        }
        Intent data = new Intent();
        data.putExtra(ARGUMENT_SEARCH_KEYWORD, keyWord);
        setResult(RESULT_OK, data);
        finish();
    }
}
