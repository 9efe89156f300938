/*
 * Drives one question-and-answer card in an AI registration flow. setQuestion fills the question,
 * and a tap on it (or performClick) sends a null DataInfo to the optional
 * OnDataInfoSelectListener; setAnswer fills the answer. The first answer fades and slides the
 * hidden content wrapper in, then calls onNextStep when that animation ends. Any later answer only
 * shakes the wrapper, which is already visible.
 */
package bczp.activity.ui.login.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.ui.login.data.AIRegisterParams;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.base.DataInfo;

import com.necer.listener.OnEndAnimatorListener;

public class AIRegisterTextViewHolder extends BaseViewHolder {

    private View mLLContentWrapper;
    private TextView mTitle;
    private TextView mTvQuestion;
    private TextView mTvAnswer;


    public void setAIRegisterParams(AIRegisterParams aIRegisterParams) {
        mAIRegisterParams = aIRegisterParams;
    }

    public AIRegisterParams mAIRegisterParams;

    public AIRegisterTextViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_register_text_view;
    }

    @Override
    protected void initView() {
        // performClick, setQuestion and setAnswer use the views found here, so initView must have
        // run before any of them is called.
        mTvQuestion = mView.findViewById(R.id.tv_question);
        mLLContentWrapper = mView.findViewById(R.id.ll_content_wrapper);
        mTvAnswer = mView.findViewById(R.id.tv_answer);
        mTvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDataInfoSelectListener != null) {
                    mOnDataInfoSelectListener.onDataInfoSelect(null);
                }

            }
        });
    }

    /**
     * Runs the question's click listener as if the user tapped it, so a caller can trigger the
     * select callback through the same path.
     */
    public void performClick() {
        mTvQuestion.performClick();
    }

    public void setQuestion(String q) {
        mTvQuestion.setText(q);
        // Registers the same select handler that initView sets, so the tap behaviour is unchanged
        // after the text is replaced.
        mTvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDataInfoSelectListener != null) {
                    mOnDataInfoSelectListener.onDataInfoSelect(null);
                }

            }
        });
    }

    private OnDataInfoSelectListener mOnDataInfoSelectListener;

    public void setOnDataInfoSelectListener(OnDataInfoSelectListener onDataInfoSelectListener) {
        mOnDataInfoSelectListener = onDataInfoSelectListener;
    }

    public void setAnswer(String answer) {
        mTvAnswer.setText(answer);

        // The wrapper's visibility is the only record of whether an answer has been shown yet;
        // GONE means this is the first one.
        if (mLLContentWrapper.getVisibility() == View.GONE) {
            mLLContentWrapper.setVisibility(View.VISIBLE);
            // Starting at alpha 0 and 50 px below its place turns the animation below into a
            // fade-in that slides up into position.
            mLLContentWrapper.setAlpha(0);
            mLLContentWrapper.setTranslationY(50);

            mLLContentWrapper.animate().alpha(1).translationY(0).setDuration(300).setStartDelay(50)
                    .setListener(new OnEndAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // onNextStep fires only at the end of this reveal, never on the shake
                            // path, so a repeated answer does not advance the flow.
                            if (mOnDataInfoSelectListener != null) {
                                mOnDataInfoSelectListener.onNextStep();
                            }

                        }
                    }).start();
        } else {

            // shake the content horizontally
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 10f, -10f, 10f, -5f, 5f, 0f);
            // The linear interpolator spreads the seven keyframes evenly, giving six segments of
            // about 133 ms each across the 800 ms.
            animator.setDuration(800);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(valueAnimator -> {
                float animatedValue = (float) valueAnimator.getAnimatedValue();
                mLLContentWrapper.setTranslationX(animatedValue);
            });

            animator.start();
        }

    }

    /**
     * Host callbacks: onDataInfoSelect when the question is tapped (this holder always passes
     * null), and onNextStep after the first answer has been revealed.
     */
    public interface OnDataInfoSelectListener {
        void onDataInfoSelect(DataInfo dataInfo);

        void onNextStep();
    }

}
