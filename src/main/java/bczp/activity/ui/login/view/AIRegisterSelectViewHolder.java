/*
 * Presents a registration question with no option list of its own. Tapping the question box, or
 * calling performClick, reports onDataInfoSelect with null. The answer text comes back through
 * setAnswer, which fades it in on first display and calls onNextStep when that animation ends. On
 * later calls it shakes the answer instead. When mRegisterInfo.isEnd is true, setAnswer also calls
 * onEnd right away, before any animation finishes.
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
import cn.cytaria.framework.base.DataInfo;

import com.flyco.roundview.RoundLinearLayout;
import com.necer.listener.OnEndAnimatorListener;

/**
 * 文字选取视图
 */
public class AIRegisterSelectViewHolder extends BaseViewHolder {

    private TextView mTitle;
    private TextView mTvQuestion;
    private TextView mTvAnswer;
    private View mLLContentWrapper;
    private RoundLinearLayout mLLQuestionWrapper;
    private OnDataInfoSelectListener mOnDataInfoSelectListener;
    public RegisterInfo mRegisterInfo;

    public void setRegisterInfo(RegisterInfo registerInfo) {
        mRegisterInfo = registerInfo;
    }

    public AIRegisterSelectViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_register_select_view;
    }

    @Override
    protected void initView() {
        mTitle = mView.findViewById(R.id.tv_title);
        mTvQuestion = mView.findViewById(R.id.tv_question);
        mLLContentWrapper = mView.findViewById(R.id.ll_content_wrapper);
        mTvAnswer = mView.findViewById(R.id.tv_answer);
        mLLQuestionWrapper = mView.findViewById(R.id.ll_question_wrapper);
    }

    public void setOnDataInfoSelectListener(OnDataInfoSelectListener onDataInfoSelectListener) {
        mOnDataInfoSelectListener = onDataInfoSelectListener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }


    public void setQuestion(String question) {
        mTvQuestion.setText(question);
        // The click listener is only attached here, so taps and performClick do nothing until
        // setQuestion has run; null is passed because this view has no DataInfo to choose from.
        mLLQuestionWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDataInfoSelectListener != null) {
                    mOnDataInfoSelectListener.onDataInfoSelect(null);
                }
            }
        });
    }

    /**
     * Fires the same onDataInfoSelect(null) callback as a real tap, provided setQuestion has
     * attached the click listener.
     */
    public void performClick(){
        mLLQuestionWrapper.performClick();
    }

    /**
     * mRegisterInfo must be set before this call, because isEnd is read on it.
     */
    public void setAnswer(String answer) {
        mTvAnswer.setText(answer);
        // First display fades the answer in from 50 px below over 300 ms after a 50 ms delay;
        // onNextStep waits for the end of this animation.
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
                            super.onAnimationEnd(animation);
                            if (mOnDataInfoSelectListener != null) {
                                mOnDataInfoSelectListener.onNextStep();
                            }
                        }
                    })
                    .start();
        } else {
            // Repeat answers shake the wrapper through 0, 10, -10, 10, -5, 5, 0 px over 800 ms and
            // do not call onNextStep.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 10, -10, 10, -5, 5, 0);
            valueAnimator.setDuration(800);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                float translationX = (float) animation.getAnimatedValue();
                mLLContentWrapper.setTranslationX(translationX);
            });
            valueAnimator.start();
        }

        // Runs straight after either animation starts, so on the last question onEnd fires before
        // onNextStep, and it fires again on each repeat answer.
        if (mRegisterInfo.isEnd) {
            if (mOnDataInfoSelectListener != null) {
                mOnDataInfoSelectListener.onEnd();
            }
        }
    }

    public TextView getTvAnswer() {
        return mTvAnswer;
    }

    /**
     * Like the grid view's listener but with onEnd added for the final question; onDataInfoSelect
     * always receives null from this view.
     */
    public interface OnDataInfoSelectListener {
        void onDataInfoSelect(DataInfo dataInfo);

        void onEnd();

        void onNextStep();
    }
}
