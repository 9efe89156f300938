/*
 * Lets the user report a circle item with a written reason. initArguments reads the report id and
 * type from the bundle, and the reason field keeps a character count label up to date. The
 * right-title button sends the id, the type and the reason to CircleDetailViewModel.reportCircle
 * after rejecting an empty reason. A result from the view model opens a confirmation dialog, and
 * closing the dialog finishes the host activity; the back button finishes it at once.
 */
package bczp.activity.ui.circle.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.circle.viewmodel.CircleDetailViewModel;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.SpanableHelper;
import cn.cytaria.framework.widget.tip.dialog.AppBaseConfirmDialog;

/**
 * @Description : 动态举报
 */
public class MsgReportFragment extends BaseViewModelFragment<CircleDetailViewModel> {

    public static MsgReportFragment newInstance(Bundle bundle) {

        MsgReportFragment fragment = new MsgReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.tv_job_report_font_tips)
    TextView mTvJobReportFontTips;
    @BindView(R.id.et_report_content)
    EditText mEtReportContent;
    @BindView(R.id.tv_report_title)
    TextView mTvReportTitle;

    /**
     * Filled from the arguments in initArguments and sent unchanged with the report.
     */
    public String mReportId;
    public int mReportType;

    @Override
    protected int getContentLayoutId() {
        return R.layout.job_detail_report_activity;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // If a key is missing, Bundle returns null for the string and 0 for the int.
        mReportId = bundle.getString("argument_int_report_id");
        mReportType = bundle.getInt("argument_int_report_type");
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Any emission counts as success; the string value is not used.
        mViewModel.getReportLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                AppBaseConfirmDialog appBaseConfirmDialog = new AppBaseConfirmDialog(getContext())
                        .title("举报成功")
                        .content(getString(R.string.app_feed_back_tip))
                        .btnText("确定");
                // Finishing on dismiss, rather than on the button, closes the screen however the
                // dialog is dismissed.
                appBaseConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getActivity().finish();
                    }
                });
                appBaseConfirmDialog.show();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The title's own text is passed to setRedKeyWord with the escaped asterisk pattern, so
        // asterisks in the title are highlighted.
        mTvReportTitle.setText(SpanableHelper.setRedKeyWord(mTvReportTitle.getText().toString(), "\\*"));
        mEtReportContent.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label shows the raw length: "abc" shows 3, and text that AppTextHelper
                // treats as empty shows 0.
                if (AppTextHelper.isEmpty(s.toString())) {
                    mTvJobReportFontTips.setText("0");
                } else {
                    mTvJobReportFontTips.setText(String.valueOf(s.length()));
                }
            }

        });
    }

    @OnClick({R.id.iv_activity_left_back, R.id.iv_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right_title:
                String content = mEtReportContent.getText().toString();
                // An empty reason stops here with a toast, and no request is sent.
                if (AppTextHelper.isEmpty(content)){
                    AppToastHelper.show("举报理由不能为空");
                    return;
                }
                mViewModel.reportCircle(mReportId,mReportType,content);
                break;
            case R.id.iv_activity_left_back:
                getActivity().finish();
                break;

            default:
                break;
        }
    }

}
