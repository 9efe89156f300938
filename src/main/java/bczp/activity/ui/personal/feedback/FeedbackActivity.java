/*
 * The feedback screen. initData asks the view model for the feedback types and for past feedback.
 * The type data rebuilds the radio group, tagging each button with its type's code, and the list
 * data rebuilds a plain text list. Submitting requires a checked type and non-blank text, then
 * sends the checked button's code with the text. The success data clears the text and reloads the
 * past list.
 */
package bczp.activity.ui.personal.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.data.bean.FeedbackItemData;
import bczp.activity.data.bean.FeedbackTypeData;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;

/**
 * 意见反馈: pick a type, write the feedback and send it; below, the feedback sent before.
 */
public class FeedbackActivity extends BaseViewModelActivity<FeedbackViewModel> {
    private RadioGroup mRgType;
    private EditText mEtContent;
    private LinearLayout mLlList;

    public static void show(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // A context that is not an activity, such as the application, needs the new-task flag to
        // start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_feedback_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText(getTitle());
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mRgType = findViewById(R.id.rg_feedback_type);
        mEtContent = findViewById(R.id.et_feedback_content);
        mLlList = findViewById(R.id.ll_feedback_list);
        findViewById(R.id.tv_feedback_submit).setOnClickListener(v -> {
            // With nothing checked, getCheckedRadioButtonId gives -1, and findViewById(-1) returns
            // null, which the next check catches.
            RadioButton checked = findViewById(mRgType.getCheckedRadioButtonId());
            String content = mEtContent.getText().toString().trim();
            if (checked == null) {
                AppToastHelper.error("请选择反馈类型");
            } else if (AppTextHelper.isEmpty(content)) {
                AppToastHelper.error("请填写反馈内容");
            } else {
                // The type is sent as the code stored in the button's tag, not as its label.
                mViewModel.feedback((String) checked.getTag(), content);
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getFeedbackTypeListLiveData().observe(this, types -> {
            // Clearing first means a repeat delivery replaces the buttons instead of adding a
            // second set; any previous check is lost along with them.
            mRgType.removeAllViews();
            for (FeedbackTypeData type : types) {
                RadioButton button = new RadioButton(this);
                button.setText(type.getName());
                button.setTag(type.getCode());
                mRgType.addView(button);
            }
        });
        mViewModel.getFeedbackLiveData().observe(this, s -> {
            // The list is reloaded so the new feedback appears; only the text is cleared, and the
            // chosen type stays checked.
            AppToastHelper.show("提交成功，感谢您的反馈");
            mEtContent.setText("");
            mViewModel.getFeedbackList();
        });
        mViewModel.getFeedbackListLiveData().observe(this, list -> {
            mLlList.removeAllViews();
            for (FeedbackItemData item : list) {
                TextView view = new TextView(this);
                // The padding is in raw pixels, 12 at top and bottom.
                view.setPadding(0, 12, 0, 12);
                // For category "功能", content "ok" and no reply, this gives two lines, "功能：ok" and
                // then the create time; a reply adds a third line, "回复：" followed by the reply.
                view.setText(item.getCategoryName() + "：" + item.getContent() + "\n" + item.getCreateTime()
                        + (AppTextHelper.isEmpty(item.getReply()) ? "" : "\n回复：" + item.getReply()));
                mLlList.addView(view);
            }
        });
    }

    @Override
    protected void initData() {
        mViewModel.getFeedbackTypeList();
        mViewModel.getFeedbackList();
    }
}
