/*
 * Shows a guide overlay whose layout id comes in the intent. The Activity variant starts it
 * without asking for a result and with no opening animation. The Fragment variant asks for a
 * result under the given request code, so that caller learns when the overlay was dismissed.
 */
package cn.cytaria.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 引导蒙层：半透明页面上显示给定布局，点击任意处关闭（RESULT_OK）。
 */
public class AppBaseShadeActivity extends BaseActivity {
    public static final String ARGUMENT_INT_LAYOUT_ID = "shade_layout_id";

    public static void show(Activity activity, int layoutId) {
        Intent intent = new Intent(activity, AppBaseShadeActivity.class);
        intent.putExtra(ARGUMENT_INT_LAYOUT_ID, layoutId);
        activity.startActivity(intent);
        // Zero animations make the overlay appear at once over the calling screen.
        activity.overridePendingTransition(0, 0);
    }

    public static void show(Fragment fragment, int layoutId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AppBaseShadeActivity.class);
        intent.putExtra(ARGUMENT_INT_LAYOUT_ID, layoutId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected StatusBarStyle initStatusBar() {
        return StatusBarStyle.FULL;
    }

    @Override
    protected int getLayoutId() {
        // A missing extra gives 0, which makes BaseActivity skip setContentView and ButterKnife.
        return getIntent().getIntExtra(ARGUMENT_INT_LAYOUT_ID, 0);
    }

    @Override
    protected void initView() {
        // The listener sits on the window's content frame. Taps on views of the layout that have
        // no click handler of their own fall through to it, so any tap dismisses the overlay.
        View content = findViewById(android.R.id.content);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }
}
