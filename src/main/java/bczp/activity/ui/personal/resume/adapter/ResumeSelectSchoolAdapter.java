/*
 * Shows school names and colors the first match of the current keyword in each one. setKeyWord
 * only stores the keyword, so rows change only after the owner rebinds them, for example by
 * setting new data.
 */
package bczp.activity.ui.personal.resume.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.List;

import bczp.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 学校搜索结果：学校名里的关键字用主色标出。
 */
public class ResumeSelectSchoolAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String mKeyWord = "";

    public ResumeSelectSchoolAdapter(List<String> data) {
        super(R.layout.resume_school_item, data);
    }

    public void setKeyWord(String keyWord) {
        // Null becomes "", so convert never needs a null check.
        mKeyWord = keyWord == null ? "" : keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SpannableString text = new SpannableString(item);
        // An empty keyword gives -1, so nothing is colored. Only the first match is colored:
        // keyword "大学" in "北京大学" gives start 2 and end 4.
        int start = mKeyWord.isEmpty() ? -1 : item.indexOf(mKeyWord);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_primary_color)),
                    start, start + mKeyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_school_name, text);
    }
}
