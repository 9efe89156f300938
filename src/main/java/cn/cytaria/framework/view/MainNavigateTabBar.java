/*
 * A bottom navigation bar that owns a list of tabs and switches their fragments in a container
 * with id main_container. Tabs are added with addTab; init then binds a FragmentManager and
 * selects the restored or first tab. select is the single path that hides the other tabs'
 * fragments, shows or creates the chosen one, and restyles every tab. Each tab's fragment is found
 * by tag, the tab's original title, so titles must be unique. Restoring state before init defers
 * the choice of tab to init.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cn.cytaria.framework.R;

/**
 * 主页底部导航：每个 tab 有图标、标题（即 tab 的 tag）和角标，对应一个 fragment，fragment 放在
 * 页面中 id 为 main_container 的容器里，tag 为 tab 的 tag。点击 tab 先问 OnTabClickListener
 * （返回 false 不切换）；再次点击当前 tab 时，fragment 若实现 OnTabReselectListener / OnRefreshListener
 * 则回调 onTabReselect / onTabRefresh。
 */
public class MainNavigateTabBar extends LinearLayout implements View.OnClickListener {
    /**
     * The Bundle key under which the current tab's tag is saved.
     */
    private static final String KEY_CURRENT_TAG = "main_navigate_tab_bar_current_tag";

    /** tab 被再次点击 */
    public interface OnTabReselectListener {
        void onTabReselect();
    }

    /** 需要刷新 tab 页面 */
    public interface OnRefreshListener {
        void onTabRefresh();
    }

    public interface OnTabClickListener {
        /**
         * @return true 切换到该 tab，false 不切换
         */
        boolean onTabClick(ViewHolder holder);
    }

    /**
     * tab 参数：未选中、选中图标和标题（标题同时是 tab 的 tag）。
     */
    public static class TabParam {
        /**
         * Resource ids used when no theme URL is set, and as Glide placeholders while a theme URL
         * loads.
         */
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    public static class ViewHolder {
        /**
         * Fixed by addTab from the title. Later title changes from a theme leave it alone, so
         * lookups by tag keep using the original title.
         */
        public String tag;
        public TabParam pageParam;
        public ImageView tabIcon;
        public TextView tabTitle;
        public MsgView msgView;
        public Class<? extends Fragment> fragmentClass;
        /**
         * Position in add order, equal to the tab's child index in this layout.
         */
        public int tabIndex;
        /**
         * Theme icon URLs, set only by refreshTabUl; null means the resource ids are used.
         */
        String iconUrl;
        String selectIconUrl;

        public String getTag() {
            return tag;
        }
    }

