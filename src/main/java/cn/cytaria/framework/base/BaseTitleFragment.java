/*
 * Fragment base that fills two ViewStubs in a shared layout, one with a title bar and one with the
 * subclass content, before view binding runs. The title bar's back button asks onTurnBack whether
 * to close and finishes the host activity on CLOSE. The title text is copied from the host
 * activity's title. titleThemeDark selects the white title layout for dark backgrounds.
 */
package cn.cytaria.framework.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cytaria.framework.R;

/**
 * 包括Title布局的基类
 */
public abstract class BaseTitleFragment extends BaseFragment implements AppTurnBackHelper.OnTurnBackListener {
    protected ImageView mIvLeftBack;
    protected TextView mTitle;
    protected TextView mRightTitle;
    protected View mContentRootView;
    protected RelativeLayout mRvActivityTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.app_base_title_content_fragment;
    }


    @Override
    protected void onBindViewBefore(View view) {
        super.onBindViewBefore(view);
        ViewStub rootview = view.findViewById(R.id.lay_title);
        if (getTitleId() != 0) {
            rootview.setLayoutResource(getTitleId());
            View inflate = rootview.inflate();
            initTitleBar(inflate);
        }
        ViewStub contentView = view.findViewById(R.id.lay_content);
        if (getContentLayoutId() != 0) {
            contentView.setLayoutResource(getContentLayoutId());
            mContentRootView = contentView.inflate();
        }
    }

    protected void initTitleBar(View view) {
        mRvActivityTitle = view.findViewById(R.id.rv_activity_title);
        mIvLeftBack = view.findViewById(R.id.iv_activity_left_back);
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a CLOSE result finishes the host activity. Other results leave the back
                // action to the subclass.
                if (onTurnBack() == AppTurnBackHelper.BackPress.CLOSE) {
                    getActivity().finish();
                }
            }
        });
        mTitle = view.findViewById(R.id.tv_activity_title);
        // The text comes from the host activity's title, so getActivity() must be non-null at this
        // point.
        mTitle.setText(getActivity().getTitle());
        mRightTitle = view.findViewById(R.id.tv_right_title);
    }

    /**
     * 当当前页面有一个黑色的背景的时候界面的title需要显示为白色的，所以需要设置一个黑色的标题样式
     */
    protected boolean titleThemeDark() {
        return false;
    }

    protected int getTitleId() {
        // A dark page uses the white title layout so the title stays readable.
        if (titleThemeDark()) {
            return R.layout.app_base_title_white;
        } else {
            return R.layout.app_base_title;
        }
    }

    protected abstract int getContentLayoutId();

    /**
     * 默认返回按钮直接关闭页面
     */
    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        return AppTurnBackHelper.BackPress.CLOSE;
    }

    /**
     * 避免出现findviewById带来的麻烦
     */
    public <T extends View> T $(int viewId) {
        View view = null;
        try {
            view = mRoot.findViewById(viewId);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return (T) view;
    }
}
