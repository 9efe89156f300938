/*
 * Base for the framework's screens. onCreate fixes the order of the setup hooks, so views exist
 * before arguments and data are handled. Saved state reaches onRestore before those hooks run, and
 * onSave is its counterpart, called from onSaveInstanceState. onBackPressed lets a screen veto
 * closing through onTurnBack. addFragment switches fragments in a container by hiding them rather
 * than removing them.
 */
package cn.cytaria.framework.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：设置状态栏样式，加载 getLayoutId() 并用 ButterKnife 绑定，
 * 然后依次调用 initTitle、initView、initLifeCycles、initArguments（有 extras 时）和 initData。
 * 返回键先询问 onTurnBack，CLOSE 时才关闭页面。
 */
public abstract class BaseActivity extends AppCompatActivity implements AppTurnBackHelper.OnTurnBackListener {

    /**
     * 状态栏样式：FULL 内容延伸到状态栏下、浅色图标；FULLDARK 同上、深色图标；
     * TRANSPARENT/TRANSPARENTDARK 透明状态栏，内容在状态栏下方。
     */
    public enum StatusBarStyle {
        FULL, FULLDARK, TRANSPARENT, TRANSPARENTDARK
    }

    /**
     * Same object as this, so inner classes can use it instead of BaseActivity.this.
     */
    protected BaseActivity mActivity;
    protected Bundle mBundle;
    protected Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Window flags are set before the content view is attached.
        applyStatusBar(initStatusBar());
        onBeforeSetContentView();
        // A layout id of 0 skips both setContentView and ButterKnife, leaving mUnbinder null.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            mUnbinder = ButterKnife.bind(this);
        }
        if (savedInstanceState != null) {
            // Runs before initTitle and the other hooks, so restored fields are in place when they
            // run.
            onRestore(savedInstanceState);
        }
        mBundle = getIntent() != null ? getIntent().getExtras() : null;
        initTitle();
        initView();
        initLifeCycles(getLifecycle());
        // Without extras, initArguments is skipped entirely, and any fields it would set keep
        // their defaults.
        if (mBundle != null) {
            initArguments(mBundle);
        }
        initData();
    }

    /**
     * 在 setContentView 之前调用（例如创建 ViewModel）。
     */
    protected void onBeforeSetContentView() {
    }

    protected StatusBarStyle initStatusBar() {
        return StatusBarStyle.FULLDARK;
    }

    private void applyStatusBar(StatusBarStyle style) {
        // A null style, or a device below Lollipop, leaves the window untouched.
        if (style == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Worked case: FULLDARK on API 23+ gives LAYOUT_STABLE | LAYOUT_FULLSCREEN |
        // LIGHT_STATUS_BAR, which means dark icons over content drawn under the bar. On API 21-22
        // the light flag is dropped, so the icons stay light. TRANSPARENT gives only
        // LAYOUT_STABLE, which keeps content below the bar.
        if (style == StatusBarStyle.FULL || style == StatusBarStyle.FULLDARK) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if ((style == StatusBarStyle.FULLDARK || style == StatusBarStyle.TRANSPARENTDARK)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    protected void initTitle() {
    }

    protected void initView() {
    }

    protected void initLifeCycles(Lifecycle lifecycle) {
    }

    protected void initArguments(Bundle bundle) {
    }

    protected void initData() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSave(outState);
    }

    protected void onSave(Bundle outState) {
    }

    protected void onRestore(Bundle savedInstanceState) {
    }

    /**
     * 在容器中显示 fragment：未添加时添加，同一容器中的其它 fragment 隐藏。
     */
    protected void addFragment(int containerId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // Hides every other fragment whose container id matches. Fragments in other containers
            // are left alone.
            if (f != fragment && f.getId() == containerId) {
                transaction.hide(f);
            }
        }
        if (!fragment.isAdded()) {
            transaction.add(containerId, fragment);
        }
        transaction.show(fragment);
        // Commits even after state has been saved; such a change may then be missing when the
        // screen is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        return AppTurnBackHelper.BackPress.CLOSE;
    }

    @Override
    public void onBackPressed() {
        // CANCEL swallows the key. A subclass returns it once it has handled the back press
        // itself.
        if (onTurnBack() == AppTurnBackHelper.BackPress.CLOSE) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Null when the layout id was 0.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