    /**
     * Tab order here matches child order and the order in which theme icons are applied.
     */
    private final List<ViewHolder> mViewHolders = new ArrayList<>();
    private OnTabClickListener mTabClickListener;
    private FragmentManager mFragmentManager;
    /**
     * The selected tab; null until the first select runs with a FragmentManager.
     */
    private ViewHolder mCurrent;
    /**
     * Tag read from saved state, used by init when restoring happens before it.
     */
    private String mRestoreTag;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.framework_title_bg));
    }

    /**
     * Must be called before init, since init only chooses among tabs already added. Each tab is a
     * FrameLayout holding a vertical icon-and-title column and a hidden badge on top.
     */
    public void addTab(Class<? extends Fragment> fragmentClass, TabParam tabParam) {
        ViewHolder holder = new ViewHolder();
        holder.tag = tabParam.title;
        holder.pageParam = tabParam;
        holder.fragmentClass = fragmentClass;
        holder.tabIndex = mViewHolders.size();
        float density = getResources().getDisplayMetrics().density;
        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        int pad = (int) (5 * density);
        content.setPadding(0, pad, 0, pad);
        holder.tabIcon = new ImageView(getContext());
        int size = (int) (24 * density);
        content.addView(holder.tabIcon, new LayoutParams(size, size));
        holder.tabTitle = new TextView(getContext());
        holder.tabTitle.setText(tabParam.title);
        holder.tabTitle.setTextSize(11);
        holder.tabTitle.setGravity(Gravity.CENTER);
        content.addView(holder.tabTitle);
        tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        holder.msgView = new MsgView(getContext());
        holder.msgView.setVisibility(GONE);
        FrameLayout.LayoutParams msgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The badge sits at top center, shifted 16 dp right and 2 dp down toward the icon's
        // upper-right corner.
        msgParams.leftMargin = (int) (16 * density);
        msgParams.topMargin = (int) (2 * density);
        tab.addView(holder.msgView, msgParams);
        // The holder is stored as the view tag so onClick can get it back from the clicked view.
        tab.setTag(holder);
        tab.setOnClickListener(this);
        // Width 0 with weight 1 gives all tabs equal width.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mViewHolders.add(holder);
        // New tabs start styled as unselected.
        updateTabUi(holder, false);
    }

    public void setTabClickListener(OnTabClickListener listener) {
        mTabClickListener = listener;
    }

    /**
     * 绑定 FragmentManager 并显示第一个 tab（或恢复保存的 tab）。
     */
    public void init(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        if (mViewHolders.isEmpty()) {
            return;
        }
        // A saved tag that matches no tab falls back to the first tab.
        ViewHolder first = mRestoreTag != null ? find(mRestoreTag) : null;
        select(first != null ? first : mViewHolders.get(0));
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Clicking the selected tab skips the OnTabClickListener and only notifies the fragment; a
        // fragment implementing both interfaces gets both calls, reselect first.
        if (holder == mCurrent) {
            Fragment fragment = findFragment(holder);
            if (fragment instanceof OnTabReselectListener) {
                ((OnTabReselectListener) fragment).onTabReselect();
            }
            if (fragment instanceof OnRefreshListener) {
                ((OnRefreshListener) fragment).onTabRefresh();
            }
            return;
        }
        // The listener can block a switch by returning false; with no listener every switch goes
        // through.
        if (mTabClickListener != null && !mTabClickListener.onTabClick(holder)) {
            return;
        }
        select(holder);
    }

    private ViewHolder find(String tag) {
        for (ViewHolder holder : mViewHolders) {
            // Returns the first tab with that tag, so a later tab with a duplicate title can't be
            // reached by tag.
            if (holder.tag.equals(tag)) {
                return holder;
            }
        }
        return null;
    }

    private Fragment findFragment(ViewHolder holder) {
        // Null before init, which callers treat as no fragment yet.
        return mFragmentManager == null ? null : mFragmentManager.findFragmentByTag(holder.tag);
    }

    private void select(ViewHolder holder) {
        // Before init there is no FragmentManager, so nothing is selected and mCurrent stays
        // unchanged.
        if (mFragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Every other tab's existing fragment is hidden rather than removed, so its state survives
        // switching.
        for (ViewHolder h : mViewHolders) {
            Fragment f = findFragment(h);
            if (f != null && h != holder) {
                transaction.hide(f);
            }
        }
        Fragment fragment = findFragment(holder);
        if (fragment == null) {
            try {
                // The first visit creates the fragment through its public no-argument constructor;
                // a failure is rethrown as IllegalStateException.
                fragment = holder.fragmentClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + holder.fragmentClass, e);
            }
            transaction.add(R.id.main_container, fragment, holder.tag);
        } else {
            transaction.show(fragment);
        }
        // The transaction is committed asynchronously and is allowed after state has been saved;
        // mCurrent and the tab styles update at once.
        transaction.commitAllowingStateLoss();
        mCurrent = holder;
        for (ViewHolder h : mViewHolders) {
            updateTabUi(h, h == holder);
        }
    }

    private void updateTabUi(ViewHolder holder, boolean selected) {
        // A non-empty theme URL wins, and Glide shows the resource icon as a placeholder while it
        // loads.
        String url = selected ? holder.selectIconUrl : holder.iconUrl;
        if (url != null && !url.isEmpty()) {
            Glide.with(getContext()).load(url)
                    .placeholder(selected ? holder.pageParam.iconSelectedResId : holder.pageParam.iconResId)
                    .into(holder.tabIcon);
        } else {
            holder.tabIcon.setImageResource(selected ? holder.pageParam.iconSelectedResId : holder.pageParam.iconResId);
        }
        // The title color and selected state follow the same flag as the icon.
        holder.tabTitle.setTextColor(getResources().getColor(selected ? R.color.framework_primary : R.color.framework_text_secondary));
        holder.tabTitle.setSelected(selected);
    }

    /**
     * 切换到 tag 对应的 tab（不经过 OnTabClickListener）。
     */
    public void setCurrentSelectedTab(String tag) {
        // Unknown tags are ignored, and the OnTabClickListener is not consulted.
        ViewHolder holder = find(tag);
        if (holder != null) {
            select(holder);
        }
    }

    public String getCurrentTag() {
        // An empty string when nothing is selected yet, which is also what gets saved.
        return mCurrent == null ? "" : mCurrent.tag;
    }

    /**
     * 把 tag 对应 tab 的页面换成 fragmentClass 的新实例并切换过去。
     */
    public void setTabFragment(Class<? extends Fragment> fragmentClass, String tag) {
        ViewHolder holder = find(tag);
        if (holder == null || mFragmentManager == null) {
            return;
        }
        holder.fragmentClass = fragmentClass;
        Fragment old = findFragment(holder);
        if (old != null) {
            // The old fragment is removed synchronously so that select below finds nothing under
            // the tag and creates an instance of the new class.
            mFragmentManager.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        select(holder);
    }

    public void setTabGone(int index) {
        // index is the child position, that is, the order tabs were added; out-of-range values are
        // ignored, and hiding a tab leaves the selection as it is.
        if (index >= 0 && index < getChildCount()) {
            getChildAt(index).setVisibility(GONE);
        }
    }

    public void setTabVisit(int index) {
        if (index >= 0 && index < getChildCount()) {
            getChildAt(index).setVisibility(VISIBLE);
        }
    }

    /**
     * 角标显示数字，0 或 null 隐藏。
     */
    public void showMsgView(String tag, Integer count) {
        ViewHolder holder = find(tag);
        if (holder != null) {
            // A null count is passed on as 0.
            holder.msgView.setMsgCount(count == null ? 0 : count);
        }
    }

    /**
     * 大于 0 时显示小红点，否则隐藏。
     */
    public void showMsgView2(String tag, Integer count) {
        ViewHolder holder = find(tag);
        if (holder != null) {
            // A null or non-positive count hides the badge.
            if (count != null && count > 0) {
                holder.msgView.showDot();
            } else {
                holder.msgView.setVisibility(GONE);
            }
        }
    }

    public void clearAllMsgView() {
        for (ViewHolder holder : mViewHolders) {
            holder.msgView.setVisibility(GONE);
        }
    }

    /**
     * 让 tag 对应的页面（已创建且实现 OnRefreshListener 时）刷新。
     */
    public void updateFragment(String tag) {
        ViewHolder holder = find(tag);
        if (holder != null) {
            Fragment fragment = findFragment(holder);
            // Tabs whose fragment was never created, or doesn't implement OnRefreshListener, are
            // skipped.
            if (fragment instanceof OnRefreshListener) {
                ((OnRefreshListener) fragment).onTabRefresh();
            }
        }
    }

    public void updateAllFragment() {
        for (ViewHolder holder : mViewHolders) {
            updateFragment(holder.tag);
        }
    }

    /**
     * 按主题设置各 tab 的图标（按 tab 顺序）和标题。
     */
    public void refreshTabUl(AppThemeInfo themeInfo) {
        // Icons pair with tabs by position; extra entries on either side are ignored.
        List<AppThemeInfo.TabIcon> icons = themeInfo.getIconList();
        for (int i = 0; i < mViewHolders.size() && i < icons.size(); i++) {
            ViewHolder holder = mViewHolders.get(i);
            AppThemeInfo.TabIcon icon = icons.get(i);
            holder.iconUrl = icon.getIcon();
            holder.selectIconUrl = icon.getSelectIcon();
            // A null or empty name keeps the current title, and the tag stays the original title
            // either way.
            if (icon.getName() != null && !icon.getName().isEmpty()) {
                holder.tabTitle.setText(icon.getName());
            }
            // Restyles the tab so the new icons show at once, with the selected variant on the
            // current tab.
            updateTabUi(holder, holder == mCurrent);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_CURRENT_TAG, getCurrentTag());
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        mRestoreTag = savedInstanceState.getString(KEY_CURRENT_TAG);
        // If init already ran, the tab switches now; otherwise init reads mRestoreTag later.
        if (mFragmentManager != null && mRestoreTag != null) {
            setCurrentSelectedTab(mRestoreTag);
        }
    }
}
