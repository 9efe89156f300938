/*
 * Shows a full-screen overlay that fades in over 300 ms and fades out over 300 ms before closing.
 * The first button and the back press close it without setting a result. The second button sets
 * RESULT_OK first, so the fragment that opened it through show can tell the two choices apart in
 * onActivityResult.
 */
package bczp.activity.ui.personal.resume.activity;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import bczp.activity.R;

import butterknife.BindView;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.utils.UIHelper;

public class ResumeIndustryShadeActivity extends BaseActivity {
    @BindView(R.id.iv_resume_industry_btn1)
    ImageView mIvResumeIndustryBtn1;
    @BindView(R.id.iv_resume_industry_btn2)
    ImageView mIvResumeIndustryBtn2;
    @BindView(R.id.content_view)
    ConstraintLayout mContentView;

    public static void show(Fragment fragment,int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ResumeIndustryShadeActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitle() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        mContentView.setPadding(0, UIHelper.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void initView() {
        // Alpha is set to 0 first so the 300 ms fade starts from invisible.
        mContentView.setAlpha(0);
        mContentView.animate().alpha(1).setDuration(300).start();
        mIvResumeIndustryBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTurnBack();
            }
        });
        mIvResumeIndustryBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setResult and finish wait for onAnimationEnd so the fade-out plays out, and
                // setResult runs before finish so RESULT_OK is delivered.
                mContentView.animate().alpha(0).setDuration(300).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resume_industry_shape;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected StatusBarStyle initStatusBar() {
        return StatusBarStyle.FULL;
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // The screen finishes only after the 300 ms fade with no result set, so the caller
        // receives the default canceled result.
        mContentView.animate().alpha(0).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

        return AppTurnBackHelper.BackPress.CANCEL;
    }
}
