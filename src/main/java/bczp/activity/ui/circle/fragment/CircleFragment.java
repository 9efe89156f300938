/*
 * Hosts the circle feed. The title bar's right text opens the post screen. A menu view opens a
 * pop-up showing the unread count. The list itself lives in a child fragment. Both actions first
 * pass the login check. A successful post comes back through onActivityResult and refreshes that
 * child list.
 */
package bczp.activity.ui.circle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import bczp.activity.R;
import bczp.activity.dao.AppUnReadMsgCountEntity;
import bczp.activity.dao.AppUnReadMsgCountEntity_;
import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.circle.activity.CirclePostActivity;
import bczp.activity.ui.circle.view.CircleMenuPop;
import bczp.activity.utils.AppAccountHelper;

import cn.cytaria.framework.base.BaseTitleFragment;

/**
 * 职圈：推荐列表，标题栏“发布”发动态，“我的”打开职圈菜单（我发布的、我参与的、回复我的）。
 */
public class CircleFragment extends BaseTitleFragment {

    /**
     * Matched in onActivityResult. The result reaches this fragment because startActivityForResult
     * is called on the fragment itself, not on its activity.
     */
    public static final int REQUEST_CODE_POST = 1;

    private CircleRecommendMsgListFragment mListFragment;

    public static CircleFragment newInstance() {
        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.circle_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitle.setText("职圈");
        mRightTitle.setText("发布");
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setOnClickListener(v -> {
            // The post screen opens only when triggerlogin returns true; otherwise this tap starts
            // nothing.
            if (AppAccountHelper.triggerlogin(getActivity(), true)) {
                startActivityForResult(new Intent(getActivity(), CirclePostActivity.class), REQUEST_CODE_POST);
            }
        });
        mRoot.findViewById(R.id.tv_circle_menu).setOnClickListener(this::showMenu);
        // An existing child is looked up first, so a re-created view reuses the list the child
        // manager restored instead of adding a second one. commitNow attaches a new list at once,
        // so mListFragment is ready when initView returns.
        mListFragment = (CircleRecommendMsgListFragment) getChildFragmentManager().findFragmentById(R.id.fl_circle_list);
        if (mListFragment == null) {
            mListFragment = CircleRecommendMsgListFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.fl_circle_list, mListFragment).commitNow();
        }
    }

    private void showMenu(View anchor) {
        // A menu tap that fails the login check shows no pop-up at all.
        if (!AppAccountHelper.triggerlogin(getActivity(), true)) {
            return;
        }
        // Reads the first stored unread-count row whose type equals the given string; when there
        // is no row, the pop-up is given 0.
        AppUnReadMsgCountEntity unread = ObjectBox.get().boxFor(AppUnReadMsgCountEntity.class)
                .query(AppUnReadMsgCountEntity_.type.equal("cricle")).build().findFirst();
        CircleMenuPop pop = new CircleMenuPop(getActivity());
        pop.setUnReadMsgCount(unread == null ? 0 : unread.getCount());
        pop.showAsDropDown(anchor, 0, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A published post shows at the top of the refreshed feed.
        if (requestCode == REQUEST_CODE_POST && resultCode == Activity.RESULT_OK) {
            mListFragment.onTabRefresh();
        }
    }
}
