/*
 * Shows the user's answer bubble in the AI chat. setAnswer uses the wrapper's visibility to tell a
 * first answer from a repeat: it animates the bubble in the first time and shakes it afterwards.
 */
package bczp.activity.ui.login.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.ui.login.data.RegisterInfo;

import cn.cytaria.framework.base.BaseViewHolder;

import com.necer.listener.OnEndAnimatorListener;

/**
 * 用户回答
 */
public class AIChatUserViewHolder extends BaseViewHolder {

    private View mLLContentWrapper;
    private TextView mTvAnswer;
    public RegisterInfo mRegisterInfo;

    public AIChatUserViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_chat_user_view;
    }

    @Override
    protected void initView() {
        mLLContentWrapper = mView.findViewById(R.id.ll_content_wrapper);
        mTvAnswer = mView.findViewById(R.id.tv_answer);
    }

    public void setAnswer(String answer) {
        mTvAnswer.setText(answer);
        // First answer: the GONE wrapper becomes visible at zero alpha and 50 px below its place,
        // then fades and slides up over 300 ms after a 50 ms delay.
        if (mLLContentWrapper.getVisibility() == View.GONE) {
            mLLContentWrapper.setVisibility(View.VISIBLE);
            mLLContentWrapper.setAlpha(0f);
            mLLContentWrapper.setTranslationY(50);
            mLLContentWrapper.animate()
                    .alpha(1f)
                    .translationY(0)
                    .setDuration(300)
                    .setStartDelay(50)
                    .setListener(new OnEndAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Only calls through; the user bubble triggers no follow-up step when
                            // its animation ends.
                            super.onAnimationEnd(animation);
                        }
                    })
                    .start();
        } else {
            // Later answers keep the bubble visible and shake it sideways through 0, 10, -10, 10,
            // -5, 5 and back to 0 px over 800 ms at a linear pace.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 10, -10, 10, -5, 5, 0);
            valueAnimator.setDuration(800);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                float translationX = (float) animation.getAnimatedValue();
                mLLContentWrapper.setTranslationX(translationX);
            });
            valueAnimator.start();
        }
    }

    public TextView getTvAnswer() {
        return mTvAnswer;
    }

}
