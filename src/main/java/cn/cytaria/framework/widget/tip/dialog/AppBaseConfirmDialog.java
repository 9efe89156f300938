/*
 * Confirm dialog built on BaseDialog. onCreateView inflates the layout and caches the title,
 * content and button views; setUiBeforShow copies the values from the chained setters onto them
 * before each show. With one button, the left button and the divider are hidden, and the right
 * button takes the first text and the first listener. With two buttons, texts and listeners map
 * left to right by index.
 */
package cn.cytaria.framework.widget.tip.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.cytaria.framework.R;
import cn.cytaria.framework.widget.tip.OnBtnClickL;

/**
 * 确认对话框：标题、内容、一个或两个按钮（btnNum，默认两个：左"取消"右"确定"）。
 * 按钮没有设置监听时点击只关闭对话框。
 */
public class AppBaseConfirmDialog extends BaseDialog<AppBaseConfirmDialog> {
    protected String mTitle;
    protected CharSequence mContent;
    /**
     * A value of 1 means single-button mode; every other value shows both buttons.
     */
    protected int mBtnNum = 2;
    protected int mContentGravity = android.view.Gravity.CENTER;
    protected String[] mBtnTexts;
    protected OnBtnClickL[] mBtnClickLs;
    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected TextView mTvLeft;
    protected TextView mTvRight;

    public AppBaseConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.framework_confirm_dialog, null);
        mTvTitle = view.findViewById(R.id.framework_tv_dialog_title);
        mTvContent = view.findViewById(R.id.framework_tv_dialog_content);
        mTvLeft = view.findViewById(R.id.framework_tv_dialog_left);
        mTvRight = view.findViewById(R.id.framework_tv_dialog_right);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        // The title row is hidden when the title is null or empty, so content-only dialogs need no
        // title call.
        mTvTitle.setVisibility(mTitle == null || mTitle.isEmpty() ? View.GONE : View.VISIBLE);
        mTvContent.setText(mContent);
        mTvContent.setGravity(mContentGravity);
        boolean one = mBtnNum == 1;
        mTvLeft.setVisibility(one ? View.GONE : View.VISIBLE);
        // mContentView is set by BaseDialog.onCreate before onStart calls this, so the lookup has
        // a view to search.
        mContentView.findViewById(R.id.framework_v_dialog_divider).setVisibility(one ? View.GONE : View.VISIBLE);
        // Texts are only written when btnText was called; otherwise the layout's own texts stay.
        // With two buttons and a single text, only the left button changes.
        if (mBtnTexts != null) {
            if (one) {
                mTvRight.setText(mBtnTexts[0]);
            } else {
                mTvLeft.setText(mBtnTexts[0]);
                if (mBtnTexts.length > 1) {
                    mTvRight.setText(mBtnTexts[1]);
                }
            }
        }
        // Listeners are reattached on every show. Example: btnNum(1) and setOnBtnClickL(a) make
        // the visible right button run a, through index 0.
        mTvLeft.setOnClickListener(click(0));
        mTvRight.setOnClickListener(click(one ? 0 : 1));
    }

    /**
     * The listener reads mBtnClickLs at click time, so listeners set after show still apply. An
     * index past the array or a null entry falls back to dismiss(). Example: two buttons and
     * setOnBtnClickL(a) make left run a and right dismiss. A registered listener must close the
     * dialog itself.
     */
    private View.OnClickListener click(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickLs != null && index < mBtnClickLs.length && mBtnClickLs[index] != null) {
                    mBtnClickLs[index].onBtnClick();
                } else {
                    dismiss();
                }
            }
        };
    }

    public AppBaseConfirmDialog title(String title) {
        mTitle = title;
        return this;
    }

    public AppBaseConfirmDialog content(CharSequence content) {
        mContent = content;
        return this;
    }

    public AppBaseConfirmDialog contentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    public AppBaseConfirmDialog btnNum(int btnNum) {
        mBtnNum = btnNum;
        return this;
    }

    public AppBaseConfirmDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    /**
     * 按钮监听，顺序同按钮（一个按钮时只有一个）。
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        // The varargs array is stored by reference; its index i drives the i-th button as
        // described in click.
        mBtnClickLs = onBtnClickLs;
    }
}
